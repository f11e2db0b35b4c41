package com.tortanix.app;

import com.tortanix.facade.MerchantServer;

public class Security {
    /**
     * The code given to this instance's constructor.
     */
    private String apiCode = null;
    public Security(String apicode) {
        apiCode = apicode;
    }
    public String getCityList(String tokenId,String taskId) throws Exception{
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");
        jso.put("tokenid", tokenId);
        net.sf.json.JSONObject reqData  = new net.sf.json.JSONObject();
        reqData.put("command","1000");
        reqData.put("type","5");//服务类型
        reqData.put("taskId", taskId);
        // The millisecond timestamp is taken fresh per request and stored as a number, not a
        // string like type.
        reqData.put("timestamp", System.currentTimeMillis());
        jso.put("reqData", reqData);
        return ms.getApiData(jso.toString(),apiCode);
    }
    public String getLoginEle(String tokenId,String taskId,String areaCode) throws Exception{
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");
        jso.put("tokenid", tokenId);
        net.sf.json.JSONObject reqData  = new net.sf.json.JSONObject();
        reqData.put("command","1001");
        reqData.put("type","5");//服务类型
        reqData.put("taskId", taskId);
        // getLoginEle and getLoginInfo send the same fields, area_code included, and differ only
        // in command, 1001 against 1002.
        reqData.put("area_code", areaCode);
        reqData.put("timestamp", System.currentTimeMillis());
        jso.put("reqData", reqData);
        return ms.getApiData(jso.toString(),apiCode);
    }
    public String getLoginInfo(String tokenId,String taskId,String areaCode) throws Exception{
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");
        jso.put("tokenid", tokenId);
        net.sf.json.JSONObject reqData  = new net.sf.json.JSONObject();
        reqData.put("command","1002");
        reqData.put("type","5");//服务类型
        reqData.put("taskId", taskId);
        reqData.put("area_code", areaCode);
        reqData.put("timestamp", System.currentTimeMillis());
        jso.put("reqData", reqData);
        return ms.getApiData(jso.toString(),apiCode);
    }
    /**
     * The caller builds jsCreate with any task-specific fields. Here command, type, respType,
     * taskId, area_code, login_type, callback and timestamp are written into that same object,
     * overwriting equal keys, before it is nested as reqData, so the caller's object is changed.
     */
    public String createTask(String tokenId,String taskId,String areaCode,String loginType,net.sf.json.JSONObject jsCreate,String respType,String callback) throws Exception{
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");
        jso.put("tokenid", tokenId);
        jsCreate.put("command","1003");
        jsCreate.put("type","5");//服务类型
        jsCreate.put("respType", respType);
        jsCreate.put("taskId", taskId);
        jsCreate.put("area_code", areaCode);
        jsCreate.put("login_type", loginType);
        jsCreate.put("callback", callback);
        jsCreate.put("timestamp", System.currentTimeMillis());
        jso.put("reqData", jsCreate);
        return ms.getApiData(jso.toString(),apiCode);
    }
    public String  queryTask(String tokenId,String taskId) throws Exception{
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");
        jso.put("tokenid", tokenId);
        net.sf.json.JSONObject reqData  = new net.sf.json.JSONObject();
        // Query uses command 1004, not 1001 as in the three-call classes, because 1000 to 1003 are
        // taken by the earlier methods of this class.
        reqData.put("command","1004");
        reqData.put("type","5");//服务类型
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
        // Update is command 1005 for this type; the caller's jsUpdate is modified in place and
        // keeps the added keys afterwards.
        jsUpdate.put("command","1005");
        jsUpdate.put("type","5");//服务类型
        jsUpdate.put("taskId", taskId);
        jsUpdate.put("timestamp", System.currentTimeMillis());
        jsUpdate.put("respType", respType);
        jso.put("reqData", jsUpdate);
        return ms.getApiData(jso.toString(),apiCode);
    }
}
