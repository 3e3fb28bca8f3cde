/*
 * Checks that xingAnalytic's two tracking helpers reach the XingCloud analytics calls with their
 * arguments. It does this by reading the lines the logging stub writes under the XingCloud tag.
 */
package com.dalrolio.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XingAnalyticTest {

	@Test
	public void trackCountHandsOnTheCountEvent() throws Exception {
		Launcher.start();
		// The count event's log line lists the six strings and the count in the order passed,
		// separated by spaces.
		xingAnalytic.trackCount("upgrade", "tower", "2", "3", "4", "5", 7);
		assertTrue(Launcher.logged("XingCloud", "analytic trackEvent count upgrade tower 2 3 4 5 7"));
	}

	@Test
	public void trackPaymentHandsOnUserEvent11WithThePayment() throws Exception {
		Launcher.start();
		xingAnalytic.trackPayment("T1", "paypal", "0.99", "USD", "100", "gold");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("XingCloud");
		// Only the newest XingCloud line is read, so trackPayment must be the last call that logs
		// there.
		String msg = logs.get(logs.size() - 1).msg;
		// The user event goes out as number 11 with the package name as app id; uid and timestamp
		// come before "json=".
		assertTrue(msg, msg.startsWith("analytic trackUserEvent appId=com.dalrolio.defender event=11 "));
		// Everything after "json=" is the payment's JSON, and each argument is expected under the
		// key asserted below.
		JSONObject json = new JSONObject(msg.substring(msg.indexOf("json=") + 5));
		assertEquals("T1", json.getString("trans_id"));
		assertEquals("paypal", json.getString("channel"));
		assertEquals("0.99", json.getString("gross"));
		assertEquals("USD", json.getString("gcurrency"));
		assertEquals("100", json.getString("vamount"));
		assertEquals("gold", json.getString("vcurrentcy"));
	}
}
