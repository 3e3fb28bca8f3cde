/*
 * Tests HttpUtils: how buildUrl encodes in two charsets, and that postRequest returns null when no
 * server answers.
 */
package com.zalvavex.payment.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

	@Test
	public void buildUrlEncodesTheParamsInTheCharset() {
		// LinkedHashMap keeps insertion order, so the expected query string is fixed.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("description", "100 Gold & más");
		params.put("phone", null);
		// URLEncoder turns the space into +, & into %26, and á into its UTF-8 bytes %C3%A1; the
		// null phone becomes an empty value.
		assertEquals("http://h/p?description=100+Gold+%26+m%C3%A1s&phone=", HttpUtils.buildUrl("http://h/p", params, "UTF-8"));
		// In ISO-8859-1, á is the single byte %E1.
		assertEquals("http://h/p?description=100+Gold+%26+m%E1s&phone=", HttpUtils.buildUrl("http://h/p", params, "ISO-8859-1"));
	}

	@Test
	public void postRequestAnswersNullWhenItFails() {
		// No payment server runs in this test: the connection is refused.
		assertNull(HttpUtils.postRequest("http://pay.example/payelex/api/mobile/log.php", new LinkedHashMap<String, String>(), 5));
	}
}
