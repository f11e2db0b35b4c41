/*
 * STAND-IN, not the platform: a plain replacement for the remote data-API platform (its sign-in
 * service and the service that drives other sites for the user), so that the project's programs
 * and tests run on this machine. It listens on the port of the LoginApi setting and serves the
 * path of each API setting. Every reply is computed from the request; nothing is crawled.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tortanix.util.PropertiesUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.codec.digest.DigestUtils;

public class PlatformStandIn implements HttpHandler {

	private static final List<String> APIS = Arrays.asList("LoginApi", "PigeonApi", "TrinityForceAPI",
			"bizSynchronyApi", "BizapiTask", "BizResult");
	/** Keys a PigeonApi call carries besides the task's own values. */
	private static final List<String> FIXED_KEYS = Arrays.asList("command", "type", "taskId", "timestamp",
			"respType", "callback");
	private static final String[][] CITIES = { { "白城", "220800" }, { "长春", "220100" }, { "吉林", "220200" } };

	private static HttpServer server;

	private final Map<String, String> apiByPath = new HashMap<String, String>();
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final Map<String, JSONObject> tasks = new ConcurrentHashMap<String, JSONObject>();
	private final Map<String, JSONObject> bizTasks = new ConcurrentHashMap<String, JSONObject>();

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Stand-in platform listening on " + PropertiesUtil.getStringValue("LoginApi")
				+ " and the other API paths of the settings");
	}

	/** Starts the stand-in once in this process, on the port of the LoginApi setting. */
	public static synchronized HttpServer start() throws IOException {
		if (server == null) {
			PlatformStandIn handler = new PlatformStandIn();
			for (String api : APIS) {
				handler.apiByPath.put(new URL(PropertiesUtil.getStringValue(api)).getPath(), api);
			}
			int port = new URL(PropertiesUtil.getStringValue("LoginApi")).getPort();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", handler);
			server.start();
		}
		return server;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String api = apiByPath.get(exchange.getRequestURI().getPath());
		JSONObject reply;
		try {
			reply = api == null ? error("404", "no such API") : answer(api, readForm(exchange.getRequestBody()));
		} catch (RuntimeException e) {
			reply = error("100001", e.toString());
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> readForm(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2) {
				form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
			}
		}
		return form;
	}

	private JSONObject answer(String api, Map<String, String> form) {
		if ("LoginApi".equals(api)) {
			String tokenid = UUID.randomUUID().toString();
			tokens.add(tokenid);
			return new JSONObject().element("code", "00").element("tokenid", tokenid);
		}
		String tokenid = form.get("tokenid");
		String jsonData = form.get("jsonData");
		if (tokenid == null || !tokens.contains(tokenid)) {
			return error("100007", "tokenid无效或已过期");
		}
		String checkCode = DigestUtils.md5Hex(jsonData + DigestUtils.md5Hex(form.get("apiCode") + tokenid));
		if (!checkCode.equals(form.get("checkCode"))) {
			return error("100004", "checkCode校验失败");
		}
		JSONObject req = JSONObject.fromObject(jsonData);
		if ("PigeonApi".equals(api)) {
			return pigeon(req);
		} else if ("TrinityForceAPI".equals(api)) {
			return trinity(req);
		} else if ("bizSynchronyApi".equals(api)) {
			return new JSONObject().element("code", "00").element("api", req.optString("api"))
					.element("search_key", req.optString("search_key")).element("result", bizRecord(req));
		} else if ("BizapiTask".equals(api)) {
			String id = UUID.randomUUID().toString();
			JSONObject task = new JSONObject().element("Id", id).element("Status", "RUNNING");
			bizTasks.put(id, JSONObject.fromObject(task).element("Result", bizRecord(req)));
			return new JSONObject().element("code", "00").element("Task", task);
		}
		return new JSONObject().element("code", "00").element("Task", bizTask(req.optString("taskid")));
	}

	private static JSONObject error(String code, String message) {
		return new JSONObject().element("code", code).element("message", message);
	}

	private static JSONObject bizRecord(JSONObject req) {
		return new JSONObject().element("name", req.optString("search_key")).element("source", req.optString("api"));
	}

	/** A task is RUNNING at its first look and FINISHED, with its result, after; an unknown id FAILED. */
	private JSONObject bizTask(String id) {
		JSONObject task = bizTasks.get(id);
		if (task == null) {
			return new JSONObject().element("Id", id).element("Status", "FAILED");
		}
		JSONObject seen = JSONObject.fromObject(task);
		if ("RUNNING".equals(seen.getString("Status"))) {
			seen.remove("Result");
		}
		task.element("Status", "FINISHED");
		return seen;
	}

	private static JSONObject trinity(JSONObject req) {
		JSONObject result = new JSONObject()
				.element("name", req.optString("name").matches("[\\u4e00-\\u9fa5]{2,}"))
				.element("id", req.optString("id").matches("\\d{17}[\\dXx]"))
				.element("cell", req.optString("cell").matches("1\\d{10}"));
		return new JSONObject().element("code", "00").element("meal", req.optString("meal"))
				.element("swift_number", UUID.randomUUID().toString()).element("result", result);
	}

	private JSONObject pigeon(JSONObject req) {
		String type = req.optString("type");
		String command = req.optString("command");
		if ("4".equals(type) || "5".equals(type)) {
			if ("1000".equals(command)) {
				return cities(req);
			} else if ("1001".equals(command)) {
				return loginTypes(req, type);
			} else if ("1002".equals(command)) {
				String city = cityName(req.optString("area_code"));
				return city == null ? failed(req, "未知的地区")
						: ok(req).element("result", new JSONObject().element("tips", city + "：请用" + loginLabel(type) + "或身份证号登录"));
			}
			// 1003 to 1005 are create, query and update for these types.
			command = "1003".equals(command) ? "1000" : "1004".equals(command) ? "1001" : "1005".equals(command) ? "1002" : "";
		} else if ("1".equals(type) && "1004".equals(command)) {
			return ok(req).element("need", new JSONObject().element("needCode", "img,sms"));
		} else if ("1".equals(type) && "1005".equals(command)) {
			return verifyCodes(req);
		}
		if ("1000".equals(command)) {
			JSONObject task = new JSONObject().element("type", type).element("taskStatus", "created")
					.element("data", values(req));
			tasks.put(req.optString("taskId"), task);
			return ok(req).element("taskStatus", "created");
		}
		JSONObject task = tasks.get(req.optString("taskId"));
		if (task == null) {
			return failed(req, "任务不存在");
		}
		if ("1001".equals(command)) {
			return query(req, task);
		} else if ("1002".equals(command)) {
			JSONObject answers = values(req);
			for (Object value : answers.values()) {
				if (!"".equals(value)) {
					task.getJSONObject("data").putAll(answers);
					task.element("taskStatus", "done");
					break;
				}
			}
			return ok(req).element("taskStatus", task.getString("taskStatus"));
		}
		return failed(req, "未知的命令");
	}

	private static JSONObject ok(JSONObject req) {
		return new JSONObject().element("returnCode", "00").element("taskId", req.optString("taskId"));
	}

	private static JSONObject failed(JSONObject req, String message) {
		return new JSONObject().element("returnCode", "01").element("taskId", req.optString("taskId"))
				.element("message", message);
	}

	private static JSONObject values(JSONObject req) {
		JSONObject values = new JSONObject();
		for (Object key : req.keySet()) {
			if (!FIXED_KEYS.contains(key)) {
				values.element((String) key, req.get(key));
			}
		}
		return values;
	}

	/** A created task is moved on to suspended with its need, or to done when it needs nothing. */
	private JSONObject query(JSONObject req, JSONObject task) {
		if ("created".equals(task.getString("taskStatus"))) {
			JSONObject need = need(task.getString("type"), task.getJSONObject("data"));
			task.element("taskStatus", need == null ? "done" : "suspended");
			if (need != null) {
				task.element("need", need);
			}
		}
		String status = task.getString("taskStatus");
		JSONObject reply = ok(req).element("taskStatus", status);
		if ("suspended".equals(status)) {
			reply.element("need", task.getJSONObject("need"));
		} else if ("done".equals(status)) {
			reply.element("data", task.getJSONObject("data"));
		}
		return reply;
	}

	private static JSONObject need(String type, JSONObject data) {
		if ("6".equals(type) || "4".equals(type)) {
			return new JSONObject().element("needCode", "img").element("img_base64", drawImage());
		} else if ("5".equals(type)) {
			return new JSONObject().element("needCode", "text").element("description", "请输入手机收到的验证码");
		} else if ("3".equals(type)) {
			return new JSONObject().element("needCode", "sms");
		}
		StringBuilder needCode = new StringBuilder();
		for (String field : "2".equals(type) ? new String[] { "loginName", "loginPwd", "authenticationCode" }
				: new String[] { "phonePwd", "name", "idCard" }) {
			if ("".equals(data.optString(field))) {
				needCode.append(needCode.length() == 0 ? "" : ",").append(field);
			}
		}
		return needCode.length() == 0 ? null : new JSONObject().element("needCode", needCode.toString());
	}

	private static JSONObject verifyCodes(JSONObject req) {
		JSONObject reply = ok(req);
		if ("1".equals(req.optString("refreshIMG"))) {
			reply.element("imgResult", new JSONObject().element("state", 0).element("img_base64", drawImage()));
		}
		if ("1".equals(req.optString("refreshSMS"))) {
			reply.element("smsResult", "".equals(req.optString("requireIMG"))
					? new JSONObject().element("state", 2).element("require", JSONArray.fromObject(new String[] { "imgCode" }))
					: new JSONObject().element("state", 0));
		}
		return reply;
	}

	private static JSONObject cities(JSONObject req) {
		JSONArray result = new JSONArray();
		for (String[] city : CITIES) {
			result.add(new JSONObject().element("cityName", city[0]).element("areaCode", city[1]));
		}
		return ok(req).element("result", result);
	}

	private static String cityName(String areaCode) {
		for (String[] city : CITIES) {
			if (city[1].equals(areaCode)) {
				return city[0];
			}
		}
		return null;
	}

	private static String loginLabel(String type) {
		return "4".equals(type) ? "公积金账号" : "社保账号";
	}

	private static JSONObject loginTypes(JSONObject req, String type) {
		if (cityName(req.optString("area_code")) == null) {
			return failed(req, "未知的地区");
		}
		JSONArray result = new JSONArray();
		result.add(loginType("1", "身份证号", "idCard"));
		result.add(loginType("2", loginLabel(type), "account"));
		return ok(req).element("result", result);
	}

	private static JSONObject loginType(String loginType, String label, String name) {
		JSONArray fields = new JSONArray();
		fields.add(new JSONObject().element("name", name).element("label", label));
		fields.add(new JSONObject().element("name", "password").element("label", "密码"));
		return new JSONObject().element("login_type", loginType).element("label", label).element("fields", fields);
	}

	/** A small PNG of four blocks in random colours, standing in for an image code. */
	private static String drawImage() {
		BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
		Random random = new Random();
		int[] colours = { random.nextInt(0x1000000), random.nextInt(0x1000000), random.nextInt(0x1000000),
				random.nextInt(0x1000000) };
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, colours[x / 15]);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Base64.getEncoder().encodeToString(png.toByteArray());
	}
}
