package com.dalrolio.defender;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalvavex.payment.PayelexServer;
import com.zalvavex.payment.android.PayelexMobileMall;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

/** Starts Defender as Android does, on a device with a known id and Wi-Fi MAC, with the payment server's stand-in up. */
public class Launcher {
	public static final String DEVICE_ID = "356938035643809";
	public static final String MAC = "0a:1b:2c:3d:4e:5f";

	public static ActivityController<Defender> start() throws Exception {
		// Defender.onDestroy ends its process: each start is a new one, with Payment's statics unset.
		for (String name : new String[] { "productManager", "payCallBack", "elexPay" }) {
			Field field = Payment.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress(MAC);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		PayelexServer.start();
		return Robolectric.buildActivity(Defender.class).setup();
	}

	/** The intent with which the game's purchase of a category starts the mall. */
	public static Intent mallIntent(int category) throws Exception {
		Defender defender = start().get();
		Payment.puchase(category);
		return shadowOf(defender).getNextStartedActivity();
	}

	public static WebView openMall(Intent intent) {
		PayelexMobileMall mall = Robolectric.buildActivity(PayelexMobileMall.class, intent).setup().get();
		ViewGroup content = mall.findViewById(android.R.id.content);
		return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/** Calls the "android" bridge as the mall page's script does. */
	public static void bridge(WebView webView, String arg) throws Exception {
		Object bridge = shadowOf(webView).getJavascriptInterface("android");
		Method call = bridge.getClass().getMethod("call", String.class);
		call.setAccessible(true);
		call.invoke(bridge, arg);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(msg)) {
				return true;
			}
		}
		return false;
	}
}
