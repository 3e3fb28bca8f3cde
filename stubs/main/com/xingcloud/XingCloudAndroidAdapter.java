// Stand-in for XingCloud's game-platform SDK, which no registry serves: it logs each call that it receives.
package com.xingcloud;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

public class XingCloudAndroidAdapter {
	private static final XingCloudAndroidAdapter INSTANCE = new XingCloudAndroidAdapter();

	public static XingCloudAndroidAdapter instance() {
		return INSTANCE;
	}

	public void onCreate(Activity activity) {
		Log.i("XingCloud", "adapter onCreate " + activity.getLocalClassName());
	}

	public void onPause(Activity activity) {
		Log.i("XingCloud", "adapter onPause " + activity.getLocalClassName());
	}

	public void onResume(Activity activity) {
		Log.i("XingCloud", "adapter onResume " + activity.getLocalClassName());
	}

	public void onDestroy(Activity activity) {
		Log.i("XingCloud", "adapter onDestroy " + activity.getLocalClassName());
	}

	public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
		Log.i("XingCloud", "adapter onWindowFocusChanged " + activity.getLocalClassName() + " " + hasFocus);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("XingCloud", "adapter onConfigurationChanged " + newConfig);
	}
}
