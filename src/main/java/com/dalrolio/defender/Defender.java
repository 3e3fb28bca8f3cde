/*
 * Runs the app's main activity and lifecycle. onCreate publishes the activity as the static root
 * that GamePrompt and xingAnalytic launch from, sets up the user and payment state, then starts
 * the XingCloud adapter and analytics. Pause, resume, focus, configuration and destroy events are
 * forwarded to both SDKs. Back asks for confirmation before finishing, and destroy ends the whole
 * process.
 */
package com.dalrolio.defender;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xingcloud.XingCloudAndroidAdapter;
import com.xingcloud.analytic.CloudAnalytic;

public class Defender extends Activity {

	static Activity mActivity;
	static Activity GetRootActivity(){
		return mActivity;
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Must run before Payment.InitPlatformInfo, because the non-debug ElexPay setup reads the
        // user ID from UserManager.
        UserManager.Instance().Init(this);
        Payment.InitPlatformInfo(this);
        //init xingcloud
		XingCloudAndroidAdapter.instance().onCreate(this);
		CloudAnalytic.instance().setReportPolicy(0, this);
		CloudAnalytic.instance().onCreate(this);
    }
    
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {		
	    XingCloudAndroidAdapter.instance().onWindowFocusChanged(this, hasFocus);
		super.onWindowFocusChanged(hasFocus);
	}
    
    @Override
    public void onDestroy() {
		XingCloudAndroidAdapter.instance().onDestroy(this);
		CloudAnalytic.instance().onFinish(this);
		super.onDestroy();
		// Killing the process after the SDK shutdown calls means static state such as mActivity
		// and Payment's singletons does not carry into the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first back press shows the dialog; repeats from a held key go to the default
		// handling in the else branch.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
            new AlertDialog.Builder(this)
            .setTitle(R.string.prompt)
            .setMessage(R.string.quit_desc)
            .setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        // Left empty: the dialog closes itself and the activity stays open.
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                        }
                    })
            .setPositiveButton(R.string.confirm,
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int whichButton) {
                            Defender.this.finish();
                        }
                    }).show();
            // Returning true consumes the key, so the default back handling does not finish the
            // activity before the user answers.
            result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
    
    @Override
	public void onPause() {
		XingCloudAndroidAdapter.instance().onPause(this);
		CloudAnalytic.instance().onPause(this);
		super.onPause();
	}

    @Override
	public void onResume() {
		XingCloudAndroidAdapter.instance().onResume(this);
		CloudAnalytic.instance().onResume(this);
		super.onResume();
	}
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
	    XingCloudAndroidAdapter.instance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}
}
