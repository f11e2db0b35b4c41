/*
 * Console driver for an Ecommerce task: it logs in, creates the task with a QR-code flag,
 * credentials, sub type and order time range, then polls it and answers each suspension from the
 * keyboard. commResponse owns the polling loop and calls updateTask whenever taskStatus is
 * "suspended". updateTask reads need.needCode and decides which prompt to show and which field to
 * post. The token from login and the task id from the create response flow through all later
 * calls.
 */
package com.tortanix.demo;

import com.tortanix.app.Ecommerce;
import com.tortanix.facade.MerchantServer;
import com.tortanix.util.ImgUtil;
import com.tortanix.util.PigeonUtil;

import java.util.Scanner;

import net.sf.json.JSONObject;

public class EcommerceDemo {

	private static String APICODE = "";

	private static Ecommerce app = new Ecommerce(APICODE);

	private static String getTokenId(String username, String password, String apiCode) throws Exception {
		MerchantServer ms = new MerchantServer();
		return ms.login(username, password, "LoginApi", apiCode);
	}

	public static void updateTask(String tokenId, String taskId, String respType) throws Exception {
		JSONObject js = new JSONObject();
		String data = app.queryTask(tokenId, taskId);
		JSONObject dataJson = JSONObject.fromObject(data);
		JSONObject needJson = dataJson.getJSONObject("need");

		// Only the "img" test is a substring match; the other five compare the whole lower-cased
		// code. For example, "smsAgain" reaches only the smsagain branch, not the sms one.
		String needCode = needJson.getString("needCode");
		if (needCode.toLowerCase().contains("img")) {
			String imgBase64 = needJson.getString("img_base64");
			ImgUtil.GenerateImage(imgBase64);

			System.out.println("请输入保存在本目录下的图片验证码:");
			Scanner scan = new Scanner(System.in);
			String imgCode=scan.nextLine();
			System.out.println("输入数据："+imgCode);

			// 必要字段需要根据任务情况补全并post
			js.put("imgCode", imgCode);
		}

		// For "qrcode" and "needconfirmqrcode" the typed confirmation is only echoed and nothing
		// is added to js, so the update carries an empty object.
		if ("qrcode".equals(needCode.toLowerCase())) {
			String imgBase64 = needJson.getString("img_base64");
			ImgUtil.GenerateImage(imgBase64);

			System.out.println("请扫描保存在本目录下的二维码,然后输入y确认:");
			Scanner scan = new Scanner(System.in);
			String confirm=scan.nextLine();
			System.out.println("输入数据："+confirm);
		}

		if ("needconfirmqrcode".equals(needCode.toLowerCase())) {
			System.out.println("请在手机上确认登录,然后输入y确认:");
			Scanner scan = new Scanner(System.in);
			String confirm=scan.nextLine();
			System.out.println("输入数据："+confirm);
		}

		// sms, smsagain and newsms differ only in their prompt text; all three post the code under
		// smsCode.
		if ("sms".equals(needCode.toLowerCase())) {
			System.out.println("请输入短信验证码:");
			Scanner scan = new Scanner(System.in);
			String smsCode=scan.nextLine();
			System.out.println("输入数据："+smsCode);

			// 必要字段需要根据任务情况补全并post
			js.put("smsCode", smsCode);
		}

		if ("smsagain".equals(needCode.toLowerCase())) {
			System.out.println("请输入正确的短信验证码:");
			Scanner scan = new Scanner(System.in);
			String smsCode=scan.nextLine();
			System.out.println("输入数据："+smsCode);

			js.put("smsCode", smsCode);
		}

		if ("newsms".equals(needCode.toLowerCase())) {
			System.out.println("请输入新的短信验证码:");
			Scanner scan = new Scanner(System.in);
			String smsCode=scan.nextLine();
			System.out.println("输入数据："+smsCode);

			js.put("smsCode", smsCode);
		}

		// respType is passed through from commResponse, which always supplies "1".
		app.updateTask(tokenId, taskId, js, respType);
	}

	private static void commResponse(String data, String tokenId) throws Exception {
		String taskId = JSONObject.fromObject(data).getString("taskId");
		String returnCode = JSONObject.fromObject(data).getString("returnCode");

		if (!"00".equals(returnCode)) {
			System.out.println(data);
			return;
		}

		String resTaskStatus = null;
		while (true) {
			// The task is queried here and again inside updateTask, so a suspended round makes two
			// queries.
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
		String byQRCode = "";
		int taskSubType = 1;
		int orderTimeRange = 1;
		String loginName = "";
		String loginPwd = "";
		// post的时候，中间结果返回模式1，不返回0
		String respType = "1";
		// post的时候，没有回调函数则传空值
		String callback = "";

		// Arguments are positional: byQRCode comes before the login name and password, and the two
		// int values follow them.
		String data = app.createTask(tokenId, taskId, byQRCode, loginName, loginPwd, taskSubType, orderTimeRange, respType, callback);

		if (JSONObject.fromObject(data).has("code")) {
			System.out.println("error: " + JSONObject.fromObject(data).getString("code"));
			return;
		}

		commResponse(data, tokenId);
	}

}
