/*
 * Console driver for a credit-report query: it logs in, creates a Credit task with login name,
 * password and authentication code, then polls the task every five seconds. When the server marks
 * the task suspended, updateTask asks the user for whichever credentials the task's needCode names
 * and posts them back. Login must succeed first, because its tokenid is needed by every later
 * call, and createTask's response supplies the task id that polling uses.
 */
package com.tortanix.demo;

import com.tortanix.app.Credit;
import com.tortanix.facade.MerchantServer;
import com.tortanix.util.PigeonUtil;

import java.util.Scanner;

import net.sf.json.JSONObject;

/**
 * 中国人民银行征信中心个人征信数据查询测试程序
 *
 */
public class CreditDemo {

	private static String APICODE = "";

	private static Credit app = new Credit(APICODE);

	private static String getTokenId(String username, String password, String apiCode) throws Exception {
		MerchantServer ms = new MerchantServer();
		return ms.login(username, password, "LoginApi", apiCode);
	}

	/**
	 * The three checks are independent substring tests on the lower-cased needCode, so one code
	 * can trigger several prompts. For example, "LoginName_LoginPwd" asks for both values and
	 * posts loginName and login_pwd together.
	 */
	public static void updateTask(String tokenId, String taskId, String respType) throws Exception {
		JSONObject js = new JSONObject();
		String data = app.queryTask(tokenId, taskId);
		JSONObject dataJson = JSONObject.fromObject(data);
		JSONObject needJson = dataJson.getJSONObject("need");

		String needCode = needJson.getString("needCode");
		if (needCode.toLowerCase().contains("loginname")) {
			System.out.println("请输入用户名:");
			Scanner scan = new Scanner(System.in);
			String loginName = scan.nextLine();
			System.out.println("输入数据：" + loginName);
			js.put("loginName", loginName);
		}

		if (needCode.toLowerCase().contains("loginpwd")) {
			System.out.println("请输入登录密码:");
			Scanner scan = new Scanner(System.in);
			String loginPwd = scan.nextLine();
			System.out.println("输入数据：" + loginPwd);
			js.put("login_pwd", loginPwd);
		}

		if (needCode.toLowerCase().contains("authenticationcode")) {
			System.out.println("请输入身份验证码:");
			Scanner scan = new Scanner(System.in);
			String authenticationCode = scan.nextLine();
			System.out.println("输入数据：" + authenticationCode);
			js.put("authenticationCode", authenticationCode);
		}

		// Posted even when no check matched, in which case js is empty.
		app.updateTask(tokenId, taskId, js, respType);
	}

	private static void commResponse(String data, String tokenId) throws Exception {
		// Both fields are read with getString, so a create response that lacks either one throws
		// before the returnCode test.
		String taskId = JSONObject.fromObject(data).getString("taskId");
		String returnCode = JSONObject.fromObject(data).getString("returnCode");

		if (!"00".equals(returnCode)) {
			System.out.println(data);
			return;
		}

		String resTaskStatus = null;
		while (true) {
			// Each round queries first and then sleeps 5000 ms. "suspended" leads to updateTask,
			// "done" or "failed" ends the loop, and "created" or any other value polls again.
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

		// Only code "00" lets the run continue; on any other code the code is printed and main
		// returns.
		if (!"00".equals(json.getString("code"))) {
			System.out.println("error: " + json.getString("code"));
			return;
		}

		String tokenId = json.getString("tokenid");
		System.out.println(tokenId);

		String taskId = PigeonUtil.getUUID();
		System.out.println("taskId: " + taskId);

		// 第一步：post创建查询任务
        String loginName = "";
        String loginPwd = "";
        String authenticationCode = "";
		// post的时候，中间结果返回模式1，不返回0
		String respType = "1";
		// post的时候，没有回调函数则传空值
		String callback = "";

		String data = app.createTask(tokenId, taskId, loginName, loginPwd, authenticationCode, respType, callback);

		if (JSONObject.fromObject(data).has("code")) {
			System.out.println("error: " + JSONObject.fromObject(data).getString("code"));
			return;
		}

		commResponse(data, tokenId);

	}
}
