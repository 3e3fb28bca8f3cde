package com.zalvavex.payment.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP helpers of Payelex.
 * 
 */
public class HttpUtils {

	private HttpUtils() {

	}

	/**
	 * Build a URL with a query string.
	 * 
	 * @param base
	 *            The URL without its query.
	 * @param params
	 *            The query's parameters; a null value stands as empty.
	 * @param charset
	 *            The charset to URL-encode the parameters in.
	 * 
	 * @return base, "?" and the encoded parameters joined by "&".
	 */
	public static String buildUrl(String base, Map<String, String> params,
			String charset) {
		return base + "?" + encode(params, charset);
	}

	/**
	 * POST the parameters form-encoded.
	 * 
	 * @param url
	 *            The URL to post to.
	 * @param params
	 *            The form's parameters.
	 * @param timeout
	 *            Connect and read timeout in seconds.
	 * 
	 * @return The answer's body, or null when the request fails.
	 */
	public static String postRequest(String url, Map<String, String> params,
			int timeout) {
		HttpURLConnection conn = null;
		try {
			byte[] body = encode(params, "UTF-8").getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout * 1000);
			conn.setReadTimeout(timeout * 1000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e("PayelexMobile", "POST " + url + " answered "
						+ conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream res = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				res.write(buf, 0, n);
			}
			in.close();
			return res.toString("UTF-8");
		} catch (IOException e) {
			Log.e("PayelexMobile", "POST " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String encode(Map<String, String> params, String charset) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				String value = e.getValue() == null ? "" : e.getValue();
				sb.append(URLEncoder.encode(e.getKey(), charset)).append('=')
						.append(URLEncoder.encode(value, charset));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(charset, e);
		}
		return sb.toString();
	}
}
