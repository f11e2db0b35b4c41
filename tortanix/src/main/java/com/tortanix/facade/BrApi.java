/*
 * Posts a signed request to a remote API: the input JSON gives the payload, token and property key
 * for the URL, and an MD5 check code over these is sent alongside.
 */
package com.tortanix.facade;

import com.tortanix.util.HttpConnectionManager4;
import com.tortanix.util.MD5Utils;
import com.tortanix.util.PropertiesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

abstract class BrApi {
	
	/**
	 * json must hold string fields reqData, tokenid and apiName, since getString throws when a key
	 * is absent.
	 */
	protected String getData(String json, String apiCode, int retryTime) throws IOException {
		String res_str = "";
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
		try {
			res_str = HttpConnectionManager4.post(url, paramMap);
		} catch (IOException e) {
			// Retries while retryTime is below 3, so a start of 1 gives three attempts and a start
			// of 3 gives one. The last failure is thrown to the caller.
			if (retryTime >= 3) throw e;
			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// The retry re-parses json and rebuilds every parameter, including the check code.
			return getData(json, apiCode, retryTime + 1);
		}
		return res_str;
	}
	
	private String getUrl(String apiName){		
		return PropertiesUtil.getValue(apiName).toString();
	}
	
	/**
	 * MD5 of apiCode followed by tokenId is appended to jsonData and hashed again, so all three
	 * values feed the code.
	 */
	private String getCheckData(String jsonData, String apiCode, String tokenId) {
		return MD5Utils.genMd5(jsonData + MD5Utils.genMd5(apiCode + tokenId));    		
	}

}
