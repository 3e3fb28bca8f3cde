/*
 * Tests that GamePrompt's rate and share actions start intents carrying market_url: a direct
 * ACTION_VIEW for rating, and a plain-text send wrapped in a chooser for sharing.
 */
package com.dalrolio.defender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePromptTest {

	@Test
	public void rateOpensTheGamesLink() throws Exception {
		Defender defender = Launcher.start().get();
		GamePrompt.Rate();
		// Rate is handed no context, so its intent is read from the started-activity queue of the
		// activity Launcher made.
		Intent view = shadowOf(defender).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(GamePrompt.market_url, view.getDataString());
	}

	@Test
	public void shareSendsTheGamesLinkThroughTheChooser() throws Exception {
		Defender defender = Launcher.start().get();
		GamePrompt.share(0);
		Intent chooser = shadowOf(defender).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(GamePrompt.market_url, send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
