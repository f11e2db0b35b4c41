package com.tortanix.app;

import com.tortanix.facade.MerchantServer;

public class Credit {
    /**
     * The code given to this instance's constructor.
     */
    private String apiCode = null;
    public Credit(String apicode) {
        apiCode = apicode;
    }
    /**
     * All inputs are Strings, so order matters: authenticationCode sits between loginPwd and
     * respType, and swapping two of them still compiles but sends each value under the wrong key.
     */
    public String createTask(String tokenId, String taskId, String loginName, String loginPwd, String authenticationCode, String respType, String callback) throws Exception {
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");
        jso.put("tokenid", tokenId);
        net.sf.json.JSONObject reqData  = new net.sf.json.JSONObject();
        reqData.put("command","1000");
        reqData.put("type","2");//服务类型
        reqData.put("respType", respType);
        reqData.put("taskId", taskId);
        reqData.put("loginName", loginName);
        reqData.put("loginPwd", loginPwd);
        reqData.put("authenticationCode", authenticationCode);
        reqData.put("callback", callback);  // 异步返回地址
        reqData.put("timestamp", System.currentTimeMillis());
        jso.put("reqData", reqData);
        return ms.getApiData(jso.toString(),apiCode);
    }

    public String queryTask(String tokenId,String taskId) throws Exception{
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");
        jso.put("tokenid", tokenId);
        net.sf.json.JSONObject reqData  = new net.sf.json.JSONObject();
        reqData.put("command","1001");
        reqData.put("type","2");//服务类型
        reqData.put("taskId", taskId);
        reqData.put("timestamp", System.currentTimeMillis());
        jso.put("reqData", reqData);
        return ms.getApiData(jso.toString(),apiCode);
    }
    public String   updateTask(String tokenId,String taskId,net.sf.json.JSONObject jsUpdate,String respType) throws Exception{
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");
        jso.put("tokenid", tokenId);
        // jsUpdate is the caller's own object: command, type, taskId, timestamp and respType are
        // set on it directly, overwriting equal keys, and it then becomes the reqData.
        jsUpdate.put("command","1002");
        jsUpdate.put("type","2");//服务类型
        jsUpdate.put("taskId", taskId);
        jsUpdate.put("timestamp", System.currentTimeMillis());
        jsUpdate.put("respType", respType);
        jso.put("reqData", jsUpdate);
        return ms.getApiData(jso.toString(),apiCode);
    }
}
