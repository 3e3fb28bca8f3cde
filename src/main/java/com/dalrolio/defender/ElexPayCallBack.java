/*
 * Forwards every payment result unchanged to Payment's native purchase callback.
 */
package com.dalrolio.defender;

public class ElexPayCallBack extends PayCallBack {

	@Override
	public void onPayResult(int result, int category, int gross, int amount, int orderId) {		
		Payment.doPurchaseCallback(result, category, gross, amount, orderId);
	}

}
