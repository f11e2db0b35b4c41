/*
 * Runs each demo's main through Console.run, feeding typed answers, against one PlatformStandIn
 * started for the class. Each test checks the prompts and JSON the demo printed. The image file
 * that ImgUtil writes is deleted after every test, so an image left by one test cannot satisfy
 * another test's file check.
 */
package com.tortanix.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortanix.Console;
import com.tortanix.app.TelecomOperator;
import com.tortanix.facade.MerchantServer;
import com.tortanix.util.ImgUtil;
import com.tortanix.util.PigeonUtil;

import java.io.File;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.PlatformStandIn;

/**
 * Each console program run to its end against the stand-in, answered at the keyboard.
 */
public class DemosTest {

	private static final String DONE = "\"taskStatus\":\"done\"";
	private static final String[] NO_ARGS = new String[0];

	@BeforeClass
	public static void startStandIn() throws Exception {
		PlatformStandIn.start();
	}

	@After
	public void removeImage() {
		new File(ImgUtil.IMAGE_FILE).delete();
	}

	@Test
	public void chsiDemoSavesTheImageCodeAndFinishes() throws Exception {
		String printed = Console.run(() -> CHSIDemo.main(NO_ARGS), "k7p2");
		assertTrue(printed.contains("请输入保存在本目录下的图片验证码"));
		assertTrue(new File(ImgUtil.IMAGE_FILE).length() > 0);
		assertTrue(printed.contains(DONE));
	}

	@Test
	public void creditDemoAsksEachMissingLoginFieldAndFinishes() throws Exception {
		// The three lines answer, in order, the prompts for the login values the created task
		// still lacks.
		String printed = Console.run(() -> CreditDemo.main(NO_ARGS), "zhangsan", "secret", "a1b2");
		assertTrue(printed.contains("请输入身份验证码"));
		assertTrue(printed.contains("\"login_pwd\":\"secret\""));
		assertTrue(printed.contains(DONE));
	}

	@Test
	public void ecommerceDemoAsksAnEmptyAnswerAgain() throws Exception {
		// The first answer is blank, so the SMS prompt should be printed a second time before
		// "123456" is taken.
		String printed = Console.run(() -> EcommerceDemo.main(NO_ARGS), "", "123456");
		// split drops trailing empty strings, so this count is right only because more output
		// follows the last prompt.
		assertEquals(2, printed.split("请输入短信验证码").length - 1);
		assertTrue(printed.contains("\"smsCode\":\"123456\""));
		assertTrue(printed.contains(DONE));
	}

	@Test
	public void fundDemoPicksTheCityAndLoginTypeAndFinishes() throws Exception {
		// "2" picks the second entry that loginTypes offers, the account login, which is why
		// "account" should carry gjj001. "k7p2" answers the image need that type 4 tasks get.
		String printed = Console.run(() -> FundDemo.main(NO_ARGS), "2", "gjj001", "secret", "k7p2");
		assertTrue(printed.contains("白城areaCode: 220800"));
		assertTrue(printed.contains("白城登录提示"));
		assertTrue(printed.contains("\"account\":\"gjj001\""));
		assertTrue(printed.contains(DONE));
	}

	@Test
	public void fundDemoStopsOnALoginTypeNotOffered() throws Exception {
		// "9" matches no login type that loginTypes offers, so the demo should stop before it
		// posts a create request.
		String printed = Console.run(() -> FundDemo.main(NO_ARGS), "9");
		assertTrue(printed.contains("登录方式选择错误！请重新运行程序"));
		assertFalse(printed.contains("创建任务post数据"));
	}

	@Test
	public void securityDemoAnswersTheTextNeedAndFinishes() throws Exception {
		// A type 5 task's need is the text description asking for the phone code, and the answer
		// should be sent back as "value".
		String printed = Console.run(() -> SecurityDemo.main(NO_ARGS), "1", "220802199001010000", "secret",
				"888888");
		assertTrue(printed.contains("请输入手机收到的验证码:"));
		assertTrue(printed.contains("\"value\":\"888888\""));
		assertTrue(printed.contains(DONE));
	}

	@Test
	public void telecomOperatorDemoSendsTheCodesAndThenThePhonePassword() throws Exception {
		String printed = Console.run(() -> TelecomOperatorDemo.main(NO_ARGS), "k7p2", "123456", "pwd123");
		assertTrue(printed.contains("\"smsResult\":{\"state\":0}"));
		assertTrue(printed.contains("服务密码错误，请输入正确的服务密码"));
		assertTrue(printed.contains("\"phonePwd\":\"pwd123\""));
		assertTrue(printed.contains(DONE));
	}

	@Test
	public void telecomOperatorDemoAsksForTheIdCardATaskNeeds() throws Exception {
		String tokenId = JSONObject.fromObject(new MerchantServer().login("user", "pwd")).getString("tokenid");
		String taskId = PigeonUtil.getUUID();
		new TelecomOperator("").createTask(tokenId, taskId, "", "pwd123", "1", "张三", "", "", "", "");
		String printed = Console.run(() -> TelecomOperatorDemo.updateTask(tokenId, taskId, "", "1"),
				"110101199001010000");
		assertTrue(printed.contains("请输入您的身份证号"));
	}

	@Test
	public void telecomOperatorDemoStopsWithoutAnImageCode() throws Exception {
		// A blank image code should stop the demo before any task status is printed.
		String printed = Console.run(() -> TelecomOperatorDemo.main(NO_ARGS), "");
		assertTrue(printed.contains("需要先提交图片验证码"));
		assertFalse(printed.contains("taskStatus"));
	}
}
