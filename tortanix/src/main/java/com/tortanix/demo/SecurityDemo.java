/*
 * Runs an interactive console walk-through of a Security task: log in for a token, find the area
 * code of a fixed city, show that area's login tips and login types, read the chosen type's fields
 * from standard input, create the task, then poll it until it ends. The token and a locally
 * generated task id go to every Security call, and the single static Security instance and Scanner
 * are shared by main, commResponse and updateTask. commResponse needs the createTask reply, since
 * it takes the task id and return code from it, and hands each suspended task to updateTask, which
 * asks the user for the needed value and posts it.
 */
package com.tortanix.demo;

import com.tortanix.app.Security;
import com.tortanix.facade.MerchantServer;
import com.tortanix.util.ImgUtil;
import com.tortanix.util.PigeonUtil;

import java.util.Scanner;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SecurityDemo {
    /**
     * Declared before app so it is already assigned when the static initializer builds app; the
     * same code is sent again at login.
     */
    private static String APICODE = "";
    private static Security app = new Security(APICODE);
    /**
     * Replaced by a new Scanner on System.in before each prompt.
     */
    private static Scanner scan;

    /**
     * Returns the raw login reply; main reads its "code" and "tokenid" keys.
     */
    private static String getTokenId(String username, String password, String apiCode) throws Exception {
        MerchantServer ms = new MerchantServer();
        return ms.login(username, password, "LoginApi", apiCode);
    }

    /**
     * 可更新信息
     *      img          图片验证码
     *      text         文本信息
     */
    public static void updateTask(String tokenId, String taskId, String respType) throws Exception{
        // The task is queried again here because the current "need" object says which kind of
        // value to collect; if needCode holds neither keyword, js stays empty and an empty object
        // is posted.
        JSONObject js = new JSONObject();
        String data = app.queryTask(tokenId, taskId);
        JSONObject dataJson = JSONObject.fromObject(data);
        JSONObject needJson = dataJson.getJSONObject("need");

        String needCode = needJson.getString("needCode");
        // Keywords match case-insensitively as substrings, so a needCode such as "IMG_CODE" lowers
        // to "img_code" and takes this branch.
        if(needCode.toLowerCase().contains("img")) {
            // 解析并打印出图片, 存储在工程目录下
            String imgBase64 = needJson.getString("img_base64");
            ImgUtil.GenerateImage(imgBase64);
            System.out.println("请输入保存在本目录下的图片验证码:");
            scan = new Scanner(System.in);
            String imgCode = scan.nextLine();
            System.out.println("输入数据：" + imgCode);
            js.put("value", imgCode);
        } else if(needCode.toLowerCase().contains("text")) {
            System.out.println(needJson.getString("description") + ":");
            scan = new Scanner(System.in);
            String dataIn = scan.nextLine();
            System.out.println("输入数据：" + dataIn);
            js.put("value", dataIn);
        }

        System.out.println("post update:" + js);
        // respType is passed through unchanged; commResponse always supplies "1".
        app.updateTask(tokenId, taskId, js, respType);
    }

    private static void commResponse(String data, String tokenId) throws Exception{
        // taskId is read before the return code is checked, so the createTask reply must carry it
        // even when it reports a failure.
        String taskId = JSONObject.fromObject(data).getString("taskId");
        String returnCode = JSONObject.fromObject(data).getString("returnCode");
        if (!"00".equals(returnCode)) {
            System.out.println(PigeonUtil.unicodeToString(data));
            return;
        }

        String resTaskStatus = null;
        while(true){
            // The query runs before the sleep, so each pass handles the status fetched before its
            // 5 s wait.
            data = app.queryTask(tokenId, taskId);

            // 每隔5s查询一次taskid的状态，收到done或者failed才结束循环
            try {
                Thread.sleep(5 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            System.out.println(PigeonUtil.unicodeToString(data));

            JSONObject dataJson = JSONObject.fromObject(data);
            resTaskStatus = dataJson.getString("taskStatus");
            // Statuses other than the four named here are printed and polling simply continues.
            if("created".equals(resTaskStatus)){    // 等待执行，不调用updateTask
                System.out.println("Task has created");
            } else if("suspended".equals(resTaskStatus)){   // 暂停，等待用户输入，然后调用updateTask
                // After the update is posted the loop polls again, so a task can be suspended and
                // updated several times.
                updateTask(tokenId, taskId, "1");
            } else if("done".equals(resTaskStatus) || "failed".equals(resTaskStatus)){
                break;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        String userName = "";
        String passWord = "";

        /*
         * 登陆抓取平台 ，获得令牌tokenId
         */
        String loginResult = getTokenId(userName, passWord, APICODE);
        // Login success is judged by "code", while the later task calls report through
        // "returnCode".
        JSONObject json = JSONObject.fromObject(loginResult);
        if(!"00".equals(json.getString("code"))){
            System.out.println("error: " + json.getString("code"));
            return;
        }

        String tokenId = json.getString("tokenid");
        System.out.println(tokenId);

        // This id is used for the city, tip and login-element lookups and for createTask;
        // commResponse later takes the id from the createTask reply instead.
        String taskId = PigeonUtil.getUUID();
        System.out.println("taskId: " + taskId);

        String respType="1";
        String callback="";
        String cityName = "白城";

        JSONObject obj = JSONObject.fromObject(app.getCityList(tokenId, taskId));
        String returnCode = obj.getString("returnCode");
        if (!"00".equals(returnCode)) {
            System.out.println(obj);
            return;
        }
        // "result" holds the city list as a JSON string, so it is read as a string and parsed into
        // an array.
        JSONArray result = JSONArray.fromObject(obj.getString("result"));
        String areaCode = null;
        // Exact match on cityName; if no city matches, areaCode stays null and the demo stops.
        for(int i=0; i<result.size(); ++i) {
            JSONObject cityInfo = result.getJSONObject(i);
            if(cityInfo.getString("cityName").equals(cityName)) {
                areaCode = cityInfo.getString("areaCode");
                break;
            }
        }
        System.out.println(cityName + "areaCode: " + areaCode);
        if (areaCode == null) return;

        // 获取登录提示信息
        JSONObject tipInfo = JSONObject.fromObject(app.getLoginInfo(tokenId, taskId, areaCode));
        // Tips are optional, so they are printed only when the result object has them.
        if(tipInfo.getJSONObject("result").has("tips")){
            System.out.println(cityName + "登录提示: " + tipInfo.getJSONObject("result").getString("tips"));
        }

        // 获取登录方式和字段
        JSONArray loginEles = JSONObject.fromObject(app.getLoginEle(tokenId, taskId, areaCode)).getJSONArray("result");

        System.out.println("登录方式：");
        // The user must type one of these login_type values exactly, because selection below uses
        // String.equals.
        for(int i=0; i<loginEles.size(); ++i) {
            System.out.println(loginEles.getJSONObject(i).getString("login_type") + "(" + loginEles.getJSONObject(i).getString("label") + ")");
        }
        System.out.println("请选择登录方式（输入数字）：");
        scan = new Scanner(System.in);
        String loginType = scan.nextLine();
        System.out.println("输入数据：" + loginType);
        JSONObject jsCreate = new JSONObject();
        // Every element whose login_type matches adds its fields, each value stored under the
        // field's "name".
        for(int i=0; i<loginEles.size(); ++i) {
            JSONObject loginEle = loginEles.getJSONObject(i);
            if(loginEle.getString("login_type").equals(loginType)){
                JSONArray fields = loginEle.getJSONArray("fields");
                System.out.println(fields);
                for(int j=0; j<fields.size(); ++j){
                    System.out.println("请输入" + fields.getJSONObject(j).getString("label") + ":");
                    scan = new Scanner(System.in);
                    String dataIn = scan.nextLine();
                    System.out.println("输入数据：" + dataIn);
                    jsCreate.put(fields.getJSONObject(j).getString("name"), dataIn);
                }
            }
        }
        // Empty when no login type matched, or when the matched type defines no fields.
        if(jsCreate.size() == 0) {
            System.out.println("登录方式选择错误！请重新运行程序");
            return;
        }

        /*
         * 输入登录字段 提交任务
         */
        System.out.println("创建任务post数据：" + jsCreate);
        String data = app.createTask(tokenId, taskId, areaCode, loginType, jsCreate, respType, callback);
        // A createTask failure is signalled by a "code" key; any reply without one is passed on
        // for polling.
        if(JSONObject.fromObject(data).has("code")) {
            System.out.println("error: " + JSONObject.fromObject(data).getString("code"));
            return;
        }
        //获取任务结果
        commResponse(data, tokenId);
    }

}
