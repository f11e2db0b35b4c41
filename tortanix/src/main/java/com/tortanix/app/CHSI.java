/*
 * Builds request envelopes for a remote task API with the service type fixed at "6" and returns
 * whatever a fresh MerchantServer's getApiData yields for each envelope plus the stored apiCode.
 * Every method nests a reqData object under apiName "PigeonApi" and the caller's token, sent under
 * the lowercase key "tokenid". Only the command code and extra fields differ: 1000 for createTask,
 * 1001 for queryTask and 1002 for updateTask. The calls share no state besides apiCode, and
 * nothing here catches the declared exceptions.
 */
package com.tortanix.app;

import com.tortanix.facade.MerchantServer;

public class CHSI {
    /**
     * The code given to this instance's constructor, read at call time.
     */
    private String apiCode = null;
    public CHSI(String apicode) {
        apiCode = apicode;
    }
    public String createTask(String tokenId,String taskId,String loginName,String loginPwd,String respType,String callback) throws Exception{
        MerchantServer ms = new MerchantServer();
        net.sf.json.JSONObject jso = new net.sf.json.JSONObject();
        jso.put("apiName","PigeonApi");
        jso.put("tokenid", tokenId);
        net.sf.json.JSONObject reqData  = new net.sf.json.JSONObject();
        reqData.put("command","1000");
        reqData.put("type","6");//服务类型
        reqData.put("respType", respType);
        reqData.put("taskId", taskId);
        reqData.put("loginName", loginName);
        reqData.put("loginPwd", loginPwd);
        reqData.put("callback", callback);//异步返回地址
        // The timestamp is read per call as epoch milliseconds and stored as a JSON number, so two
        // otherwise identical requests still differ.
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
        reqData.put("type","6");//服务类型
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
        // The caller's jsUpdate is written into, not copied: keys it already holds named command,
        // type, taskId, timestamp or respType are replaced, and the caller's object still carries
        // these values after the call.
        jsUpdate.put("command","1002");
        jsUpdate.put("type","6");//服务类型
        jsUpdate.put("taskId", taskId);
        jsUpdate.put("timestamp", System.currentTimeMillis());
        jsUpdate.put("respType", respType);
        jso.put("reqData", jsUpdate);
        return ms.getApiData(jso.toString(),apiCode);
    }
}
