/*
 * Public entry point that posts login credentials and checks a caller's JSON request before
 * handing it to getData. getApiData answers with a JSON code and message when reqData is missing,
 * when an OCRId request's id_photo is over 204800 bytes, or when parsing fails. Valid input goes
 * to getData with the apiCode from configuration unless one is passed.
 */
package com.tortanix.facade;

import com.tortanix.util.HttpConnectionManager4;
import com.tortanix.util.PropertiesUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 对外提供服务类。
 */
public class MerchantServer extends BrApi implements Serializable {

	private static final long serialVersionUID = 8314548933566696490L;
	/**
	 * Read once when the class loads. True starts getData at attempt 1 so failed requests are
	 * retried; false starts at 3 so only one attempt is made.
	 */
	private static boolean isRetry = false;

	static {
		isRetry = PropertiesUtil.getBooleanValue("isRetry");
	}

	public String login(String userName, String pwd) throws Exception {
		return login(userName, pwd, "LoginApi",
				PropertiesUtil.getStringValue("apiCode"));
	}

	/**
	 * 登陆接口
	 * 
	 * @param userName
	 *            登录使用的用户名
	 * @param pwd
	 *            用户的登陆密码
	 * @return 登陆返回结果
	 */
	public String login(String userName, String pwd, String loginName,
			String apiCode) throws Exception {
		// The login URL is the configured value when loginName is a configuration key, otherwise
		// loginName itself.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("userName", userName);
		paramMap.put("password", pwd);
		paramMap.put("apiCode", apiCode);
		// 发送登陆请求
		return HttpConnectionManager4.post(PropertiesUtil
				.containsKey(loginName) ? PropertiesUtil.getStringValue(loginName): loginName, paramMap);
	}

	/**
	 * 统一对外提供接口
	 * 
	 * @param jsonData
	 * @return 响应结果
	 */
	public String getApiData(String jsonData) {
		return getApiData(jsonData, PropertiesUtil.getStringValue("apiCode"));
	}

	/*
	 * { "tokenid":"**", "apiName":"接口URL或配置名",
	 * "reqData":{ "meal":"**", "id_photo":"**" } }
	 */
	public String getApiData(String jsonData, String apicode) {
		JSONObject jsonObject = null;

		try {
			jsonObject = JSONObject.fromObject(jsonData);
			if (!jsonObject.containsKey("reqData")) {
				JSONObject errorReply = new JSONObject();
				errorReply.put("code", "200001");
				errorReply.put("message", "输入参数格式错误！");
				return errorReply.toString();
			}
			JSONObject reqData = jsonObject.getJSONObject("reqData");
			String meal = "";
			String id_photo = "";
			if (reqData.containsKey("meal")
					&& !"".equals(reqData.getString("meal"))) {
				meal = reqData.getString("meal");
			}
			if (reqData.containsKey("id_photo")
					&& !"".equals(reqData.getString("id_photo"))) {
				id_photo = reqData.getString("id_photo");
			}
			// 204800 bytes is 200 × 1024, the 200 KB limit in the message. getBytes uses the
			// platform default charset, so the count depends on it.
			if (meal.equalsIgnoreCase("OCRId")
					&& id_photo.getBytes().length > 204800) {
				JSONObject errorReply = new JSONObject();
				errorReply.put("code", "1000015");
				errorReply.put("message", "图片大小超过200kb！");
				return errorReply.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			JSONObject errorReply = new JSONObject();
			errorReply.put("code", "200002");
			errorReply.put("message", "输入参数不是JSON格式！");
			return errorReply.toString();
		}
		// The parsed object is turned back into a string because getData parses its own input.
		return getData(jsonObject.toString(), apicode, isRetry ? 1 : 3);
	}
}
