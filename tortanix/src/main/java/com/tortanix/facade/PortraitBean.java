/*
 * Holds one profile record, a code, a swift_number and sixteen section objects of string fields,
 * and moves it between JSON input and a line-based UTF-8 text file. The per-section setters copy
 * named keys out of a JSONObject into the section instances created with the bean, and put an
 * empty string wherever a key is missing. Both save methods write the same layout: a Code line, a
 * Swift_number line, then each section as a header line followed by tab-indented key:value lines.
 * read(String) parses that layout back, finding headers by name but filling each section's fields
 * by position. The write order in the save methods and the case order in read must therefore stay
 * in step.
 */
package com.tortanix.facade;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import net.sf.json.JSONObject;

/**
 * A mutable record whose sixteen section getters return the instances created with the bean. No
 * code in this class assigns those fields again; the JSON setters and read() only change values
 * inside them.
 */
public class PortraitBean implements Serializable{
	/**
	 * Fixed stream version for Java serialization of the outer bean; the nested section classes
	 * declare none of their own.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Written as the second line of every saved record, and read back from the second line of the
	 * file by read().
	 */
	private String swift_number;

	/**
	 * Written as the first line of a saved record. read() takes everything after the first colon
	 * of the file's first line, so a value such as a:b survives a round trip intact.
	 */
	private String code;

