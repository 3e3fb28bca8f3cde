// Stand-in for XingCloud's analytics SDK, which no registry serves.
package com.xingcloud.analytic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Xutils {
	public static String getGameAppId(Context context) {
		return context.getPackageName();
	}

	// A UUID made once and kept, so that it stays the same on one device.
	public static String generateUUID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("xingcloud", Context.MODE_PRIVATE);
		String uuid = prefs.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}
}
