/*
 * Holds the user id in one lazily created shared instance; Init must run before GetUserID, which
 * returns null until then.
 */
package com.dalrolio.defender;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class UserManager {
	private static UserManager mInstance;
	private String mUserID;

	public static UserManager Instance() {
		if (mInstance == null) {
			mInstance = new UserManager();
		}
		return mInstance;
	}

	// The user's id: the device id, "-", and the Wi-Fi MAC address without its colons.
	public void Init(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// For example, device id 356938035643809 and MAC 0a:1b:2c:3d:4e:5f give
		// 356938035643809-0a1b2c3d4e5f.
		mUserID = tm.getDeviceId() + "-" + wm.getConnectionInfo().getMacAddress().replace(":", "");
	}

	public String GetUserID() {
		return mUserID;
	}
}
