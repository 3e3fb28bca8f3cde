package com.zalvavex.payment.android;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalvavex.payment.model.Order;
import com.zalvavex.payment.utils.HttpUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tool for getting payments from Payelex.
 * 
 */
public class Payelex {

	private Payelex() {

	}

	/** URL base of check_trans.php in production. */
	private static final String CHECK_URL_BASE = "http://pay.example/payelex/api/mobile/"
			+ "check_trans.php";

	/** URL base of log.php. */
	private static final String PAYMENT_LOG_URL = "http://pay.example/payelex/api/mobile/"
			+ "log.php";

	/** URL base of list_channels_mall.php in production. */
	private static final String PAYMENT_MALL_URL_BASE = "https://pay.example/payelex/api/mobile/"
			+ "list_channels_mall.php";

	/**
	 * URL base of list_channels_mall_sandbox.php in testing mode (test mode).
	 */
	private static final String PAYMENT_TEST_MALL_URL_BASE = "https://pay.example/payelex/api/mobile/"
			+ "list_channels_mall_sandbox.php";

	/**
	 * URL base of list_channels_sandbox.php in testing mode (test mode).
	 */
	private static final String PAYMENT_TEST_URL_BASE = "http://pay.example/payelex/api/mobile/"
			+ "list_channels_sandbox.php";

	/** URL base of list_channels.php in production. */
	private static final String PAYMENT_URL_BASE = "http://pay.example/payelex/api/mobile/"
			+ "list_channels.php";

	/** App's id */
	private static String appId = null;

	/** User's id */
	private static String uid = null;

	/** Telephone line1Number (phone number). */
	private static String phone = null;

	/** Callback for games. */
	private static CallbackGame callbackGame = null;

	/** Testing mode. */
	private static boolean isTest = true;

	/**
	 * Initiate payelex. This method should be called before all other method of
	 * payelex.
	 * 
	 * @param appId
	 *            The app's id.
	 * @param uid
	 *            The id of the user.
	 * @param callbackGame
	 *            Callback receiving the checked orders.
	 * @param isTest
	 *            true for testing mode (test mode), false for production mode.
	 */
	public static void init(String appId, String uid,
			CallbackGame callbackGame, boolean isTest) {
		Payelex.appId = appId;
		Payelex.uid = uid;
		Payelex.callbackGame = callbackGame;
		Payelex.isTest = isTest;

		check();
	}

	/**
	 * Send some statistics info.
	 * 
	 * @param context
	 *            It can be any kind of context for your convenience (its type
	 *            should be inherited from Context).
	 */
	protected static void sendLog(Context context) {
		if (appId == null || uid == null || callbackGame == null) {
			return;
		}

		JSONObject jo = new JSONObject();
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		try {
			jo.put("appId", appId);
			jo.put("line1Number", tm.getLine1Number());
			jo.put("simOperator", tm.getSimOperator());
			jo.put("simOperatorName", tm.getSimOperatorName());
			jo.put("simCountryIso", tm.getSimCountryIso());
			jo.put("networkType", tm.getNetworkType());
			jo.put("phoneType", tm.getPhoneType());
			jo.put("deviceSoftwareVersion", tm.getDeviceSoftwareVersion());

			Map<String, String> params = new HashMap<String, String>();
			params.put("params", jo.toString());

			HttpUtils.postRequest(PAYMENT_LOG_URL, params, 5);

		} catch (JSONException e) {
			Log.e("PayelexMobile", "send log failed");
		}
	}

	/**
	 * Get the URL of mall.
	 * 
	 * @param productId
	 *            The product's id.
	 * @param description
	 *            Description of the product.
	 * @param amount
	 *            The product's price.
	 * @param currency
	 *            The currency to pay.
	 * @param vamount
	 *            The virtual amount user will get after paying.
	 * 
	 * @return The URL in string type.
	 */
	protected static String mallUrl(String productId, String description,
			String amount, String currency, int vamount) {
		Map<String, String> params = new HashMap<String, String>();

		params.put("app_id", appId);
		params.put("uid", uid);
		params.put("product_id", productId);
		params.put("vamount", Integer.toString(vamount));
		params.put("description", description);
		params.put("amount", amount);
		params.put("currency", currency);
		params.put("phone", phone);
		params.put("type", "mobile");

		String url;
		if (isTest) {
			url = HttpUtils.buildUrl(PAYMENT_TEST_MALL_URL_BASE, params,
					"UTF-8");
		} else {
			url = HttpUtils.buildUrl(PAYMENT_MALL_URL_BASE, params, "UTF-8");
		}

		return url;
	}

