package com.tortanix.app;

import com.tortanix.facade.MerchantServer;

public class TelecomOperator {
    /**
     * The code given to this instance's constructor.
     */
    private String apiCode = null;
    public TelecomOperator(String apicode) {
        apiCode = apicode;
    }
    /**
     * Ten String parameters, with respType between phonePwd and name, and idCard before smsCode
     * and imgCode; a swapped argument compiles but sends its value under the wrong key.
     */
    public String createTask(String tokenId,String taskId,String phoneNo,String phonePwd,String respType,String name,String idCard,String smsCode,String imgCode,String callback) throws Exception{
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");
        jso.put("tokenid", tokenId);
        net.sf.json.JSONObject reqData  = new net.sf.json.JSONObject();
        reqData.put("command","1000");
        reqData.put("type","1");  // 服务类型
        reqData.put("respType", respType);
        reqData.put("taskId", taskId);
        reqData.put("phoneNo", phoneNo);
        reqData.put("phonePwd",phonePwd);
        reqData.put("callback", callback);   // 异步返回地址
        reqData.put("name", name);
        reqData.put("smsCode", smsCode);
        reqData.put("imgCode", imgCode);
        reqData.put("idCard", idCard);       //身份证号
        // The timestamp is read here as the request is built, in epoch milliseconds, and stored as
        // a JSON number.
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
        reqData.put("type","1");//服务类型
        reqData.put("taskId", taskId);
        reqData.put("timestamp", System.currentTimeMillis());
        jso.put("reqData", reqData);
        return ms.getApiData(jso.toString(),apiCode);
    }
    public String   updateTask(String tokenId,String taskId,net.sf.json.JSONObject jsUpdate,String respType) throws Exception{
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");//api名称
        jso.put("tokenid", tokenId); //访问令牌
        // The caller's jsUpdate is not copied: these five keys overwrite any equal ones in it, and
        // it becomes reqData as it stands.
        jsUpdate.put("command","1002"); //任务更新
        jsUpdate.put("type","1");//服务类型
        jsUpdate.put("taskId", taskId);//任务标识
        jsUpdate.put("timestamp", System.currentTimeMillis());  //时间戳
        jsUpdate.put("respType", respType); //返回结果类型
        jso.put("reqData", jsUpdate);
        return ms.getApiData(jso.toString(),apiCode);
    }
    public String queryLoginVerifyCode(String tokenId,String taskId,String phoneNo) throws Exception {
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");      //api名称
        jso.put("tokenid", tokenId);         //访问令牌
        net.sf.json.JSONObject reqData  = new net.sf.json.JSONObject();
        // Only phoneNo and taskId go with this query; no code values or refresh flags are sent,
        // unlike command 1005 below.
        reqData.put("command","1004");       //登录验证码
        reqData.put("type","1");             //服务类别
        reqData.put("phoneNo", phoneNo);     //手机号码
        reqData.put("taskId", taskId);       //任务标识
        reqData.put("timestamp", System.currentTimeMillis());  //时间戳
        jso.put("reqData", reqData);
        return ms.getApiData(jso.toString(),apiCode);
    }
    public String getLoginVerifyCode(String tokenId,String taskId,String phoneNo,String refreshSMS,String refreshIMG,String requireIMG) throws Exception {
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");         //api名称
        jso.put("tokenid", tokenId);           //访问令牌
        net.sf.json.JSONObject reqData  = new net.sf.json.JSONObject();
        reqData.put("command","1005");        //登录验证码
        reqData.put("type","1");              //服务类别
        reqData.put("phoneNo", phoneNo);      //手机号码
        reqData.put("taskId", taskId);        //任务标识
        // The three flags are Strings passed through verbatim; this class neither checks nor
        // converts them, so valid values are whatever the remote side accepts.
        reqData.put("refreshSMS", refreshSMS);
        reqData.put("refreshIMG", refreshIMG);
        reqData.put("requireIMG", requireIMG);
        reqData.put("timestamp", System.currentTimeMillis());    //时间戳
        jso.put("reqData", reqData);
        return ms.getApiData(jso.toString(),apiCode);
    }
}
