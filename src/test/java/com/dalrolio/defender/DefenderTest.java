/*
 * Robolectric tests of the game's main activity. One checks that starting it hands Payelex the app
 * id and user id, and that buying each product launches the mall with that product's extras. The
 * other checks that Back opens a quit dialog: Cancel keeps the activity, and Confirm finishes it,
 * after which destroying it reaches the XingCloud hooks.
 */
package com.dalrolio.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.zalvavex.payment.android.Payelex;
import com.zalvavex.payment.android.PayelexMobileMall;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DefenderTest {

	@Test
	public void startHandsPayelexTheUserAndSellsEachProduct() throws Exception {
		Defender defender = Launcher.start().get();
		assertEquals(defender.getString(R.string.payelex_app_id), Payelex.getAppId());
		// The expected uid is Launcher's DEVICE_ID, a dash, and its MAC without colons, as
		// UserManager builds it.
		assertEquals("356938035643809-0a1b2c3d4e5f", Payelex.getUid());
		// The loop walks every resource id from c1 through c6, so it reaches all six products only
		// while those strings get consecutive ids; each holds one product as JSON.
		for (int id = R.string.c1; id <= R.string.c6; id++) {
			JSONObject product = new JSONObject(defender.getString(id));
			Payment.puchase(product.getInt("category"));
			Intent mall = shadowOf(defender).getNextStartedActivity();
			assertEquals(PayelexMobileMall.class.getName(), mall.getComponent().getClassName());
			assertEquals(product.getInt("vamount"), mall.getIntExtra("vamount", 0));
			// The JSON key "desc" is checked against the intent's "description" extra.
			assertEquals(product.getString("desc"), mall.getStringExtra("description"));
			assertEquals(product.getString("gross"), mall.getStringExtra("gross"));
			assertEquals(product.getString("currency"), mall.getStringExtra("currency"));
			assertEquals(product.getString("productId"), mall.getStringExtra("productId"));
		}
		// A category past the six products is expected to start no activity.
		Payment.puchase(7);
		assertNull(shadowOf(defender).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeQuitting() throws Exception {
		ActivityController<Defender> controller = Launcher.start();
		Defender defender = controller.get();
		// Keys other than Back are not consumed and open no dialog.
		assertFalse(defender.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(defender.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(defender.getString(R.string.prompt), shadowOf(dialog).getTitle());
		assertEquals(defender.getString(R.string.quit_desc), shadowOf(dialog).getMessage());
		assertEquals(defender.getString(R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs whatever the click posted before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(defender.isFinishing());

		defender.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(defender.getString(R.string.confirm), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(defender.isFinishing());
		// Destroying the activity must reach both the adapter's onDestroy and the analytic
		// onFinish, which the XingCloud stubs log under that tag.
		controller.pause().stop().destroy();
		assertTrue(Launcher.logged("XingCloud", "adapter onDestroy Defender"));
		assertTrue(Launcher.logged("XingCloud", "analytic onFinish"));
	}
}
