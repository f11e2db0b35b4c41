package com.tortanix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tortanix.Console;

import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.PlatformStandIn;

public class ProgramsTest {

	private static final String[] NO_ARGS = new String[0];

	@BeforeClass
	public static void startStandIn() throws Exception {
		PlatformStandIn.start();
	}

	@Test
	public void bizSyncDemoPrintsTheRecord() throws Exception {
		String printed = Console.run(() -> BizSyncDemo.main(NO_ARGS));
		assertTrue(printed.contains("\"code\":\"00\""));
		assertTrue(printed.contains("\"name\":\"上海旭戈装饰工程有限公司\""));
	}

	@Test
	public void bizAsyncDemoPollsUntilTheTaskFinishes() throws Exception {
		String printed = Console.run(() -> BizAsyncDemo.main(NO_ARGS));
		assertTrue(printed.contains("\"Status\":\"RUNNING\""));
		assertTrue(printed.contains("\"Status\":\"FINISHED\""));
		assertTrue(printed.contains("扬州昊业新能源冷暖设备有限公司"));
	}

	@Test
	public void httsPosterTestPrintsTheTrinityReply() throws Exception {
		String printed = Console.run(() -> HttsPosterTest.main(NO_ARGS));
		assertTrue(printed.contains("\"meal\":\"TelCheck_s\""));
		// All three true means the demo sent a name of two or more Chinese characters, an
		// 18-character ID and an 11-digit cell starting with 1.
		assertTrue(printed.contains("\"result\":{\"name\":true,\"id\":true,\"cell\":true}"));
	}

	@Test
	public void getSyncResultRenewsAStaleToken() {
		JSONObject reqData = new JSONObject().element("api", "BizBasicInfo").element("search_key", "k");
		// "stale" was never issued, so a "00" code means getSyncResult got a new token and
		// retried.
		JSONObject request = new JSONObject().element("apiName", "bizSynchronyApi").element("tokenid", "stale")
				.element("reqData", reqData);
		JSONObject result = JSONObject.fromObject(BizSyncDemo.getSyncResult(request.toString()));
		assertEquals("00", result.getString("code"));
		assertEquals("k", result.getString("search_key"));
	}

	@Test
	public void bizAsyncDemoRenewsAStaleTokenForTheTaskAndItsResult() {
		JSONObject request = new JSONObject().element("apiName", "BizapiTask").element("tokenid", "stale")
				.element("reqData", new JSONObject().element("api", "BizInvestChange").element("search_key", "k"));
		String taskid = JSONObject.fromObject(BizAsyncDemo.genTaskid(request.toString())).getJSONObject("Task")
				.getString("Id");
		// The same stale token is reused for BizResult, and one look returns RUNNING, so FINISHED
		// means getAsyncResult both renewed the token and asked again.
		request.element("apiName", "BizResult").element("reqData", new JSONObject().element("taskid", taskid));
		JSONObject result = JSONObject.fromObject(BizAsyncDemo.getAsyncResult(request.toString()));
		assertEquals("FINISHED", result.getJSONObject("Task").getString("Status"));
	}
}
