/*
 * Tests MerchantServer's login and a signed call through PlatformStandIn, and the codes for
 * missing reqData, non-JSON input and an oversize OCR photo. The last test swaps a failing handler
 * onto the TrinityForceAPI path to count how often a failing post is tried before its IOException
 * reaches the caller.
 */
package com.tortanix.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.tortanix.util.PropertiesUtil;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import net.sf.json.JSONObject;

import org.junit.Test;

import stubs.PlatformStandIn;

public class MerchantServerTest {

	private final MerchantServer ms = new MerchantServer();

	/**
	 * Returns the reply's code; json-lib's getString throws when the key is missing.
	 */
	private static String code(String reply) {
		return JSONObject.fromObject(reply).getString("code");
	}

	@Test
	public void loginThenASignedCallIsAccepted() throws Exception {
		PlatformStandIn.start();
		JSONObject login = JSONObject.fromObject(ms.login("user", "pwd"));
		assertEquals("00", login.getString("code"));
		JSONObject request = new JSONObject().element("apiName", "TrinityForceAPI")
				.element("tokenid", login.getString("tokenid"))
				.element("reqData", new JSONObject().element("meal", "TelCheck_s").element("cell", "13800000000"));
		assertEquals("00", code(ms.getApiData(request.toString())));
	}

	@Test
	public void inputWithoutReqDataIsRefused() throws Exception {
		assertEquals("900002", code(ms.getApiData("{\"apiName\":\"PigeonApi\",\"tokenid\":\"t\"}")));
	}

	@Test
	public void inputThatIsNotJsonIsRefused() throws Exception {
		assertEquals("900003", code(ms.getApiData("reqData=1")));
	}

	@Test
	public void anOcrPhotoOver200KbIsRefused() throws Exception {
		// 204801 characters is 200 * 1024 + 1, just over the 200 KB limit.
		char[] photo = new char[204801];
		Arrays.fill(photo, 'A');
		JSONObject reqData = new JSONObject().element("meal", "ocrid").element("id_photo", new String(photo));
		JSONObject request = new JSONObject().element("apiName", "PigeonApi").element("tokenid", "t")
				.element("reqData", reqData);
		assertEquals("900001", code(ms.getApiData(request.toString())));
	}

	@Test
	public void aPostThatFailsIsTriedThreeTimesThenThrown() throws Exception {
		HttpServer server = PlatformStandIn.start();
		String path = new URL(PropertiesUtil.getStringValue("TrinityForceAPI")).getPath();
		AtomicInteger attempts = new AtomicInteger();
		server.createContext(path, exchange -> {
			attempts.incrementAndGet();
			throw new IOException("connection dropped");
		});
		JSONObject request = new JSONObject().element("apiName", "TrinityForceAPI").element("tokenid", "t")
				.element("reqData", new JSONObject().element("meal", "TelCheck_s"));
		try {
			ms.getApiData(request.toString());
			fail("no IOException");
		} catch (IOException expected) {
			// Three attempts should be made before the IOException propagates.
			assertEquals(3, attempts.get());
		} finally {
			server.removeContext(path);
		}
	}
}
