/*
 * Runs an interactive console walk-through of a telecom operator task: log in for a token, ask
 * which verification codes are needed before creation, collect an image code and/or SMS code,
 * create the task with phone number, service password, name, ID number and codes, then poll it
 * until it is done or failed. getImg saves the returned image through ImgUtil and getSMS waits and
 * retries while the service asks for a delay; both run before creation and again from updateTask
 * whenever a polled task is suspended. An image code is always read before an SMS is requested,
 * because it is passed along as requireIMG. The static TelecomOperator instance, Scanner, token
 * and task id tie the steps together, and a false return from updateTask ends polling.
 */
package com.tortanix.demo;

import com.tortanix.app.TelecomOperator;
import com.tortanix.facade.MerchantServer;
import com.tortanix.util.ImgUtil;
import com.tortanix.util.PigeonUtil;

import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import net.sf.json.JSONObject;

/*
 * 运营商
 */
public class TelecomOperatorDemo {
    /**
     * Declared before app so it is already assigned when the static initializer builds app.
     */
    private static String APICODE = "";
    private static TelecomOperator app = new TelecomOperator(APICODE);
    /**
     * Replaced by a new Scanner on System.in before each prompt.
     */
    private static Scanner scan;

    private static String getTokenId(String username, String password, String apiCode) throws Exception {
        MerchantServer ms = new MerchantServer();
        return ms.login(username, password, "LoginApi", apiCode);
    }

    /**
     * 可更新信息
     *      phonePwd    服务密码
     *      imgCode     图片验证码
     *      smsCode     短信验证码
     *      name        姓名
     *      idCard      身份证号
     */
    public static boolean updateTask(String tokenId, String taskId, String phoneNo, String respType) throws Exception{
        // Collects every value the suspended task asks for into one object and posts it; returns
        // false without posting when fetching an image or SMS code fails, which makes commResponse
        // stop polling.
        JSONObject js = new JSONObject();
        String data = app.queryTask(tokenId, taskId);
        JSONObject dataJson = JSONObject.fromObject(data);
        JSONObject needJson = dataJson.getJSONObject("need");

        // Each keyword is checked on its own against the lower-cased needCode, so one reply can
        // request several values: "imgCode,smsCode" lowers to "imgcode,smscode" and triggers both
        // the image and SMS prompts.
        String	needCode = needJson.getString("needCode");
        if(needCode.toLowerCase().contains("phonepwd")) {
            System.out.println("服务密码错误，请输入正确的服务密码:");
            scan = new Scanner(System.in);
            String phonePwd = scan.nextLine();
            System.out.println("输入数据：" + phonePwd);
            js.put("phonePwd", phonePwd);
        }
        // The image step comes before the SMS step so that the image code is already in js when
        // the SMS is requested.
        if(needCode.toLowerCase().contains("img")) {
            if(!getImg(tokenId, taskId, phoneNo)) return false;
            System.out.println("请输入保存在本目录下的图片验证码:");
            scan = new Scanner(System.in);
            String imgCode = scan.nextLine();
            System.out.println("输入数据：" + imgCode);
            js.put("imgCode", imgCode);
        }
        if(needCode.toLowerCase().contains("sms")) {
            // Falls back to "" when no image code was collected in this round.
            String requireIMG = js.optString("imgCode", "");
            if(!getSMS(tokenId, taskId, phoneNo, requireIMG)) return false;
            System.out.println("请输入收到的短信验证码:");
            scan = new Scanner(System.in);
            String smsCode = scan.nextLine();
            System.out.println("输入数据：" + smsCode);
            js.put("smsCode", smsCode);
        }
        if(needCode.toLowerCase().contains("name")) {
            System.out.println("请输入您的真实姓名:");
            scan = new Scanner(System.in);
            String name = scan.nextLine();
            System.out.println("输入数据：" + name);
            js.put("name", name);
        }
        if(needCode.toLowerCase().contains("idcard")) {
            System.out.println("请输入您的身份证号:");
            scan = new Scanner(System.in);
            String idCard = scan.nextLine();
            System.out.println("输入数据：" + idCard);
            js.put("idCard", idCard);
        }

        app.updateTask(tokenId, taskId, js, respType);
        return true;
    }

