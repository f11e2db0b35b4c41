package com.tortanix.app;

import com.tortanix.facade.MerchantServer;

public class Ecommerce {
    /**
     * The code given to this instance's constructor.
     */
    private String apiCode = null;
    public Ecommerce(String apicode) {
        apiCode = apicode;
    }
    public String createTask(String tokenId,String taskId,String byQRCode,String loginName,String loginPwd,int taskSubType,int orderTimeRange,String respType,String callback) throws Exception{
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");
        jso.put("tokenid", tokenId);
        net.sf.json.JSONObject reqData  = new net.sf.json.JSONObject();
        reqData.put("command","1000");
        reqData.put("type","3");//服务类型
        reqData.put("respType", respType);
        reqData.put("taskId", taskId);
        reqData.put("byQRCode", byQRCode);
        // taskSubType and orderTimeRange are ints, so they go out as JSON numbers, while type and
        // command are strings such as "3"; byQRCode stays a String and is sent exactly as given.
        reqData.put("taskSubType", taskSubType);
        reqData.put("orderTimeRange", orderTimeRange);
        reqData.put("loginName", loginName);
        reqData.put("loginPwd", loginPwd);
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
        reqData.put("type","3");//服务类型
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
        // No copy is made: the caller's jsUpdate gains or overwrites command, type, taskId,
        // timestamp and respType, and it is this same object that becomes reqData.
        jsUpdate.put("command","1002");
        jsUpdate.put("type","3");//服务类型
        jsUpdate.put("taskId", taskId);
        jsUpdate.put("timestamp", System.currentTimeMillis());
        jsUpdate.put("respType", respType);
        jso.put("reqData", jsUpdate);
        return ms.getApiData(jso.toString(),apiCode);
    }
}
