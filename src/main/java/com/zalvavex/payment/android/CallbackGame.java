package com.zalvavex.payment.android;

import com.zalvavex.payment.model.Order;

/**
 * Callback through which Payelex tells the game what became of its orders.
 * 
 */
public abstract class CallbackGame {

	/**
	 * Called when the user cancelled the payment.
	 * 
	 * @return true if the game handled it.
	 */
	public abstract boolean onCancelled();

	/**
	 * Called for an order whose payment failed.
	 * 
	 * @param order
	 *            The failed order.
	 * @return true if the game handled it.
	 */
	public abstract boolean onFailed(Order order);

	/**
	 * Called for an order whose payment is not finished yet.
	 * 
	 * @param order
	 *            The pending order.
	 * @return true if the game handled it.
	 */
	public abstract boolean onPending(Order order);

	/**
	 * Called for a paid order: the game gives the user what was bought.
	 * 
	 * @param order
	 *            The paid order.
	 * @return true if the game credited it.
	 */
	public abstract boolean onSuccess(Order order);
}
