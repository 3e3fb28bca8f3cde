/*
 * Tests the mall activity opened with the game's purchase intent. It covers the URL the WebView
 * loads and the device log posted to the test server. It also covers the error logged, with no
 * view built, when an extra is missing, and the switch to a success page after a checkout
 * confirmation, where the page's "back" call finishes the activity.
 */
package com.zalvavex.payment.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalrolio.defender.Launcher;
import com.zalvavex.payment.PayelexServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayelexMobileMallTest {

	@Test
	public void loadsTheMallAndPostsTheDeviceLog() throws Exception {
		WebView webView = Launcher.openMall(Launcher.mallIntent(1));
		String url = shadowOf(webView).getLastLoadedUrl();
		// Category 1 is the 100 Gold product at 0.99 USD; the intent's gross travels as the
		// "amount" query parameter.
		assertTrue(url, url.startsWith("https://pay.example/payelex/api/mobile/list_channels_mall.php?"));
		Uri uri = Uri.parse(url);
		assertEquals(Payelex.getAppId(), uri.getQueryParameter("app_id"));
		assertEquals(Payelex.getUid(), uri.getQueryParameter("uid"));
		assertEquals("gold_100", uri.getQueryParameter("product_id"));
		assertEquals("100", uri.getQueryParameter("vamount"));
		assertEquals("100 Gold", uri.getQueryParameter("description"));
		assertEquals("0.99", uri.getQueryParameter("amount"));
		assertEquals("USD", uri.getQueryParameter("currency"));
		assertEquals("mobile", uri.getQueryParameter("type"));
		// log.php receives a form whose "params" field is JSON holding at least the app id.
		JSONObject log = new JSONObject(PayelexServer.lastLog().get("params"));
		assertEquals(Payelex.getAppId(), log.getString("appId"));
	}

	@Test
	public void missingExtraLoadsNothing() throws Exception {
		Intent intent = Launcher.mallIntent(1);
		// Dropping one extra is enough to fail; the logged message lists all five extras, the
		// missing one as null.
		intent.removeExtra("productId");
		PayelexMobileMall mall = Robolectric.buildActivity(PayelexMobileMall.class, intent).setup().get();
		assertTrue(Launcher.logged("PayelexMobile", "params error: [vamount=100,description=100 Gold,gross=0.99,currency=USD,productId=null]"));
		// An empty content view means no WebView was added.
		assertEquals(0, ((ViewGroup) mall.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void checkoutConfirmationShowsSuccessAndBackFinishes() throws Exception {
		WebView webView = Launcher.openMall(Launcher.mallIntent(1));
		// Calling the client directly simulates the page finishing on a checkout confirmation URL,
		// which makes the mall load its own status page with status=success.
		shadowOf(webView).getWebViewClient().onPageFinished(webView,
				"https://sandbox.google.com/checkout/confirmation?order=1");
		assertEquals("https://pay.example/payelex/api/mobile/status.php?status=success&request_only_locale=en",
				shadowOf(webView).getLastLoadedUrl());
		Launcher.bridge(webView, "back");
		// The WebView's context is the mall activity itself, so it can be checked for finishing.
		assertTrue(((PayelexMobileMall) webView.getContext()).isFinishing());
	}
}
