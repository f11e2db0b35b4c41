/*
 * Runs the asynchronous flow end to end. It logs in for a tokenid, submits a task under apiName
 * BizapiTask and reads Task.Id from the reply. It then polls under BizResult with the same request
 * object until the task reports a final status. Each request that gets code 100007 back is
 * repeated after a fresh login writes a new tokenid into the request JSON.
 */
package com.tortanix.test;

import com.tortanix.facade.MerchantServer;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * Biz异步接口调用示例
 *
 */
public class BizAsyncDemo {
	private static final String userName = "your_username";//用户名
	private static final String password = "your_password";//密码
	private static final String apiCode = "YOUR_API_CODE";//产品编码
	private static final String LoginApi = "LoginApi";
	private static final String apiTask = "BizapiTask";//请求异步任务编码
	private static final String apiResult = "BizResult";//获取异步任务结果编码
	private static MerchantServer ms = new MerchantServer();
	
	/**
	 * 获取tokenid
	 */
	private static String genTokenid(){
		// Stays empty when login throws, returns a blank reply or returns a reply without tokenid.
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
	 * 请求任务
	 */
	public static String genTaskid(String jsonData){
		String res = "";
		try{
			res = ms.getApiData(jsonData,apiCode);
			if(StringUtils.isNotBlank(res)) {
				JSONObject json = JSONObject.fromObject(res);
				if (json.containsKey("code")) {
					// 100007: tokenid失效，重新获取后再请求
					if (json.getString("code").equals("100007")) {
						// The new tokenid goes into a copy of the request and only this one retry
						// carries it. Its reply is returned even if it fails again.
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
	
	/**
	 * 获取异步结果
	 */
	public static String getAsyncResult(String jsonData){
		String result = "";
		try {
			while (true) {
				result = ms.getApiData(jsonData,apiCode);
				System.out.println("asyncResult: " +result);
				JSONObject json = JSONObject.fromObject(result);
				if (json.containsKey("code")) {
					if (json.getString("code").equals("100007")) {
						// jsonData keeps the new tokenid for all later polls. The reply sent here
						// is dropped by continue, so the loop requests again at once without
						// sleeping.
						jsonData = JSONObject.fromObject(jsonData).element("tokenid", genTokenid()).toString();
						result = ms.getApiData(jsonData,apiCode);
						continue;
					}
				}
				// A reply without a Task object throws here, which ends the loop through the catch
				// and returns that reply as it stands. Only FINISHED or FAILED stops polling; any
				// other status waits 10 seconds.
				String status = json.getJSONObject("Task").getString("Status");
				if ("FINISHED".equals(status) || "FAILED".equals(status)) {
					result = json.toString();
					break;
				} else {
					Thread.sleep(10 * 1000); // 10秒之后再次请求
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static void main(String[] args) {
		//获取tokenid
		String tokenid = genTokenid();
		System.out.println("tokenid: " +tokenid);
		
		//reqData对象
		String api = "BizInvestChange";//API名称
		String search_key = "扬州昊业新能源冷暖设备有限公司";//搜索关键字
		JSONObject reqData = new JSONObject();
		reqData.put("api",api);
		reqData.put("search_key", search_key);
		//请求任务Json
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("apiName", apiTask);
		jsonObject.put("tokenid",tokenid);
		jsonObject.put("reqData",reqData);
		String repTaskid = genTaskid(jsonObject.toString());
		JSONObject jsonTaskid = JSONObject.fromObject(repTaskid);
		System.out.println(repTaskid);
		//taskid
		String taskid = jsonTaskid.getJSONObject("Task").getString("Id");
		System.out.println("taskid: " +taskid);
		
		//请求结果Json
		JSONObject reqTask = new JSONObject();
		reqTask.put("api", api);
		reqTask.put("taskid", taskid);
		// The tokenid from the first login stays in jsonObject, so polling starts with it and
		// relies on the 100007 handling if it has expired.
		jsonObject.put("reqData",reqTask);//reqData 替换
		jsonObject.put("apiName", apiResult);//apiName 替换
		
		String result = getAsyncResult(jsonObject.toString());
		
		System.out.println(result);
	}
}
