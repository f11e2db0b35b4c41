/*
 * Posts form-encoded parameters through one pooled Apache HttpClient, built once when the class
 * loads and shared by every caller. Each call converts the values to text, sends them as a UTF-8
 * body and reads the reply as UTF-8. It then closes the response so the connection goes back to
 * the pool.
 */
package com.tortanix.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Posts forms over one pooled HttpClient shared by the whole process.
 */
public class HttpConnectionManager4 {

	/**
	 * The same 30 seconds bounds connecting, waiting for a pooled connection and waiting between
	 * reply bytes.
	 */
	private static final int TIMEOUT_MS = 30 * 1000;

	/**
	 * A PoolingHttpClientConnectionManager left at its defaults allows 2 connections per route and
	 * 20 in total.
	 */
	private static final CloseableHttpClient client = HttpClients.custom()
			.setConnectionManager(new PoolingHttpClientConnectionManager())
			.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT_MS)
					.setConnectionRequestTimeout(TIMEOUT_MS).setSocketTimeout(TIMEOUT_MS).build())
			.build();

	/**
	 * Sends params as a UTF-8 form body and returns the reply body. A refused connection or a
	 * timeout throws IOException.
	 */
	public static String post(String url, Map<String, Object> params) throws IOException {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		for (Map.Entry<String, Object> param : params.entrySet()) {
			// String.valueOf turns a null value into the text "null" rather than leaving the
			// parameter out.
			form.add(new BasicNameValuePair(param.getKey(), String.valueOf(param.getValue())));
		}
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(form, StandardCharsets.UTF_8));
		// HTTP error statuses do not throw here; their body is returned like any other.
		CloseableHttpResponse response = client.execute(post);
		try {
			return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
		} finally {
			// Closing the response releases its connection back to the pool; a leaked response
			// would hold one of the route's two slots.
			response.close();
		}
	}
}
