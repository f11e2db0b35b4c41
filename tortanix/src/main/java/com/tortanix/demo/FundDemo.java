/*
 * Console driver for a Fund task whose login form is discovered at run time. main logs in, looks
 * up the area code for a fixed city name in getCityList, prints the optional tips from
 * getLoginInfo and the login types from getLoginEle, then asks the user to pick a type and fill in
 * its fields. Those answers build the createTask body. commResponse then polls every five seconds
 * and passes suspended tasks to updateTask, which posts a single "value" answer.
 */
package com.tortanix.demo;

import com.tortanix.app.Fund;
import com.tortanix.facade.MerchantServer;
import com.tortanix.util.ImgUtil;
import com.tortanix.util.PigeonUtil;

import java.util.Scanner;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class FundDemo {

	private static String APICODE = "";

	private static Fund app = new Fund(APICODE);

	/**
	 * Shared by updateTask and main; each prompt replaces it with a new Scanner over System.in.
	 */
	private static Scanner scan;

	private static String getTokenId(String username, String password, String apiCode) throws Exception {
		MerchantServer ms = new MerchantServer();
		return ms.login(username, password, "LoginApi", apiCode);
	}

	public static void updateTask(String tokenId, String taskId, String respType) throws Exception {
		JSONObject js = new JSONObject();
		String data = app.queryTask(tokenId, taskId);
		JSONObject dataJson = JSONObject.fromObject(data);
		JSONObject needJson = dataJson.getJSONObject("need");

		String needCode = needJson.getString("needCode");
		// Because this is an if/else, a needCode containing "img" wins even if it also contains
		// "text". Either branch posts its answer under the same key, "value", and any other code
		// posts an empty object.
		if (needCode.toLowerCase().contains("img")) {
			String imgBase64 = needJson.getString("img_base64");
			ImgUtil.GenerateImage(imgBase64);

			System.out.println("请输入保存在本目录下的图片验证码:");
			scan = new Scanner(System.in);
			String imgCode = scan.nextLine();
			System.out.println("输入数据：" + imgCode);

			// 必要字段需要根据任务情况补全并post
			js.put("value", imgCode);
		}

		else if (needCode.toLowerCase().contains("text")) {
			// The prompt text is the server's own description field.
			System.out.println(needJson.getString("description") + ":");
			scan = new Scanner(System.in);
			String dataIn = scan.nextLine();
			System.out.println("输入数据：" + dataIn);
			js.put("value", dataIn);
		}

		System.out.println("post update:" + js);
		app.updateTask(tokenId, taskId, js, respType);
	}

	private static void commResponse(String data, String tokenId) throws Exception {
		String taskId = JSONObject.fromObject(data).getString("taskId");
		String returnCode = JSONObject.fromObject(data).getString("returnCode");

		if (!"00".equals(returnCode)) {
			System.out.println(PigeonUtil.unicodeToString(data));
			return;
		}

		String resTaskStatus = null;
		while (true) {
			data = app.queryTask(tokenId, taskId);

			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			System.out.println(PigeonUtil.unicodeToString(data));

			JSONObject dataJson = JSONObject.fromObject(data);
			resTaskStatus = dataJson.getString("taskStatus");

			if ("created".equals(resTaskStatus)) {
				System.out.println("Task has created");
				continue;

			} else if ("suspended".equals(resTaskStatus)) {
				updateTask(tokenId, taskId, "1");
				continue;

			} else if ("done".equals(resTaskStatus) || "failed".equals(resTaskStatus)) {
				break;
			}
		}
	}

	public static void main(String[] args) throws Exception {

		// 登陆pigeon平台的用户名及密码
		String userName = "";
		String passWord = "";

		String loginResult = getTokenId(userName, passWord, APICODE);
		JSONObject json = JSONObject.fromObject(loginResult);

		if (!"00".equals(json.getString("code"))) {
			System.out.println("error: " + json.getString("code"));
			return;
		}

		String tokenId = json.getString("tokenid");
		System.out.println(tokenId);

		String taskId = PigeonUtil.getUUID();
		System.out.println("taskId: " + taskId);

		// 第一步：post创建查询任务
		String respType = "1";
		String callback = "";

		// 第二步：根据城市名get城市area_code, 根据area_code get tips和支持的登录方式login_type
		String cityName = "白城";
		
		// getCityList, getLoginInfo and getLoginEle all reuse the same token and task id before
		// any task has been created.
		JSONObject obj = JSONObject.fromObject(app.getCityList(tokenId, taskId));
		String returnCode = obj.getString("returnCode");
		if(!"00".equals(returnCode)) {
			System.out.println(obj);
			return;
		}
		
		// result is read as a string, re-parsed and searched linearly. The first entry whose
		// cityName equals cityName exactly gives areaCode; a miss leaves it null, so main prints
		// and stops.
		JSONArray result = JSONArray.fromObject(obj.getString("result"));
		String areaCode = null; 
		for (int i = 0; i < result.size(); i++) {
			JSONObject cityInfo = result.getJSONObject(i);
			if (cityInfo.getString("cityName").equals(cityName)) {
				areaCode = cityInfo.getString("areaCode");
				break;
			}
		}
		System.out.println(cityName + "areaCode: " + areaCode);
		if (areaCode == null) return;
		
		//tips
		JSONObject tipInfo = JSONObject.fromObject(app.getLoginInfo(tokenId, taskId, areaCode));
		
		// tips is optional, but getJSONObject("result") throws if the response has no result
		// object.
		if (tipInfo.getJSONObject("result").has("tips")) {
			System.out.println(cityName + "登录提示: " + tipInfo.getJSONObject("result").getString("tips"));
		}
		
		//获取登录方式
		JSONArray loginEles = JSONObject.fromObject(app.getLoginEle(tokenId, taskId, areaCode)).getJSONArray("result");
		System.out.println("登录方式：");
		for (int i = 0; i < loginEles.size(); i++) {
			System.out.println(loginEles.getJSONObject(i).getString("login_type") + "(" + loginEles.getJSONObject(i).getString("label") + ")");
		}
		
		// 登录方式选择
		System.out.println("请选择登录方式（输入数字）：");
		scan = new Scanner(System.in);
		String loginType = scan.nextLine();
		System.out.println("输入数据："+loginType);
		
		
		// 第三步：post选择登录方式
		JSONObject jsCreate = new JSONObject();
		// The typed login_type is compared by exact string equality, so " 1" would not match "1".
		// For a match, each field's label becomes the prompt and its name becomes the key in
		// jsCreate.
		for (int i = 0; i < loginEles.size(); i++) {
			JSONObject loginEle = loginEles.getJSONObject(i);
			if (loginEle.getString("login_type").equals(loginType)) {
				JSONArray fields = loginEle.getJSONArray("fields");
				
				for (int j = 0; j < fields.size(); j++) {
					System.out.println("请输入" + fields.getJSONObject(j).getString("label") + ":");
					scan = new Scanner(System.in);
					String dataIn = scan.nextLine();
					System.out.println("输入数据："+dataIn);
					jsCreate.put(fields.getJSONObject(j).getString("name"), dataIn);
				}
			}
		}
		
		// An empty jsCreate means either no login_type matched or the matched type declared no
		// fields; in both cases no task is created.
		if (jsCreate.size() == 0) {
			System.out.println("登录方式选择错误！请重新运行程序");
			return;
		} else {
			System.out.println("创建任务post数据：" + jsCreate);
		}
		
		String data = app.createTask(tokenId, taskId, areaCode, loginType, jsCreate, respType, callback);

		if (JSONObject.fromObject(data).has("code")) {
			System.out.println("error: " + JSONObject.fromObject(data).getString("code"));
			return;
		}

		commResponse(data, tokenId);
	}

}
