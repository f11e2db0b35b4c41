/*
 * Builds and posts a signed request from a JSON envelope. getData reads tokenid, apiName and
 * reqData, signs reqData through getCheckData, resolves the target URL through getUrl and posts
 * tokenid, apiCode, jsonData and checkCode, pausing 200 ms before each retry.
 */
package com.tortanix.facade;

import com.tortanix.util.HttpConnectionManager4;
import com.tortanix.util.MD5Utils;
import com.tortanix.util.PropertiesUtil;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

// 内部类，调用getdata获取数据
abstract class BrApi {

	/**
	 * retryTime counts attempts made so far: starting at 1 allows three attempts, starting at 3
	 * allows one, and after the last failure the empty string is returned.
	 */
	protected String getData(String json, String apiCode, int retryTime) {
		String res_str = "";
		try {
			JSONObject jsonObject = JSONObject.fromObject(json);
			String jsonData = jsonObject.getString("reqData");
			String tokenid = jsonObject.getString("tokenid");
			String checkCode = getCheckData(jsonData, apiCode, tokenid);
			String url = getUrl(jsonObject.getString("apiName"));
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("tokenid", tokenid);
			paramMap.put("apiCode", apiCode);
			paramMap.put("jsonData", jsonData);
			paramMap.put("checkCode", checkCode);
			res_str = HttpConnectionManager4.post(url, paramMap);
		} catch (Exception e) {
			e.printStackTrace();
			if (retryTime < 3) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				System.out.println("因连接或读取超时进行重试，次数为：" + retryTime);
				return getData(json, apiCode, retryTime + 1);
			} else
				System.out.println("3次重试失败!");
		}
		return res_str;
	}

	/**
	 * A configuration key maps to its stored URL; any other apiName is used as the URL itself.
	 */
	private String getUrl(String apiName) {
		return PropertiesUtil.containsKey(apiName) ? PropertiesUtil.getValue(
				apiName).toString() : apiName;
	}

	/**
	 * The check code is MD5(jsonData + MD5(apiCode + tokenId)), so the receiver can recompute it
	 * from the same three values.
	 */
	private String getCheckData(String jsonData, String apiCode, String tokenId) {
		return MD5Utils.genMd5(jsonData + MD5Utils.genMd5(apiCode + tokenId));
	}
}
