/*
 * Wraps login and data requests to the remote API, filling in the product code and the login
 * address from configuration when callers omit them. getApiData checks the request JSON locally
 * and, when a check fails, answers with a JSON object holding "code" and "message" instead of
 * sending. Otherwise it forwards the re-serialised JSON to the inherited getData.
 */
package com.tortanix.facade;

import com.tortanix.util.HttpConnectionManager4;
import com.tortanix.util.PropertiesUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class MerchantServer extends BrApi implements Serializable {
	
	private static final long serialVersionUID = 8314548933566696490L;
	/**
	 * Read once when the class loads; it decides the last argument passed to getData for every
	 * request.
	 */
	private static boolean isRetry = false;
	static{
		isRetry = PropertiesUtil.getBooleanValue("isRetry");
	}
	
	public String login(String userName, String pwd)throws Exception{
		return login(userName,pwd,"LoginApi",PropertiesUtil.getStringValue("apiCode"));
	}
	
	public String login(String userName, String pwd ,String loginName,String apiCode)throws Exception{
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("userName", userName);
		paramMap.put("password", pwd);
		paramMap.put("apiCode", apiCode);
		
		// loginName is either a configured property key or the login address itself
		return HttpConnectionManager4.post(
				PropertiesUtil.containsKey(loginName)?
				PropertiesUtil.getStringValue(loginName):loginName, paramMap);
	}
	
	public String getApiData(String jsonData)throws Exception{
		return getApiData(jsonData , PropertiesUtil.getStringValue("apiCode"));
	}
	/**
	 * jsonData json格式串，apicode产品编码
	 * @param jsonData
	 * @param apicode
	 * @throws Exception 
	 */
	public String getApiData(String jsonData ,String apicode) throws Exception{
		// Any failure from here through the checks below lands in the catch and is reported as
		// 900003, including a "reqData" value that is not a JSON object.
		JSONObject jsonObject = null;
		try{
			jsonObject = JSONObject.fromObject(jsonData);
			if(!jsonObject.containsKey("reqData")){
				JSONObject errorReply = new JSONObject();
				errorReply.put("code", "900002");
				errorReply.put("message", "输入参数格式错误！");
	            return errorReply.toString();
			}
			JSONObject reqData = jsonObject.getJSONObject("reqData");
			String  meal = "";
			String id_photo = "";
			if (reqData.containsKey("meal")&& !"".equals(reqData.getString("meal"))) {
				meal  = reqData.getString("meal");
			}
			if (reqData.containsKey("id_photo") && !"".equals(reqData.getString("id_photo"))) {
				id_photo = reqData.getString("id_photo");
			}
			// The limit is 200*1024 = 204800 bytes, counted in the platform default charset. It
			// applies only when meal equals OCRId ignoring case: a 204801-byte id_photo is refused
			// with 900001, while any other meal passes at any size.
			if(meal.equalsIgnoreCase("OCRId") && id_photo.getBytes().length > 200*1024){
				JSONObject errorReply = new JSONObject();
				errorReply.put("code", "900001");
				errorReply.put("message", "图片大小超过200kb！");
	            return errorReply.toString();
			}
		}catch (Exception e) {
			e.printStackTrace();
			JSONObject errorReply = new JSONObject();
			errorReply.put("code", "900003");
			errorReply.put("message", "输入参数不是JSON格式！");
            return errorReply.toString();
		}
		return getData(jsonObject.toString(),apicode,isRetry ?1:3);
	}
}
