// Stand-in for the Payelex payment server, a billing service that is not rebuilt. It listens on
// 127.0.0.1 at the port that -Dhttp.proxyPort names, so that the code's pay.example URLs reach it.
// check_trans.php answers the oldest paid order held for the posted app_id and uid, each once, and
// an empty body (unpaid) when it holds none; only a test's own call to pay() puts an order there.
// log.php keeps the last params posted to it.
package com.zalvavex.payment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

public class PayelexServer {
	private static HttpServer server;
	private static final List<JSONObject> paid = new ArrayList<JSONObject>();
	private static volatile Map<String, String> lastLog;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
		server.createContext("/payelex/api/mobile/check_trans.php", exchange -> {
			Map<String, String> params = form(exchange);
			answer(exchange, take(params.get("app_id"), params.get("uid")));
		});
		server.createContext("/payelex/api/mobile/log.php", exchange -> {
			lastLog = form(exchange);
			answer(exchange, "");
		});
		server.start();
	}

	/** Holds a paid order for the app and user that its app_id and user_id name. */
	public static synchronized void pay(JSONObject order) {
		paid.add(order);
	}

	public static Map<String, String> lastLog() {
		return lastLog;
	}

	private static synchronized String take(String appId, String uid) {
		for (JSONObject order : paid) {
			if (order.optString("app_id").equals(appId) && order.optString("user_id").equals(uid)) {
				paid.remove(order);
				return order.toString();
			}
		}
		return "";
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
		while (body.hasNext()) {
			String[] pair = body.next().split("=", 2);
			params.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
		}
		return params;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