	/**
	 * Get the payment URL.
	 * 
	 * @return The URL in string type.
	 */
	protected static String paymentURL() {
		String url;
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", appId);
		params.put("uid", uid);
		params.put("phone", phone);
		params.put("type", "mobile");

		if (isTest) {
			url = HttpUtils.buildUrl(PAYMENT_TEST_URL_BASE, params, "UTF-8");
		} else {
			url = HttpUtils.buildUrl(PAYMENT_URL_BASE, params, "UTF-8");
		}

		return url;
	}

	/**
	 * Check whether there are some new orders and invoke callback's onSuccess()
	 * if there's.
	 */
	public static void check() {
		check(1);
	}

	/**
	 * Check whether there are some new orders and invoke callback's onSuccess()
	 * if there's. This would retry check_trans.php for at most
	 * limit times if no order is returned.
	 * 
	 * @param limit
	 *            the max retry times.
	 */
	protected static void check(int limit) {
		if (limit < 0 || limit > 3) {
			limit = 1;
		}

		Log.d("PayelexMobile", "check transaction started");

		Map<String, String> params = new HashMap<String, String>();
		params.put("mod", "appspot_proxy");
		params.put("servlet", "order");
		params.put("host", "payelex");

		if (isTest) {
			params.put("host", "payelex-sandbox");
		}

		params.put("app_id", appId);
		params.put("uid", uid);

		int check_times = 0;
		String res = null;
		do {
			if (++check_times > 0) {
				try {
					Thread.sleep(1000 * Math.round(Math.pow(2, check_times)));
				} catch (InterruptedException e) {
					Log.d("PayelexMobile", "thread sleep interrupted");
				}
			}

			res = HttpUtils.postRequest(CHECK_URL_BASE, params, 10);
			Log.d("PayelexMobile", "check transaction returns:" + res);
		} while ((res == null || res.length() <= 0) && check_times < limit);

		// no order returned
		if (res == null || res.length() <= 0) {
			return;
		}

		try {
			JSONObject jo = new JSONObject(res);
			Order order = new Order();
			order.setTransId(jo.getString("trans_id"));
			order.setOrderId(jo.getString("order_id"));
			order.setGross(new BigDecimal(jo.getString("gross")));
			order.setAmount(jo.getInt("amount"));
			order.setAppId(jo.getString("app_id"));
			order.setUid(jo.getString("user_id"));
			order.setStatus(Order.Status.valueOf(jo.getString("status")));
			order.setChannel(jo.getString("channel"));
			order.setCurrency(jo.getString("currency"));
			order.setTimestamp(jo.getLong("created_time"));
			order.setLastUpdate(jo.getLong("updated_time"));

			if (jo.has("description")) {
				order.setDescription(jo.getString("description"));
			}

			if (jo.has("product_id")) {
				order.setProductId(jo.getString("product_id"));
			}

			callbackGame.onSuccess(order);

		} catch (JSONException e) {
			Log.e("PayelexMobile", "check transaction returns invalid result: ["
					+ res + "]");
			return;
		}

		// check whether there are more trans order
		check();
	}

	/**
	 * Get the telephone line1Number (maybe it is phone number) and write it to
	 * a static member.
	 * 
	 * @param context
	 *            It can be any kind of context for your convenience (its type
	 *            should be inherited from Context).
	 */
	protected static void setPhone(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		phone = tm.getLine1Number();
	}

	/**
	 * Getter of member appId.
	 * 
	 * @return appId
	 */
	public static String getAppId() {
		return appId;
	}

	/**
	 * Getter of member uid.
	 * 
	 * @return uid
	 */
	public static String getUid() {
		return uid;
	}

	/**
	 * Getter of member callbackGame.
	 * 
	 * @return callbackGame
	 */
	public static CallbackGame getCallbackGame() {
		return callbackGame;
	}
}
