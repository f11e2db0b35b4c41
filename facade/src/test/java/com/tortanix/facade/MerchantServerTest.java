/*
 * Tests MerchantServer against PlatformStandIn. A login followed by a call signed with the issued
 * token should succeed, and three kinds of bad input should each get their own error code. A call
 * to a literal URL that refuses connections should give an empty reply, and its retries should
 * show in what is printed to System.out.
 */
package com.tortanix.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Arrays;

import net.sf.json.JSONObject;

import org.junit.Test;

import stubs.PlatformStandIn;

public class MerchantServerTest {

	private final MerchantServer ms = new MerchantServer();

	/**
	 * Parses the reply as a JSON object and returns its code. json-lib's getString throws if the
	 * reply has no code key.
	 */
	private static String code(String reply) {
		return JSONObject.fromObject(reply).getString("code");
	}

	/**
	 * Builds the request envelope with the placeholder tokenid "t". The PlatformStandIn never
	 * issues "t", so a test that needs a real call must overwrite it.
	 */
	private static JSONObject request(String apiName, JSONObject reqData) {
		return new JSONObject().element("apiName", apiName).element("tokenid", "t").element("reqData", reqData);
	}

	@Test
	public void loginThenASignedCallIsAccepted() throws Exception {
		// start() only builds a server while none exists, so every test class in the JVM shares
		// one server.
		PlatformStandIn.start();
		JSONObject login = JSONObject.fromObject(ms.login("user", "pwd"));
		assertEquals("00", login.getString("code"));
		JSONObject request = request("TrinityForceAPI", new JSONObject().element("meal", "TelCheck_s"))
				.element("tokenid", login.getString("tokenid"));
		assertEquals("00", code(ms.getApiData(request.toString())));
	}

	@Test
	public void inputWithoutReqDataIsRefused() {
		assertEquals("200001", code(ms.getApiData("{\"apiName\":\"PigeonApi\",\"tokenid\":\"t\"}")));
	}

	@Test
	public void inputThatIsNotJsonIsRefused() {
		assertEquals("200002", code(ms.getApiData("reqData=1")));
	}

	@Test
	public void anOcrPhotoOver200KbIsRefused() {
		// 204801 characters is 200 * 1024 + 1, one byte over 200 KB.
		char[] photo = new char[204801];
		Arrays.fill(photo, 'A');
		JSONObject reqData = new JSONObject().element("meal", "OCRId").element("id_photo", new String(photo));
		assertEquals("1000015", code(ms.getApiData(request("PigeonApi", reqData).toString())));
	}

	@Test
	public void aLiteralUrlThatRefusesIsTriedThreeTimesThenGivesEmpty() throws Exception {
		// Binding to port 0 takes a free port, and closing the socket at once leaves a local port
		// that refuses connections.
		ServerSocket socket = new ServerSocket(0);
		String url = "http://127.0.0.1:" + socket.getLocalPort() + "/closed";
		socket.close();
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// The retry attempts only show in printed output, so System.out is captured; the finally
		// block restores it even if getApiData throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		String reply;
		try {
			reply = ms.getApiData(request(url, new JSONObject().element("meal", "x")).toString());
		} finally {
			System.setOut(out);
		}
		assertEquals("", reply);
		String log = new String(printed.toByteArray(), "UTF-8");
		// The test expects retry counts 1 and 2 in the log but not 3, plus the message that three
		// retries failed.
		assertTrue(log.contains("次数为：1") && log.contains("次数为：2") && !log.contains("次数为：3"));
		assertTrue(log.contains("3次重试失败!"));
	}
}
