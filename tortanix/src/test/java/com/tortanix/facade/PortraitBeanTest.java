/*
 * Tests PortraitBean's text persistence. A bean with every section filled is saved and then read
 * back field by field. save() with no path replaces ./portrait.txt, while save(path) appends, and
 * reading a missing path keeps the bean's values. Both files are deleted after each test.
 */
package com.tortanix.facade;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Test;

public class PortraitBeanTest {

	/**
	 * The file save(path) writes to in these tests; portrait is the file the no-argument save is
	 * expected to write.
	 */
	private final File record = new File("target/portrait-record.txt");
	private final File portrait = new File("./portrait.txt");

	@After
	public void removeFiles() {
		record.delete();
		portrait.delete();
	}

	/**
	 * Only the code differs between calls, so the records in a file can be told apart.
	 */
	private static PortraitBean filled(String code) {
		PortraitBean bean = new PortraitBean();
		bean.setCode(code);
		bean.setSwift_number("swift-1");
		// The authentication section has no mail key, so reading it back is expected to give ""
		// for mail.
		bean.setAuthentication(new JSONObject().element("id", "1").element("name", "张三").element("cell", "0"));
		bean.setApplyloan(new JSONObject().element("month3", "3").element("month12", "12"));
		bean.setScore(new JSONObject().element("brcreditpoint", "612"));
		bean.setBrand(new JSONObject().element("top1", "a").element("top5", "e"));
		bean.setFlag(new JSONObject().element("core", "1").element("specialList", "0").element("applyLoan", "1")
				.element("score", "2"));
		return bean;
	}

	/**
	 * Counts records by the "Code:" label each one holds. split drops trailing empty strings, so a
	 * file ending exactly at a label would count one short.
	 */
	private static int records(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("Code:").length - 1;
	}

	@Test
	public void aSavedRecordIsReadBackWithItsApplyLoanAndFlagSections() throws Exception {
		filled("00").save(record.getPath());
		PortraitBean read = new PortraitBean();
		read.read(record.getPath());
		assertEquals("00", read.getCode());
		assertEquals("张三", read.getAuthentication().getName());
		assertEquals("", read.getAuthentication().getMail());
		assertEquals("12", read.getApplyloan().getMonth12());
		assertEquals("612", read.getScore().getBrcreditpoint());
		assertEquals("e", read.getBrand().getTop5());
		assertEquals("1", read.getFlag().getCore());
		assertEquals("0", read.getFlag().getSpecialList());
		assertEquals("1", read.getFlag().getApplyLoan());
		assertEquals("2", read.getFlag().getScore());
	}

	@Test
	public void saveReplacesPortraitTxtWhileSaveToAPathAppends() throws Exception {
		filled("00").save();
		filled("01").save();
		// Two no-path saves should leave one record, the later one.
		assertEquals(1, records(portrait));
		PortraitBean read = new PortraitBean();
		read.read(portrait.getPath());
		assertEquals("01", read.getCode());

		filled("00").save(record.getPath());
		filled("01").save(record.getPath());
		// Two saves to a path should leave both records.
		assertEquals(2, records(record));
	}

	@Test
	public void readingAMissingPathLeavesTheBeanAsItWas() {
		PortraitBean bean = filled("00");
		// A missing file should leave the code and flag values set by filled() unchanged.
		bean.read("target/no-such-portrait.txt");
		assertEquals("00", bean.getCode());
		assertEquals("1", bean.getFlag().getCore());
	}
}
