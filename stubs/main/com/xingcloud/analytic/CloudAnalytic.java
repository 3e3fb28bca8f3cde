// Stand-in for XingCloud's analytics SDK, which no registry serves: it logs each call that it receives.
package com.xingcloud.analytic;

import android.content.Context;
import android.util.Log;

import com.xingcloud.analytic.user.UserField;

public class CloudAnalytic {
	private static final CloudAnalytic INSTANCE = new CloudAnalytic();

	public static CloudAnalytic instance() {
		return INSTANCE;
	}

	public void setReportPolicy(int policy, Context context) {
		Log.i("XingCloud", "analytic setReportPolicy " + policy);
	}

	public void onCreate(Context context) {
		Log.i("XingCloud", "analytic onCreate");
	}

	public void onPause(Context context) {
		Log.i("XingCloud", "analytic onPause");
	}

	public void onResume(Context context) {
		Log.i("XingCloud", "analytic onResume");
	}

	public void onFinish(Context context) {
		Log.i("XingCloud", "analytic onFinish");
	}

	public void trackEvent(Context context, String event, String action, String level1, String level2,
			String level3, String level4, String level5, int count) {
		Log.i("XingCloud", "analytic trackEvent " + event + " " + action + " " + level1 + " " + level2 + " "
				+ level3 + " " + level4 + " " + level5 + " " + count);
	}

	public void trackUserEvent(Context context, UserField userField) {
		Log.i("XingCloud", "analytic trackUserEvent " + userField);
	}
}
