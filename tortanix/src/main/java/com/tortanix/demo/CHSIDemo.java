/*
 * Console driver that logs in through MerchantServer, creates one CHSI task and then polls it
 * until the server reports it done or failed. The token from main and the task id from
 * createTask's response go into commResponse, which calls queryTask each round and hands suspended
 * tasks to updateTask for keyboard input. Each step depends on the one before, because the token
 * and the task id come only from earlier responses.
 */
package com.tortanix.demo;

import com.tortanix.app.CHSI;
import com.tortanix.facade.MerchantServer;
import com.tortanix.util.ImgUtil;
import com.tortanix.util.PigeonUtil;

import java.util.Scanner;

import net.sf.json.JSONObject;

public class CHSIDemo {

	private static String APICODE = "";

	private static CHSI app = new CHSI(APICODE);

	/**
	 * Login always names the "LoginApi" method, and the raw JSON string is returned for main to
	 * parse.
	 */
	private static String getTokenId(String username, String password, String apiCode) throws Exception {
		MerchantServer ms = new MerchantServer();
		return ms.login(username, password, "LoginApi", apiCode);
	}

	/**
	 * Re-queries the task to read need.needCode. Only a code containing "img" in any letter case,
	 * such as "needImg", prompts for an image code; any other code posts an empty object.
	 */
	public static void updateTask(String tokenId, String taskId, String respType) throws Exception {
		JSONObject js = new JSONObject();
		String data = app.queryTask(tokenId, taskId);
		JSONObject dataJson = JSONObject.fromObject(data);
		JSONObject needJson = dataJson.getJSONObject("need");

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
		// Each round queries first and then sleeps 5000 ms, so a status is acted on about five
		// seconds after it was read. Any status other than the four handled ones simply polls
		// again.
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
				// updateTask fetches the task again itself, so it does not work from the status
				// read here.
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
		
		String loginName = "";
        String loginPwd = "";
		// post的时候，中间结果返回模式1，不返回0
		String respType = "1";
		// post的时候，没有回调函数则传空值
		String callback = "";

		String data = app.createTask(tokenId, taskId, loginName, loginPwd, respType, callback);

		// A "code" key marks a failed createTask; a successful response is instead read by
		// commResponse for taskId and returnCode.
		if (JSONObject.fromObject(data).has("code")) {
			System.out.println("error: " + JSONObject.fromObject(data).getString("code"));
			return;
		}

		commResponse(data, tokenId);
	}
}
