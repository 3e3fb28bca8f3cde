package com.zalvavex.payment.model;

import java.math.BigDecimal;

/**
 * An order at Payelex, as check_trans.php returns it.
 * 
 */
public class Order {

	/** What became of an order. */
	public enum Status {
		SUCCESS, PENDING, FAILED, CANCELLED
	}

	private String transId;
	private String orderId;
	private BigDecimal gross;
	private int amount;
	private String appId;
	private String uid;
	private Status status;
	private String channel;
	private String currency;
	private long timestamp;
	private long lastUpdate;
	private String description;
	private String productId;

	public void setTransId(String transId) {
		this.transId = transId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setGross(BigDecimal gross) {
		this.gross = gross;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * @param timestamp
	 *            The order's creation time.
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @param lastUpdate
	 *            The time of the order's last change.
	 */
	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * Getter of member productId.
	 * 
	 * @return productId, or null when the order names no product.
	 */
	public String getProductId() {
		return productId;
	}
}
