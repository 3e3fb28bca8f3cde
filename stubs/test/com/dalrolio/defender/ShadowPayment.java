// Stand-in for the game's native library, which is not in the project: it receives
// Payment.doPurchaseCallback under Robolectric and logs the five values that it is handed.
package com.dalrolio.defender;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Payment.class)
public class ShadowPayment {
	@Implementation
	protected static void doPurchaseCallback(int result, int category, int gross, int amount, int orderId) {
		Log.i("Game", "doPurchaseCallback " + result + " " + category + " " + gross + " " + amount + " " + orderId);
	}
}