	/**
	 * Every section is created eagerly, so the save methods can follow each getter chain without a
	 * null check. A field left unset inside a section is concatenated as the text null.
	 */
	private Authentication authentication = new Authentication();
	private Internet internet = new Internet();
	private Location location = new Location();
	private Stability stability = new Stability();
	private Consumption consumption = new Consumption();
	private Applyloan applyloan = new Applyloan();
	private Online online = new Online();
	private Speciallist speciallist = new Speciallist();
	private Score score = new Score();
	private Rating rating = new Rating();
	private Ruleresult ruleresult = new Ruleresult();
	private Title title = new Title();
	private Assets assets = new Assets();
	private Media media = new Media();
	private Brand brand = new Brand();
	private Flag flag = new Flag();
	
	
	/**
	 * Writes the whole record to portrait.txt in the process's working directory and replaces any
	 * earlier content. An IOException is only printed, so the caller cannot tell whether the write
	 * happened.
	 */
	public void save() {
		try {
			// The existence check only makes sure the path exists; FileOutputStream creates a
			// missing file too, and its false flag below truncates whatever content was there.
			File file = new File("./portrait.txt");
			if(!file.exists()){
				file.createNewFile();
			}
			// Append flag false: after a successful call the file holds exactly one record.
			FileOutputStream out = new FileOutputStream(file, false);
			// The text is built in memory first and written with one write call, so nothing
			// reaches the file until every getter has been read.
			StringBuffer sb = new StringBuffer();
			// Top-level lines are Name:value with no indent. read() expects Code first and
			// Swift_number second and takes both by line position, not by the name before the
			// colon.
			sb.append("Code:"+this.getCode()+"\n");
			sb.append("Swift_number:"+ this.getSwift_number()+"\n");
			
			// A section is a header line ending in a colon, followed by its fields, each prefixed
			// by two tabs. The header text must match an entry in read()'s section list. Field
			// order must match the order the matching case in read() assigns, because fields are
			// read back by position.
			sb.append("Authentication:"+"\n");
			// Values are appended unchanged, so each one must stay on a single line; a value with
			// a line break adds a line and shifts every field that read() assigns after it.
			sb.append("\t\t"+"id:"+this.getAuthentication().getId()+"\n");
			sb.append("\t\t"+"cell:"+this.getAuthentication().getCell()+"\n");
			sb.append("\t\t"+"mail:"+this.getAuthentication().getMail()+"\n");
			sb.append("\t\t"+"key_relation:"+this.getAuthentication().getKey_relation()+"\n");
			sb.append("\t\t"+"name:"+this.getAuthentication().getName()+"\n");
			sb.append("\t\t"+"tel_biz:"+this.getAuthentication().getTel_biz()+"\n");
			sb.append("\t\t"+"tel_home:"+this.getAuthentication().getTel_home()+"\n");
			
			// Four Internet lines, read back in exactly this order; inserting a line here also
			// needs the same insertion in save(String) and in case 1 of read().
			sb.append("Internet:"+"\n");
			sb.append("\t\t"+"city:"+this.getInternet().getCity()+"\n");
			sb.append("\t\t"+"lastweekdays:"+this.getInternet().getLastweekdays()+"\n");
			sb.append("\t\t"+"totaldays:"+this.getInternet().getTotaldays()+"\n");
			sb.append("\t\t"+"lasttime:"+this.getInternet().getLasttime()+"\n");
			
			sb.append("Location:"+"\n");
			sb.append("\t\t"+"home_addr:"+this.getLocation().getHome_addr()+"\n");
			sb.append("\t\t"+"biz_addr:"+this.getLocation().getBiz_addr()+"\n");
			sb.append("\t\t"+"per_addr:"+this.getLocation().getPer_addr()+"\n");
			sb.append("\t\t"+"apply_addr:"+this.getLocation().getApply_addr()+"\n");
			sb.append("\t\t"+"oth_addr:"+this.getLocation().getOth_addr()+"\n");
			
			sb.append("Stability:"+"\n");
			sb.append("\t\t"+"id:"+this.getStability().getId()+"\n");
			sb.append("\t\t"+"cell:"+this.getStability().getCell()+"\n");
			sb.append("\t\t"+"mail:"+this.getStability().getMail()+"\n");
			sb.append("\t\t"+"name:"+this.getStability().getName()+"\n");
			sb.append("\t\t"+"tel:"+this.getStability().getTel()+"\n");
			sb.append("\t\t"+"addr:"+this.getStability().getAddr()+"\n");
			
			sb.append("Consumption:"+"\n");
			sb.append("\t\t"+"month3:"+this.getConsumption().getMonth3()+"\n");
			sb.append("\t\t"+"month6:"+this.getConsumption().getMonth6()+"\n");
			sb.append("\t\t"+"month12:"+this.getConsumption().getMonth12()+"\n");
			sb.append("\t\t"+"level:"+this.getConsumption().getLevel()+"\n");
			
			// The header is spelled ApplyLoan, with a capital L, because read() matches header
			// text exactly against its list. The data is still reached through getApplyloan().
			sb.append("ApplyLoan:"+"\n");
			sb.append("\t\t"+"month3:"+this.getApplyloan().getMonth3()+"\n");
			sb.append("\t\t"+"month6:"+this.getApplyloan().getMonth6()+"\n");
			sb.append("\t\t"+"month12:"+this.getApplyloan().getMonth12()+"\n");
			
			sb.append("Online:"+"\n");
			sb.append("\t\t"+"opsys:"+this.getOnline().getOpsys()+"\n");
			sb.append("\t\t"+"sitetype:"+this.getOnline().getSitetype()+"\n");
			
			// Written as SpecialList to match read()'s list entry, although the getter is
			// getSpeciallist.
			sb.append("SpecialList:"+"\n");
			sb.append("\t\t"+"gid:"+this.getSpeciallist().getGid()+"\n");
			sb.append("\t\t"+"id:"+this.getSpeciallist().getId()+"\n");
			sb.append("\t\t"+"cell:"+this.getSpeciallist().getCell()+"\n");
			
			sb.append("Score:"+"\n");
			sb.append("\t\t"+"brcreditpoint:"+this.getScore().getBrcreditpoint()+"\n");
			sb.append("\t\t"+"creditpoint:"+this.getScore().getCreditpoint()+"\n");
			sb.append("\t\t"+"gdnybankCreditscore:"+this.getScore().getGdnybankCreditscore()+"\n");
			
			sb.append("Rating:"+"\n");
			sb.append("\t\t"+"p2pMediaRating:"+this.getRating().getP2pMediaRating()+"\n");
			sb.append("\t\t"+"p2pConsumeRating:"+this.getRating().getP2pConsumeRating()+"\n");
			
			// RuleResult has a single field, so read() consumes exactly one line after this
			// header.
			sb.append("RuleResult:"+"\n");
			sb.append("\t\t"+"qqxd:"+this.getRuleresult().getQqxd()+"\n");
			
			sb.append("Title:"+"\n");
			sb.append("\t\t"+"title:"+this.getTitle().getTitle()+"\n");
			
			sb.append("Assets:"+"\n");
			sb.append("\t\t"+"house:"+this.getAssets().getHouse()+"\n");
			sb.append("\t\t"+"car:"+this.getAssets().getCar()+"\n");
			sb.append("\t\t"+"fin:"+this.getAssets().getFin()+"\n");
			sb.append("\t\t"+"wealth:"+this.getAssets().getWealth()+"\n");
		
			sb.append("Media:"+"\n");
			sb.append("\t\t"+"month3:"+this.getMedia().getMonth3()+"\n");
			sb.append("\t\t"+"month6:"+this.getMedia().getMonth6()+"\n");
			sb.append("\t\t"+"month12:"+this.getMedia().getMonth12()+"\n");
		
			sb.append("Brand:"+"\n");
			sb.append("\t\t"+"top1:"+this.getBrand().getTop1()+"\n");
			sb.append("\t\t"+"top2:"+this.getBrand().getTop2()+"\n");
			sb.append("\t\t"+"top3:"+this.getBrand().getTop3()+"\n");
			sb.append("\t\t"+"top4:"+this.getBrand().getTop4()+"\n");
			sb.append("\t\t"+"top5:"+this.getBrand().getTop5()+"\n");
		
			// Flag is the last section. After its four lines, read()'s loop normally reaches end
			// of file and stops.
			sb.append("Flag:"+"\n");
			sb.append("\t\t"+"core:"+this.getFlag().getCore()+"\n");
			sb.append("\t\t"+"specialList:"+this.getFlag().getSpecialList()+"\n");
			sb.append("\t\t"+"applyLoan:"+this.getFlag().getApplyLoan()+"\n");
			sb.append("\t\t"+"score:"+this.getFlag().getScore()+"\n");
			
			// Encodes explicitly as UTF-8, the same charset read() decodes with, so non-ASCII
			// values round-trip regardless of the platform default charset.
			out.write(sb.toString().getBytes("utf-8"));
			out.close();
			 
		} catch (IOException e) {
			// The exception is printed and swallowed; the method returns normally either way.
			e.printStackTrace();
		}

	}
	/**
	 * Writes the same layout as save(), but appends to the given path and reports the outcome. It
	 * returns true after the bytes are written and the stream is closed, and false if any
	 * IOException occurred, such as a missing parent directory during createNewFile.
	 */
	public boolean save(String path) {
		try {
			File file = new File(path);
			if(!file.exists()){
				file.createNewFile();
			}
			// Append flag true: repeated calls with one path stack records one after another, each
			// starting with its own Code line.
			FileOutputStream out = new FileOutputStream(file, true);
			StringBuffer sb = new StringBuffer();
			// Lines use the same "Key:value" layout and section list as save().
			sb.append("Code:"+this.getCode()+"\n");
			sb.append("Swift_number:"+ this.getSwift_number()+"\n");
			
			sb.append("Authentication:"+"\n");
			sb.append("\t\t"+"id:"+this.getAuthentication().getId()+"\n");
			sb.append("\t\t"+"cell:"+this.getAuthentication().getCell()+"\n");
			sb.append("\t\t"+"mail:"+this.getAuthentication().getMail()+"\n");
			sb.append("\t\t"+"key_relation:"+this.getAuthentication().getKey_relation()+"\n");
			sb.append("\t\t"+"name:"+this.getAuthentication().getName()+"\n");
			sb.append("\t\t"+"tel_biz:"+this.getAuthentication().getTel_biz()+"\n");
			sb.append("\t\t"+"tel_home:"+this.getAuthentication().getTel_home()+"\n");
			
			sb.append("Internet:"+"\n");
			sb.append("\t\t"+"city:"+this.getInternet().getCity()+"\n");
			sb.append("\t\t"+"lastweekdays:"+this.getInternet().getLastweekdays()+"\n");
			sb.append("\t\t"+"totaldays:"+this.getInternet().getTotaldays()+"\n");
			sb.append("\t\t"+"lasttime:"+this.getInternet().getLasttime()+"\n");
			
			sb.append("Location:"+"\n");
			sb.append("\t\t"+"home_addr:"+this.getLocation().getHome_addr()+"\n");
			sb.append("\t\t"+"biz_addr:"+this.getLocation().getBiz_addr()+"\n");
			sb.append("\t\t"+"per_addr:"+this.getLocation().getPer_addr()+"\n");
			sb.append("\t\t"+"apply_addr:"+this.getLocation().getApply_addr()+"\n");
			sb.append("\t\t"+"oth_addr:"+this.getLocation().getOth_addr()+"\n");
			
			sb.append("Stability:"+"\n");
			sb.append("\t\t"+"id:"+this.getStability().getId()+"\n");
			sb.append("\t\t"+"cell:"+this.getStability().getCell()+"\n");
			sb.append("\t\t"+"mail:"+this.getStability().getMail()+"\n");
			sb.append("\t\t"+"name:"+this.getStability().getName()+"\n");
			sb.append("\t\t"+"tel:"+this.getStability().getTel()+"\n");
			sb.append("\t\t"+"addr:"+this.getStability().getAddr()+"\n");
			
			sb.append("Consumption:"+"\n");
			sb.append("\t\t"+"month3:"+this.getConsumption().getMonth3()+"\n");
			sb.append("\t\t"+"month6:"+this.getConsumption().getMonth6()+"\n");
			sb.append("\t\t"+"month12:"+this.getConsumption().getMonth12()+"\n");
			sb.append("\t\t"+"level:"+this.getConsumption().getLevel()+"\n");
			
			sb.append("ApplyLoan:"+"\n");
			sb.append("\t\t"+"month3:"+this.getApplyloan().getMonth3()+"\n");
			sb.append("\t\t"+"month6:"+this.getApplyloan().getMonth6()+"\n");
			sb.append("\t\t"+"month12:"+this.getApplyloan().getMonth12()+"\n");
			
			sb.append("Online:"+"\n");
			sb.append("\t\t"+"opsys:"+this.getOnline().getOpsys()+"\n");
			sb.append("\t\t"+"sitetype:"+this.getOnline().getSitetype()+"\n");
			
			sb.append("SpecialList:"+"\n");
			sb.append("\t\t"+"gid:"+this.getSpeciallist().getGid()+"\n");
			sb.append("\t\t"+"id:"+this.getSpeciallist().getId()+"\n");
			sb.append("\t\t"+"cell:"+this.getSpeciallist().getCell()+"\n");
			
			sb.append("Score:"+"\n");
			sb.append("\t\t"+"brcreditpoint:"+this.getScore().getBrcreditpoint()+"\n");
			sb.append("\t\t"+"creditpoint:"+this.getScore().getCreditpoint()+"\n");
			sb.append("\t\t"+"gdnybankCreditscore:"+this.getScore().getGdnybankCreditscore()+"\n");
			
			sb.append("Rating:"+"\n");
			sb.append("\t\t"+"p2pMediaRating:"+this.getRating().getP2pMediaRating()+"\n");
			sb.append("\t\t"+"p2pConsumeRating:"+this.getRating().getP2pConsumeRating()+"\n");
			
			sb.append("RuleResult:"+"\n");
			sb.append("\t\t"+"qqxd:"+this.getRuleresult().getQqxd()+"\n");
			
			sb.append("Title:"+"\n");
			sb.append("\t\t"+"title:"+this.getTitle().getTitle()+"\n");
			
			sb.append("Assets:"+"\n");
			sb.append("\t\t"+"house:"+this.getAssets().getHouse()+"\n");
			sb.append("\t\t"+"car:"+this.getAssets().getCar()+"\n");
			sb.append("\t\t"+"fin:"+this.getAssets().getFin()+"\n");
			sb.append("\t\t"+"wealth:"+this.getAssets().getWealth()+"\n");
		
			sb.append("Media:"+"\n");
			sb.append("\t\t"+"month3:"+this.getMedia().getMonth3()+"\n");
			sb.append("\t\t"+"month6:"+this.getMedia().getMonth6()+"\n");
			sb.append("\t\t"+"month12:"+this.getMedia().getMonth12()+"\n");
		
			sb.append("Brand:"+"\n");
			sb.append("\t\t"+"top1:"+this.getBrand().getTop1()+"\n");
			sb.append("\t\t"+"top2:"+this.getBrand().getTop2()+"\n");
			sb.append("\t\t"+"top3:"+this.getBrand().getTop3()+"\n");
			sb.append("\t\t"+"top4:"+this.getBrand().getTop4()+"\n");
			sb.append("\t\t"+"top5:"+this.getBrand().getTop5()+"\n");
		
			sb.append("Flag:"+"\n");
			sb.append("\t\t"+"core:"+this.getFlag().getCore()+"\n");
			sb.append("\t\t"+"specialList:"+this.getFlag().getSpecialList()+"\n");
			sb.append("\t\t"+"applyLoan:"+this.getFlag().getApplyLoan()+"\n");
			sb.append("\t\t"+"score:"+this.getFlag().getScore()+"\n");
			
			out.write(sb.toString().getBytes("utf-8"));
			out.close();
			
			// Reached only after write and close both returned without an exception.
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// The same failures that save() only prints are turned into a false result here.
			return false;
		}

	}
	
