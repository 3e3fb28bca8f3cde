/*
 * Hosts the Payelex payment page in a WebView. Required extras are checked, the phone number is
 * stored, the mall URL is built from the extras, and a statistics log is sent. When a page under
 * the checkout confirmation address finishes loading, the view switches to the success page and a
 * background thread checks for orders after a minute. The page's JavaScript can call the "android"
 * bridge with "callback" to check at once or with "back" to close.
 */
package com.zalvavex.payment.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class PayelexMobileMall extends Activity {

	/**
	 * Gives the anonymous WebChromeClient a reference to the activity.
	 */
	final Activity context = this;

	private final String googleurl = "https://sandbox.google.com/checkout/confirmation?";
	private final String successurl = "https://pay.example/payelex/api/mobile/status.php?status=success&request_only_locale=en";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		// A missing vamount defaults to 1, so it passes the check below.
		int vamount = getIntent().getIntExtra("vamount", 1);		
		String description = getIntent().getStringExtra("description");
		
		String gross = getIntent().getStringExtra("gross");
		String currency = getIntent().getStringExtra("currency");
		String productId = getIntent().getStringExtra("productId");

		// Check parameters.
		if (!(vamount > 0 && description != null && gross != null
				&& currency != null && productId != null)) {
			Log.e("PayelexMobile",
					"params error: [vamount=" + vamount + ",description="
							+ description + ",gross=" + gross + ",currency="
							+ currency + ",productId=" + productId + "]");
			// Returning right after finish skips all the WebView setup when any extra is invalid.
			finish();
			return;
		}

		// Must come before mallUrl, which puts the stored phone number into the query.
		Payelex.setPhone(this);

		// Initialize webView.
		WebView webView = new WebView(this);
		webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		// Turn on web JavaScript support.
		webView.getSettings().setJavaScriptEnabled(true);

		// Hide the vertical scroll bar.
		webView.setVerticalScrollBarEnabled(false);

		// Watch page loads for the checkout confirmation.
		webView.setWebViewClient(new PayViewClient());

		// Set webview's url.
		webView.loadUrl(Payelex.mallUrl(productId, description, gross, currency,
				vamount));

		// Add webView.
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		ll.addView(webView);
		setContentView(ll);

		// Add javascript interface.
		webView.addJavascriptInterface(new AndroidBridge(), "android");

		// Show loading progress in the window.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// WebView reports 0–100 and the window progress bar uses 0–10000, so 50 → 5000.
				context.setProgress(progress * 100);
			}
		});

		// Send statistics.
		Payelex.sendLog(this);
	}

	/**
	 * On the checkout confirmation page, shows the success page and checks
	 * for the order a minute later.
	 */
	private class PayViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
	    	super.onPageFinished(view, url);
	    	// Matches by substring, so any URL that contains the confirmation prefix triggers
	    	// this.
	    	if (url.contains(googleurl))
	    	{
	    		view.loadUrl(successurl);
	    		// Runs on its own thread because check blocks. With a limit of 3 it waits 2 s
	    		// before the first request and, while replies are empty, 4 s and then 8 s before
	    		// the retries.
	    		new Thread(new Runnable() {

					@Override
					public void run() {
					   try {
							Thread.sleep(60000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					   Payelex.check(3);				
					}
				}).start();	    		
	    	}
	    }
	}

	/**
	 * Called by the page's JavaScript as "android".
	 */
	private class AndroidBridge {
		public void call(final String arg) {
			// JavaScript bridge calls do not arrive on the main thread; posting runs the work on
			// the thread that created the handler at construction.
			handler.post(new Runnable() {
				public void run() {
					if (arg != null) {
						if (arg.equals("callback")) {
							Payelex.check(3);
						} else if (arg.equals("back")) {
							PayelexMobileMall.this.finish();
						}
					}
				}
			});
		}
	}

	/**
	 * Created during activity construction, so it is bound to the main thread's looper.
	 */
	private final Handler handler = new Handler();
}
