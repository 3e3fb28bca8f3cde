/*
 * Tests how the mall handles the page's "callback" bridge call. The game first opens the mall for
 * category 4, and the test server is given a paid order. The logs then show whether the game was
 * credited and how many transaction checks ran.
 */
package com.zalvavex.payment.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.dalrolio.defender.Launcher;
import com.zalvavex.payment.PayelexServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CreditTest {

	/** Buys category 4 (19.99 USD), has the server hold its paid order less one field, and calls the page's "callback". */
	private void payWithout(String field) throws Exception {
		WebView webView = Launcher.openMall(Launcher.mallIntent(4));
		JSONObject order = new JSONObject().put("trans_id", "T1").put("order_id", "O1").put("gross", "19.99")
				.put("amount", 2500).put("app_id", Payelex.getAppId()).put("user_id", Payelex.getUid())
				.put("status", "SUCCESS").put("channel", "paypal").put("currency", "USD")
				.put("created_time", 1000).put("updated_time", 1001).put("product_id", "gold_2500");
		// A null field removes nothing, so the order stays whole for the success test.
		order.remove(field);
		PayelexServer.pay(order);
		// Clearing the logs here makes checks() and the Game log count only what the bridge call
		// triggers.
		ShadowLog.clear();
		Launcher.bridge(webView, "callback");
	}

	private int checks() {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PayelexMobile")) {
			n += item.msg.equals("check transaction started") ? 1 : 0;
		}
		return n;
	}

	@Test
	public void paidOrderCreditsTheGameAndChecksAgain() throws Exception {
		payWithout(null);
		// Gross "19.99" reaches the game as 1999, and amount 2500 arrives unchanged, for category
		// 4.
		assertTrue(Launcher.logged("Game", "doPurchaseCallback 0 4 1999 2500 0"));
		// After a credited order the mall checks once more; the server hands each order out only
		// once, so the second check finds nothing.
		assertEquals(2, checks());
	}

	@Test
	public void orderWithoutProductCreditsNothing() throws Exception {
		payWithout("product_id");
		assertTrue(ShadowLog.getLogsForTag("Game").isEmpty());
		assertTrue(Launcher.logged("com.dalrolio.defender", "No product id"));
	}

	@Test
	public void answerThatIsNoOrderCreditsNothing() throws Exception {
		payWithout("trans_id");
		assertTrue(ShadowLog.getLogsForTag("Game").isEmpty());
		// Without trans_id the answer is rejected as invalid, and no second check follows.
		assertTrue(Launcher.logged("PayelexMobile", "check transaction returns invalid result"));
		assertEquals(1, checks());
	}
}
