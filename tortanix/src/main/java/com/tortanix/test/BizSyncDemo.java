/*
 * Shows a single synchronous query: log in for a tokenid, build a request whose reqData names the
 * API and a search key, and send it once under bizSynchronyApi. When the reply carries code
 * 100007, getSyncResult logs in again, puts the new tokenid in the request and sends it one more
 * time.
 */
package com.tortanix.test;

import com.tortanix.facade.MerchantServer;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * Biz同步接口示例
 *
 */
public class BizSyncDemo {
	private static final String userName = "your_username";//用户名
	private static final String password = "your_password";//密码
	private static final String apiCode = "YOUR_API_CODE";//产品编码
	private static final String LoginApi = "LoginApi";
	private static final String apiName = "bizSynchronyApi";//同步接口编码
	private static MerchantServer ms = new MerchantServer();
	
	/**
	 * 获取tokenid
	 */
	private static String genTokenid(){
		// Returned empty when login throws or its reply lacks tokenid; main still sends the
		// request with that value.
		String tokenid = "";
		try {
	        String login_res_str = ms.login(userName, password,LoginApi,apiCode);
	        if (StringUtils.isNotBlank(login_res_str)) {
	        	JSONObject loginJson = JSONObject.fromObject(login_res_str);
				if(loginJson.containsKey("tokenid")){
					tokenid = loginJson.getString("tokenid");
				}else{
					System.out.println("返回结果异常，无tokenid！结果为："+login_res_str);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tokenid;
	}
	
	/**
	 * 同步请求结果
	 */
	public static String getSyncResult(String jsonData){
		String res = "";
		try{
			// Stays "" if sending throws. A reply that is not JSON also falls into the catch, but
			// the reply already stored in res is kept and returned.
			res = ms.getApiData(jsonData,apiCode);
			if(StringUtils.isNotBlank(res)) {
				JSONObject json = JSONObject.fromObject(res);
				if (json.containsKey("code")) {
					// 100007: tokenid失效，重新获取后再请求
					if (json.getString("code").equals("100007")) {
						jsonData = JSONObject.fromObject(jsonData).element("tokenid", genTokenid()).toString();
						res = ms.getApiData(jsonData,apiCode);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	public static void main(String[] args) {
		//获取tokenid
		String tokenid = genTokenid();
		System.out.println("tokenid: " +tokenid);
		
		//reqData对象
		String api = "BizBasicInfo";
		String search_key = "上海旭戈装饰工程有限公司";//搜索关键字
		JSONObject reqData = new JSONObject();
		reqData.put("api", api);
		reqData.put("search_key", search_key);
		//jsonObject对象
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("apiName", apiName);
		jsonObject.put("tokenid",tokenid);
		jsonObject.put("reqData",reqData);
		
		String result = getSyncResult(jsonObject.toString());

		System.out.println(result);
	}
}