    /**
     * Returns true once an SMS has been sent (state 0). State 1 prints the required wait, sleeps a
     * fixed 5 s and calls itself again with the same arguments; for example a waitingTime of 12 is
     * retried after 5 s and again every 5 s while state stays 1. State 2 reports whether an image
     * code is required first and returns false, as does any other state or a non-"00" return code.
     */
    private static boolean getSMS(String tokenId, String taskId, String phoneNo, String requireIMG) throws Exception {
        // getImg passes the opposite pair of flags, "0" and "1", with no image code.
        String data = app.getLoginVerifyCode(tokenId, taskId, phoneNo, "1", "0", requireIMG);
        System.out.println(data);

        String returnCode = JSONObject.fromObject(data).getString("returnCode");
        if (!"00".equals(returnCode)) {
            System.out.println(PigeonUtil.unicodeToString(data));
            return false;
        }

        int state = JSONObject.fromObject(data).getJSONObject("smsResult").getInt("state");
        if (state == 0) {
            return true;
        }
        if (state == 1) {
            int waitingTime = JSONObject.fromObject(data).getJSONObject("smsResult").getInt("waitingTime");
            System.out.println("需要" + waitingTime + "秒后才能获取短信");
            try {
                TimeUnit.SECONDS.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (state == 2) {
            System.out.println(data);
            if( JSONObject.fromObject(data).getJSONObject("smsResult").getJSONArray("require").contains("imgCode"))
                System.out.println("需要先提交图片验证码");
            return false;
        } else{
            System.out.println("获取短信验证码失败");
            return false;
        }

        return getSMS(tokenId, taskId, phoneNo, requireIMG);
    }

    /**
     * Returns true only when the return code is "00" and imgResult.state is 0, after the base64
     * image has been written out by ImgUtil.
     */
    private static boolean getImg(String tokenId, String taskId, String phoneNo) throws Exception {
        String data = app.getLoginVerifyCode(tokenId, taskId, phoneNo, "0", "1", "");
        System.out.println(data);

        String returnCode = JSONObject.fromObject(data).getString("returnCode");
        if (!"00".equals(returnCode)) {
            System.out.println(PigeonUtil.unicodeToString(data));
            return false;
        }

        int state = JSONObject.fromObject(data).getJSONObject("imgResult").getInt("state");
        if (state == 0) {
            String imgBase64 = JSONObject.fromObject(data).getJSONObject("imgResult").getString("img_base64");
            ImgUtil.GenerateImage(imgBase64);
        } else{
            System.out.println("获取图片验证码失败");
            return false;
        }

        return true;
    }

    private static void commResponse(String data, String tokenId, String phoneNo) throws Exception{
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
                TimeUnit.SECONDS.sleep(5);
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
                boolean writeUpdate = updateTask(tokenId, taskId, phoneNo, "1");
                // Stops polling when updateTask could not get a verification code.
                if(!writeUpdate) break;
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
        JSONObject json = JSONObject.fromObject(loginResult);
        if(!"00".equals(json.getString("code"))){
            System.out.println("error: " + json.getString("code"));
            return;
        }

        String tokenId = json.getString("tokenid");
        System.out.println(tokenId);

        // Sent with the pre-creation code query and with createTask; commResponse later takes the
        // id from the createTask reply instead.
        String taskId = PigeonUtil.getUUID();
        System.out.println("taskId: " + taskId);

        String phoneNo = "";
        String phonePwd = "";

        String respType="1";
        String name="张三";
        String idCard="000000000000000000";
        String callback="";


        /*
         *获取图片验证码和短信验证码
         */

        String smsCode = "";
        String imgCode = "";
        String data = app.queryLoginVerifyCode(tokenId, taskId, phoneNo);
        System.out.println(data);

        String returnCode = JSONObject.fromObject(data).getString("returnCode");
        if (!"00".equals(returnCode)) {
            System.out.println(PigeonUtil.unicodeToString(data));
            return;
        }

        JSONObject dataJson = JSONObject.fromObject(data);
        JSONObject needJson = dataJson.getJSONObject("need");
        // needCode is read only when the need object has content, since getString throws on a
        // missing key; with an empty need object both codes keep their initial values.
        if(!needJson.isEmpty()) {
            String needCode = needJson.getString("needCode");
            if(needCode.toLowerCase().contains("img")) {
                // 获取图片验证码
                if(!getImg(tokenId, taskId, phoneNo)) return;
                System.out.println("请输入保存在本目录下的图片验证码:");
                scan = new Scanner(System.in);
                imgCode = scan.nextLine();
                System.out.println("输入数据：" + imgCode);
            }

            if (needCode.toLowerCase().contains("sms")) {
                // 获取短信验证码
                if(!getSMS(tokenId, taskId, phoneNo, imgCode)) return;
                System.out.println("请输入收到的短信验证码:");

                scan = new Scanner(System.in);
                smsCode = scan.nextLine();
                System.out.println("输入数据：" + smsCode);
            }
        }

        /*
         * 运营商提交数据包
         */
        data = app.createTask(tokenId, taskId, phoneNo, phonePwd, respType, name, idCard, smsCode, imgCode, callback);
        if(JSONObject.fromObject(data).has("code")) {
            System.out.println("error: " + JSONObject.fromObject(data).getString("code"));
            return;
        }

        //获取任务结果
        commResponse(data, tokenId, phoneNo);
    }

}
