/*
 * Receives a purchase outcome; ElexPay calls it after a successful order.
 */
package com.dalrolio.defender;

public abstract class PayCallBack {
	public abstract void onPayResult(int result, int category, int gross, int amount, int orderId);
}