	/**
	 * Fills this bean from a file in the save layout, overwriting only the fields of sections
	 * whose headers appear; other sections keep their current values. Within a section, fields are
	 * matched by position, not by the key text before the colon. Errors are printed, and the
	 * method returns with whatever has been assigned so far.
	 */
	public void read(String path) {
		try {
			File file = new File(path);
			// A missing path, a directory or an empty file is reported through the
			// FileNotFoundException handler below, so the method just returns.
			if(!file.exists()||file.isDirectory()||file.length()==0){
				throw new FileNotFoundException();
			}
			// Decodes as UTF-8 to match the bytes the save methods write.
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
			String temp = null;
			// -1 means no header has been seen yet. Lines before the first header match no case in
			// the switch and are skipped.
			int sectionIndex = -1;
			StringBuffer sb = new StringBuffer();
			String[] str_arr = new String[2];
			// The index of a name in this list is its case number in the switch below, and the
			// order matches the section order the save methods write. indexOf compares with
			// equals, so matching is exact and case-sensitive.
			ArrayList<String> sectionNames = new ArrayList<String>(Arrays.asList(
					"Authentication","Internet","Location","Stability","Consumption","ApplyLoan","Online","SpecialList","Score"
					,"Rating","RuleResult","Title","Assets","Media","Brand","Flag"));
			
			// The first two lines are taken by position as Code and Swift_number. Split with limit
			// 2 keeps any later colons in the value: "Code:12:34" gives "12:34".
			temp = br.readLine();
			str_arr = temp.split(":",2);
			this.setCode(str_arr[1]);
			temp = br.readLine();
			str_arr = temp.split(":",2);
			this.setSwift_number(str_arr[1]);
			
			// Each loop pass begins on a line expected to be a section header. The matching case
			// consumes that section's field lines itself, and the read at the bottom of the loop
			// moves on to the next header.
			temp = br.readLine();
			while(temp!=null){
				// Only the first element is used, as the header name. "Authentication:" gives
				// ["Authentication"], because trailing empty strings are dropped, while a field
				// line such as "\t\tid:7" gives "\t\tid", which matches no list entry.
				str_arr = temp.split(":");
				// sectionIndex is only changed on a header line. On any other line it keeps the last
				// section index.
				if(sectionNames.indexOf(str_arr[0])>=0)sectionIndex = sectionNames.indexOf(str_arr[0]);
				// A line that is not a header still runs the case of the last section seen, and
				// that case reads its own number of lines after it. In the save layout, every
				// non-header line is consumed inside a case.
				switch (sectionIndex) {
					case 0:
						// Seven lines follow the Authentication header, assigned in the order both
						// save methods write them.
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						// With limit 2, the array has length 1 only when the line has no colon at
						// all; "\t\tid:" yields an empty second element, so both branches give ""
						// for an empty value. A value saved from null comes back as the
						// four-letter text null, not as null.
						if(str_arr.length>1)this.getAuthentication().setId(str_arr[1]);
						else this.getAuthentication().setId("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getAuthentication().setCell(str_arr[1]);
						else this.getAuthentication().setCell("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getAuthentication().setMail(str_arr[1]);
						else this.getAuthentication().setMail("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getAuthentication().setKey_relation(str_arr[1]);
						else this.getAuthentication().setKey_relation("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getAuthentication().setName(str_arr[1]);
						else this.getAuthentication().setName("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getAuthentication().setTel_biz(str_arr[1]);
						else this.getAuthentication().setTel_biz("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getAuthentication().setTel_home(str_arr[1]);
						else this.getAuthentication().setTel_home("");
						// break leaves the switch; the readLine at the bottom of the loop then
						// fetches the next header.
						break;
						
					// Four lines follow the Internet header. A field added here must also go in at
					// the same position in both save methods, or every later line in the section
					// lands in the wrong field.
					case 1:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getInternet().setCity(str_arr[1]);
						else this.getInternet().setCity("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getInternet().setLastweekdays(str_arr[1]);
						else this.getInternet().setLastweekdays("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getInternet().setTotaldays(str_arr[1]);
						else this.getInternet().setTotaldays("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getInternet().setLasttime(str_arr[1]);
						else this.getInternet().setLasttime("");
						break;
						
					// Five Location lines in the order home_addr, biz_addr, per_addr, apply_addr,
					// oth_addr, the order both save methods write.
					case 2:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getLocation().setHome_addr(str_arr[1]);
						else this.getLocation().setHome_addr("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getLocation().setBiz_addr(str_arr[1]);
						else this.getLocation().setBiz_addr("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getLocation().setPer_addr(str_arr[1]);
						else this.getLocation().setPer_addr("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getLocation().setApply_addr(str_arr[1]);
						else this.getLocation().setApply_addr("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getLocation().setOth_addr(str_arr[1]);
						else this.getLocation().setOth_addr("");
						break;
						
					// Stability reuses the key names id, cell, mail and name from Authentication.
					// They never clash, because the target object is chosen by the header and the
					// key text is ignored.
					case 3:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getStability().setId(str_arr[1]);
						else this.getStability().setId("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getStability().setCell(str_arr[1]);
						else this.getStability().setCell("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getStability().setMail(str_arr[1]);
						else this.getStability().setMail("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getStability().setName(str_arr[1]);
						else this.getStability().setName("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getStability().setTel(str_arr[1]);
						else this.getStability().setTel("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getStability().setAddr(str_arr[1]);
						else this.getStability().setAddr("");
						break;
						
					// Four Consumption lines; level comes last, after the three month values.
					case 4:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getConsumption().setMonth3(str_arr[1]);
						else this.getConsumption().setMonth3("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getConsumption().setMonth6(str_arr[1]);
						else this.getConsumption().setMonth6("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getConsumption().setMonth12(str_arr[1]);
						else this.getConsumption().setMonth12("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getConsumption().setLevel(str_arr[1]);
						else this.getConsumption().setLevel("");
						break;
						
					// The keys month3, month6 and month12 also occur under Consumption and Media.
					// Which object receives them depends only on the last header seen.
					case 5:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getApplyloan().setMonth3(str_arr[1]);
						else this.getApplyloan().setMonth3("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getApplyloan().setMonth6(str_arr[1]);
						else this.getApplyloan().setMonth6("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getApplyloan().setMonth12(str_arr[1]);
						else this.getApplyloan().setMonth12("");
						break;
						
					// Two Online lines, opsys then sitetype.
					case 6:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getOnline().setOpsys(str_arr[1]);
						else this.getOnline().setOpsys("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getOnline().setSitetype(str_arr[1]);
						else this.getOnline().setSitetype("");
						break;
						
					// Three SpecialList lines; gid comes before id and cell, as written by the
					// save methods.
					case 7:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getSpeciallist().setGid(str_arr[1]);
						else this.getSpeciallist().setGid("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getSpeciallist().setId(str_arr[1]);
						else this.getSpeciallist().setId("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getSpeciallist().setCell(str_arr[1]);
						else this.getSpeciallist().setCell("");
						break;
						
					// Three Score lines, kept as text with no numeric parsing.
					case 8:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getScore().setBrcreditpoint(str_arr[1]);
						else this.getScore().setBrcreditpoint("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getScore().setCreditpoint(str_arr[1]);
						else this.getScore().setCreditpoint("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getScore().setGdnybankCreditscore(str_arr[1]);
						else this.getScore().setGdnybankCreditscore("");
						break;
					
					// Two Rating lines, media rating before consume rating.
					case 9:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getRating().setP2pMediaRating(str_arr[1]);
						else this.getRating().setP2pMediaRating("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getRating().setP2pConsumeRating(str_arr[1]);
						else this.getRating().setP2pConsumeRating("");
						break;
						
					// RuleResult and Title are single-line sections, so each case reads exactly
					// one line after its header.
					case 10:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getRuleresult().setQqxd(str_arr[1]);
						else this.getRuleresult().setQqxd("");
						break;
						
					case 11:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getTitle().setTitle(str_arr[1]);
						else this.getTitle().setTitle("");
						break;
					// Four Assets lines: house, car, fin, wealth.
					case 12:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getAssets().setHouse(str_arr[1]);
						else this.getAssets().setHouse("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getAssets().setCar(str_arr[1]);
						else this.getAssets().setCar("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getAssets().setFin(str_arr[1]);
						else this.getAssets().setFin("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getAssets().setWealth(str_arr[1]);
						else this.getAssets().setWealth("");
						break;
						
					// Three Media lines, in month order 3, 6, 12.
					case 13:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getMedia().setMonth3(str_arr[1]);
						else this.getMedia().setMonth3("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getMedia().setMonth6(str_arr[1]);
						else this.getMedia().setMonth6("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getMedia().setMonth12(str_arr[1]);
						else this.getMedia().setMonth12("");
						break;
						
					// Brand is the only case that checks for end of file, and only before top3.
					case 14:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getBrand().setTop1(str_arr[1]);
						else this.getBrand().setTop1("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getBrand().setTop2(str_arr[1]);
						else this.getBrand().setTop2("");
						
						temp = br.readLine();
						// If the file ends after top2, the reader is closed and the method returns
						// at once. top3 to top5 and the whole Flag section keep their previous
						// values.
						if(temp==null){br.close();return;}
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getBrand().setTop3(str_arr[1]);
						else this.getBrand().setTop3("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getBrand().setTop4(str_arr[1]);
						else this.getBrand().setTop4("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getBrand().setTop5(str_arr[1]);
						else this.getBrand().setTop5("");
						break;
						
					// Flag is the last section the save methods write, so after these four lines
					// the readLine at the bottom of the loop normally returns null and ends the
					// loop.
					case 15:
						temp  = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getFlag().setCore(str_arr[1]);
						else this.getFlag().setCore("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getFlag().setSpecialList(str_arr[1]);
						else this.getFlag().setSpecialList("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getFlag().setApplyLoan(str_arr[1]);
						else this.getFlag().setApplyLoan("");
						
						temp = br.readLine();
						str_arr = temp.split(":",2);
						if(str_arr.length>1)this.getFlag().setScore(str_arr[1]);
						else this.getFlag().setScore("");
						break;
				}
				// Moves on to the next header; null ends the loop.
				temp = br.readLine();		
			}
			// Reached when the loop meets end of file right after a section has been consumed.
			br.close();
			
		} catch (FileNotFoundException e) {
			// Also catches FileInputStream failing to open the file. In both cases nothing has
			// been assigned yet, so the bean is unchanged.
			e.printStackTrace();
		} catch (IOException e) {
			// A read error after parsing has begun leaves the fields assigned so far in place;
			// nothing is rolled back.
			e.printStackTrace();
		}
	}
	
	public String getSwift_number() {
		return swift_number;
	}

	/**
	 * read() calls this with the text after the first colon of the file's second line.
	 */
	public void setSwift_number(String swift_number) {
		this.swift_number = swift_number;
	}

	public String getCode() {
		return code;
	}

	
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Returns the live section object, not a copy, so changes made through it show up in later
	 * save output.
	 */
	public Authentication getAuthentication() {
		return authentication;
	}

	/**
	 * Copies seven keys from the JSON object into the existing Authentication instance, replacing
	 * each missing key with an empty string, so no field keeps an earlier value. The argument must
	 * not be null, because the first has() call would then throw.
	 */
	public void setAuthentication(JSONObject authentication) {
		if(authentication.has("id")){
			this.authentication.setId(authentication.getString("id"));
		}else {
			this.authentication.setId("");
		}
		if(authentication.has("cell")){
			this.authentication.setCell(authentication.getString("cell"));
		}else {
			this.authentication.setCell("");

		}
		if(authentication.has("mail")){
			this.authentication.setMail(authentication.getString("mail"));
		}else {
			this.authentication.setMail("");
		}
		if(authentication.has("name")){
			this.authentication.setName(authentication.getString("name"));
		}else {
			this.authentication.setName("");
		}
		if(authentication.has("key_relation")){
			this.authentication.setKey_relation(authentication.getString("key_relation"));
		}else {
			this.authentication.setKey_relation("");
		}
		if(authentication.has("tel_biz")){
			this.authentication.setTel_biz(authentication.getString("tel_biz"));
		}else {
			this.authentication.setTel_biz("");
		}
		if(authentication.has("tel_home")){
			this.authentication.setTel_home(authentication.getString("tel_home"));
		}else {
			this.authentication.setTel_home("");
		}
	}

	public Internet getInternet() {
		return internet;
	}

	/**
	 * Uses the same copy-or-empty pattern for the four Internet keys. Key order here does not
	 * matter because each key is looked up by name, unlike read(), which assigns by position.
	 */
	public void setInternet(JSONObject internet) {
		if(internet.has("city")){
			this.internet.setCity(internet.getString("city"));
		}else {
			this.internet.setCity("");

		}
		if(internet.has("lasttime")){
			this.internet.setLasttime(internet.getString("lasttime"));
		}else {
			this.internet.setLasttime("");
		}
		if(internet.has("lastweekdays")){
			this.internet.setLastweekdays(internet.getString("lastweekdays"));
		}else {
			this.internet.setLastweekdays("");
		}
		if(internet.has("totaldays")){
			this.internet.setTotaldays(internet.getString("totaldays"));
		}else{
			this.internet.setTotaldays("");
		}
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Five address keys, each looked up by its exact name, with "" for any that is absent.
	 */
	public void setLocation(JSONObject location) {
		if(location.has("home_addr")){
			this.location.setHome_addr(location.getString("home_addr"));
		}else {
			this.location.setHome_addr("");
		}
		if(location.has("biz_addr")){
			this.location.setBiz_addr(location.getString("biz_addr"));
		}else {
			this.location.setBiz_addr("");
		}
		if(location.has("per_addr")){
			this.location.setPer_addr(location.getString("per_addr"));
		}else {
			this.location.setPer_addr("");
		}
		if(location.has("apply_addr")){
			this.location.setApply_addr(location.getString("apply_addr"));
		}else {
			this.location.setApply_addr("");
		}
		if(location.has("oth_addr")){
			this.location.setOth_addr(location.getString("oth_addr"));
		}else {
			this.location.setOth_addr("");
		}
	}

	public Stability getStability() {
		return stability;
	}

	/**
	 * Six keys; tel and addr here have no counterparts in Authentication, which uses tel_biz and
	 * tel_home instead.
	 */
	public void setStability(JSONObject stability) {
		if(stability.has("id")){
			this.stability.setId(stability.getString("id"));
		}else {
			this.stability.setId("");
		}
		if(stability.has("cell")){
			this.stability.setCell(stability.getString("cell"));
		}else {
			this.stability.setCell("");
		}
		if(stability.has("mail")){
			this.stability.setMail(stability.getString("mail"));
		}else {
			this.stability.setMail("");
		}
		if(stability.has("name")){
			this.stability.setName(stability.getString("name"));
		}else {
			this.stability.setName("");
		}
		if(stability.has("tel")){
			this.stability.setTel(stability.getString("tel"));
		}else {
			this.stability.setTel("");
		}
		if(stability.has("addr")){
			this.stability.setAddr(stability.getString("addr"));
		}else {
			this.stability.setAddr("");
		}
	}

	public Consumption getConsumption() {
		return consumption;
	}

	/**
	 * Consumption takes the three month keys plus level, each defaulting to "".
	 */
	public void setConsumption(JSONObject consumption) {
		if(consumption.has("month3")){
			this.consumption.setMonth3(consumption.getString("month3"));
		}else {
			this.consumption.setMonth3("");
		}
		if(consumption.has("month6")){
			this.consumption.setMonth6(consumption.getString("month6"));
		}else {
			this.consumption.setMonth6("");
		}
		if(consumption.has("month12")){
			this.consumption.setMonth12(consumption.getString("month12"));
		}else {
			this.consumption.setMonth12("");
		}
		if(consumption.has("level")){
			this.consumption.setLevel(consumption.getString("level"));
		}else {
			this.consumption.setLevel("");
		}
	}

	public Applyloan getApplyloan() {
		return applyloan;
	}

	/**
	 * Only the three month keys are read for Applyloan; any other keys in the object are ignored.
	 */
	public void setApplyloan(JSONObject applyloan) {
		if(applyloan.has("month3")){
			this.applyloan.setMonth3(applyloan.getString("month3"));
		}else {
			this.applyloan.setMonth3("");
		}
		if(applyloan.has("month6")){
			this.applyloan.setMonth6(applyloan.getString("month6"));
		}else {
			this.applyloan.setMonth6("");
		}
		if(applyloan.has("month12")){
			this.applyloan.setMonth12(applyloan.getString("month12"));
		}else {
			this.applyloan.setMonth12("");
		}
	}

	public Online getOnline() {
		return online;
	}

	/**
	 * Two keys, opsys and sitetype; every other key in the object is ignored.
	 */
	public void setOnline(JSONObject online) {
		if(online.has("opsys")){
			this.online.setOpsys(online.getString("opsys"));
		}else {
			this.online.setOpsys("");
		}
		if(online.has("sitetype")){
			this.online.setSitetype(online.getString("sitetype"));
		}else {
			this.online.setSitetype("");
		}
	}

	public Speciallist getSpeciallist() {
		return speciallist;
	}

	/**
	 * Three keys, gid, id and cell, each replaced by "" when absent.
	 */
	public void setSpeciallist(JSONObject speciallist) {
		if(speciallist.has("gid")){
			this.speciallist.setGid(speciallist.getString("gid"));
		}else {
			this.speciallist.setGid("");
		}
		if(speciallist.has("id")){
			this.speciallist.setId(speciallist.getString("id"));
		}else {
			this.speciallist.setId("");
		}
		if(speciallist.has("cell")){
			this.speciallist.setCell(speciallist.getString("cell"));
		}else {
			this.speciallist.setCell("");
		}
	}

	public Score getScore() {
		return score;
	}

	/**
	 * The key gdnybankCreditscore is matched exactly, in mixed case; the same spelling is the
	 * field label in the saved file.
	 */
	public void setScore(JSONObject score) {
		if(score.has("brcreditpoint")){
			this.score.setBrcreditpoint(score.getString("brcreditpoint"));
		}else {
			this.score.setBrcreditpoint("");
		}
		if(score.has("creditpoint")){
			this.score.setCreditpoint(score.getString("creditpoint"));
		}else {
			this.score.setCreditpoint("");
		}
		if(score.has("gdnybankCreditscore")){
			this.score.setGdnybankCreditscore(score.getString("gdnybankCreditscore"));
		}else {
			this.score.setGdnybankCreditscore("");
		}
	}

	public Rating getRating() {
		return rating;
	}

	/**
	 * Both rating keys are matched case-sensitively, and a missing one becomes "".
	 */
	public void setRating(JSONObject rating) {
		if(rating.has("p2pMediaRating")){
			this.rating.setP2pMediaRating(rating.getString("p2pMediaRating"));
		}else {
			this.rating.setP2pMediaRating("");
		}
		if(rating.has("p2pConsumeRating")){
			this.rating.setP2pConsumeRating(rating.getString("p2pConsumeRating"));
		}else {
			this.rating.setP2pConsumeRating("");
		}
	}

	public Ruleresult getRuleresult() {
		return ruleresult;
	}

	/**
	 * A single key, qqxd; an object without it clears the stored value to "".
	 */
	public void setRuleresult(JSONObject ruleresult) {
		if(ruleresult.has("qqxd")){
			this.ruleresult.setQqxd(ruleresult.getString("qqxd"));
		}else {
			this.ruleresult.setQqxd("");
		}
	}

	public Title getTitle() {
		return title;
	}

	/**
	 * The JSON key has the same name as the section, title.
	 */
	public void setTitle(JSONObject title) {
		if(title.has("title")){
			this.title.setTitle(title.getString("title"));
		}else {
			this.title.setTitle("");
		}
	}

	public Assets getAssets() {
		return assets;
	}

	/**
	 * Four asset keys copied by name, with "" for any missing one.
	 */
	public void setAssets(JSONObject assets) {
		if(assets.has("house")){
			this.assets.setHouse(assets.getString("house"));
		}else {
			this.assets.setHouse("");
		}
		if(assets.has("car")){
			this.assets.setCar(assets.getString("car"));
		}else {
			this.assets.setCar("");
		}
		if(assets.has("fin")){
			this.assets.setFin(assets.getString("fin"));
		}else {
			this.assets.setFin("");
		}
		if(assets.has("wealth")){
			this.assets.setWealth(assets.getString("wealth"));
		}else {
			this.assets.setWealth("");
		}
	}

	public Media getMedia() {
		return media;
	}

	/**
	 * Same three month keys as Consumption and Applyloan, written into the Media instance.
	 */
	public void setMedia(JSONObject media) {
		if(media.has("month3")){
			this.media.setMonth3(media.getString("month3"));
		}else {
			this.media.setMonth3("");
		}
		if(media.has("month6")){
			this.media.setMonth6(media.getString("month6"));
		}else {
			this.media.setMonth6("");
		}
		if(media.has("month12")){
			this.media.setMonth12(media.getString("month12"));
		}else {
			this.media.setMonth12("");
		}
	}

	public Brand getBrand() {
		return brand;
	}

	/**
	 * Five ranked keys top1 to top5, each filled independently, so gaps become "" rather than
	 * shifting later entries up.
	 */
	public void setBrand(JSONObject brand) {
		if(brand.has("top1")){
			this.brand.setTop1(brand.getString("top1"));
		}else {
			this.brand.setTop1("");
		}
		if(brand.has("top2")){
			this.brand.setTop2(brand.getString("top2"));
		}else {
			this.brand.setTop2("");
		}
		if(brand.has("top3")){
			this.brand.setTop3(brand.getString("top3"));
		}else {
			this.brand.setTop3("");
		}
		if(brand.has("top4")){
			this.brand.setTop4(brand.getString("top4"));
		}else {
			this.brand.setTop4("");
		}
		if(brand.has("top5")){
			this.brand.setTop5(brand.getString("top5"));
		}else {
			this.brand.setTop5("");
		}
	}

	public Flag getFlag() {
		return flag;
	}

	/**
	 * Reads the keys specialList and applyLoan in camel case; only the key text here decides what
	 * is matched, not the names of the outer sections.
	 */
	public void setFlag(JSONObject flag) {
		if(flag.has("core")){
			this.flag.setCore(flag.getString("core"));
		}else {
			this.flag.setCore("");
		}
		if(flag.has("specialList")){
			this.flag.setSpecialList(flag.getString("specialList"));
		}else {
			this.flag.setSpecialList("");
		}
		if(flag.has("applyLoan")){
			this.flag.setApplyLoan(flag.getString("applyLoan"));
		}else {
			this.flag.setApplyLoan("");
		}
		if(flag.has("score")){
			this.flag.setScore(flag.getString("score"));
		}else {
			this.flag.setScore("");
		}
	}
	/**
	 * Non-static, so every instance is bound to the PortraitBean that created it. All fields are
	 * strings, filled either from JSON, with "" for a missing key, or from the saved file.
	 */
	public class Authentication implements Serializable {

		/**
		 * Filled from the JSON key id, or from the first line after the Authentication header.
		 */
		private String id;

		private String cell;

		private String mail;

		private String key_relation;

		private String name;

		private String tel_biz;

		private String tel_home;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCell() {
			return cell;
		}

		public void setCell(String cell) {
			this.cell = cell;
		}

		public String getMail() {
			return mail;
		}

		public void setMail(String mail) {
			this.mail = mail;
		}

		public String getKey_relation() {
			return key_relation;
		}

		public void setKey_relation(String key_relation) {
			this.key_relation = key_relation;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTel_biz() {
			return tel_biz;
		}

		public void setTel_biz(String tel_biz) {
			this.tel_biz = tel_biz;
		}

		public String getTel_home() {
			return tel_home;
		}

		public void setTel_home(String tel_home) {
			this.tel_home = tel_home;
		}

	}
	
	/**
	 * Holds four strings with no parsing; lastweekdays, totaldays and lasttime stay text even when
	 * they contain numbers.
	 */
	public class Internet implements Serializable {

		private String city;

		private String lastweekdays;

		private String totaldays;

		private String lasttime;

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getLastweekdays() {
			return lastweekdays;
		}

		public void setLastweekdays(String lastweekdays) {
			this.lastweekdays = lastweekdays;
		}

		public String getTotaldays() {
			return totaldays;
		}

		public void setTotaldays(String totaldays) {
			this.totaldays = totaldays;
		}

		public String getLasttime() {
			return lasttime;
		}

		public void setLasttime(String lasttime) {
			this.lasttime = lasttime;
		}
		
	}
	/**
	 * Five address strings, written and read in the declared order.
	 */
	public class Location implements Serializable {

		private String home_addr;

		private String biz_addr;

		private String per_addr;

		private String apply_addr;

		private String oth_addr;
		
		public String getHome_addr() {
			return home_addr;
		}

		public void setHome_addr(String home_addr) {
			this.home_addr = home_addr;
		}

		public String getBiz_addr() {
			return biz_addr;
		}

		public void setBiz_addr(String biz_addr) {
			this.biz_addr = biz_addr;
		}

		public String getPer_addr() {
			return per_addr;
		}

		public void setPer_addr(String per_addr) {
			this.per_addr = per_addr;
		}

		public String getApply_addr() {
			return apply_addr;
		}

		public void setApply_addr(String apply_addr) {
			this.apply_addr = apply_addr;
		}

		public String getOth_addr() {
			return oth_addr;
		}

		public void setOth_addr(String oth_addr) {
			this.oth_addr = oth_addr;
		}
		
	}
	/**
	 * Six strings, written under the Stability header in the declared order.
	 */
	public class Stability implements Serializable {

		private String id;

		private String cell;

		private String mail;

		private String name;

		private String tel;

		private String addr;
		
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCell() {
			return cell;
		}

		public void setCell(String cell) {
			this.cell = cell;
		}

		public String getMail() {
			return mail;
		}

		public void setMail(String mail) {
			this.mail = mail;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getAddr() {
			return addr;
		}

		public void setAddr(String addr) {
			this.addr = addr;
		}
		
	}
	/**
	 * Three month values plus level, stored as text.
	 */
	public class Consumption implements Serializable {

		private String month3;

		private String month6;

		private String month12;

		private String level;
		
		public String getMonth3() {
			return month3;
		}

		public void setMonth3(String month3) {
			this.month3 = month3;
		}

		public String getMonth6() {
			return month6;
		}

		public void setMonth6(String month6) {
			this.month6 = month6;
		}

		public String getMonth12() {
			return month12;
		}

		public void setMonth12(String month12) {
			this.month12 = month12;
		}

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}
		
	}
	/**
	 * Same three month fields as Consumption, without level.
	 */
	public class Applyloan implements Serializable {

		private String month3;

		private String month6;

		private String month12;
		
		public String getMonth3() {
			return month3;
		}

		public void setMonth3(String month3) {
			this.month3 = month3;
		}

		public String getMonth6() {
			return month6;
		}

		public void setMonth6(String month6) {
			this.month6 = month6;
		}

		public String getMonth12() {
			return month12;
		}

		public void setMonth12(String month12) {
			this.month12 = month12;
		}
	}
	/**
	 * Two strings, opsys and sitetype.
	 */
	public class Online implements Serializable {

		private String opsys;

		private String sitetype;
		
		public String getOpsys() {
			return opsys;
		}

		public void setOpsys(String opsys) {
			this.opsys = opsys;
		}

		public String getSitetype() {
			return sitetype;
		}

		public void setSitetype(String sitetype) {
			this.sitetype = sitetype;
		}

	}
	
	/**
	 * Three strings; gid is always written and read first.
	 */
	public class Speciallist implements Serializable {

		private String gid;

		private String id;

		private String cell;
		
		public String getGid() {
			return gid;
		}

		public void setGid(String gid) {
			this.gid = gid;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCell() {
			return cell;
		}

		public void setCell(String cell) {
			this.cell = cell;
		}
	}
	
	/**
	 * Three score strings with no numeric conversion; the save methods write them as they are.
	 */
	public class Score implements Serializable {
		private String brcreditpoint;
		private String creditpoint;
		private String gdnybankCreditscore;
		
		public String getBrcreditpoint() {
			return brcreditpoint;
		}
		
		public void setBrcreditpoint(String brcreditpoint) {
			this.brcreditpoint = brcreditpoint;
		}
		
		public String getCreditpoint() {
			return creditpoint;
		}
		
		public void setCreditpoint(String creditpoint) {
			this.creditpoint = creditpoint;
		}
		
		public String getGdnybankCreditscore() {
			return gdnybankCreditscore;
		}
		
		public void setGdnybankCreditscore(String gdnybankCreditscore) {
			this.gdnybankCreditscore = gdnybankCreditscore;
		}
		
	}
	
	/**
	 * Two rating strings.
	 */
	public class Rating implements Serializable {

		private String p2pMediaRating;

		private String p2pConsumeRating;

		public String getP2pMediaRating() {
			return p2pMediaRating;
		}

		public void setP2pMediaRating(String p2pMediaRating) {
			this.p2pMediaRating = p2pMediaRating;
		}

		public String getP2pConsumeRating() {
			return p2pConsumeRating;
		}

		public void setP2pConsumeRating(String p2pConsumeRating) {
			this.p2pConsumeRating = p2pConsumeRating;
		}

	}
	
	/**
	 * Holds a single string, qqxd.
	 */
	public class Ruleresult implements Serializable {

		private String qqxd;

		public String getQqxd() {
			return qqxd;
		}

		public void setQqxd(String qqxd) {
			this.qqxd = qqxd;
		}

	}

	/**
	 * Holds a single string, also named title.
	 */
	public class Title implements Serializable {

		private String title;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}
	
	/**
	 * Four asset strings in the order house, car, fin, wealth.
	 */
	public class Assets implements Serializable {

		private String house;

		private String car;

		private String fin;

		private String wealth;

		public String getHouse() {
			return house;
		}

		public void setHouse(String house) {
			this.house = house;
		}

		public String getCar() {
			return car;
		}

		public void setCar(String car) {
			this.car = car;
		}

		public String getFin() {
			return fin;
		}

		public void setFin(String fin) {
			this.fin = fin;
		}

		public String getWealth() {
			return wealth;
		}

		public void setWealth(String wealth) {
			this.wealth = wealth;
		}
	}
	
	/**
	 * Three month values under the Media header.
	 */
	public class Media implements Serializable {

		private String month3;

		private String month6;

		private String month12;
		
		public String getMonth3() {
			return month3;
		}

		public void setMonth3(String month3) {
			this.month3 = month3;
		}

		public String getMonth6() {
			return month6;
		}

		public void setMonth6(String month6) {
			this.month6 = month6;
		}

		public String getMonth12() {
			return month12;
		}

		public void setMonth12(String month12) {
			this.month12 = month12;
		}

	}
	
	/**
	 * Five ranked strings; read() checks for end of file only between top2 and top3.
	 */
	public class Brand implements Serializable {

		private String top1;

		private String top2;

		private String top3;

		private String top4;

		private String top5;

		public String getTop1() {
			return top1;
		}

		public void setTop1(String top1) {
			this.top1 = top1;
		}

		public String getTop2() {
			return top2;
		}

		public void setTop2(String top2) {
			this.top2 = top2;
		}

		public String getTop3() {
			return top3;
		}

		public void setTop3(String top3) {
			this.top3 = top3;
		}

		public String getTop4() {
			return top4;
		}

		public void setTop4(String top4) {
			this.top4 = top4;
		}

		public String getTop5() {
			return top5;
		}

		public void setTop5(String top5) {
			this.top5 = top5;
		}
	}
	 
	/**
	 * Four strings, written last in every saved record.
	 */
	public class Flag implements Serializable {
		private String core;
		private String specialList;
		private String applyLoan;
		private String score;

		public String getCore() {
			return core;
		}

		public void setCore(String core) {
			this.core = core;
		}

		public String getSpecialList() {
			return specialList;
		}

		public void setSpecialList(String specialList) {
			this.specialList = specialList;
		}

		public String getApplyLoan() {
			return applyLoan;
		}

		public void setApplyLoan(String applyLoan) {
			this.applyLoan = applyLoan;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}
	}
}
