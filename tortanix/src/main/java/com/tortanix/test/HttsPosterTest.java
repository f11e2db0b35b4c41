/*
 * Logs in with the two-argument overload, which takes the login address and product code from
 * configuration. It then sends one TrinityForceAPI request with the returned tokenid and prints
 * both replies.
 */
package com.tortanix.test;

import com.tortanix.facade.MerchantServer;

import net.sf.json.JSONObject;

public class HttsPosterTest {
	public static void main(String[] args) throws Exception {

		MerchantServer ms = new MerchantServer();
		
		//获取tokenid;
		String login_result=ms.login("your_username", "your_password");
		System.out.println(login_result);
		JSONObject json=JSONObject.fromObject(login_result);
		// Throws if the login reply has no tokenid, which ends main before any data request is
		// sent.
		String tokenid=json.getString("tokenid");
		//调用接口
		JSONObject jso = new JSONObject();
		
		jso.put("apiName","TrinityForceAPI");
		jso.put("tokenid", tokenid);
		JSONObject reqData = new JSONObject();
		
		reqData.put("meal", "TelCheck_s");
		reqData.put("name", "张三");
		reqData.put("id", "000000199001010000");
		reqData.put("cell", "13800000000");
		
		jso.put("reqData", reqData);
		
		String portrait_result = ms.getApiData(jso.toString());
		System.out.println(portrait_result);
	}
}
