/*
 * Reports a purchase's outcome, passing the pay id and callback number.
 */
package com.ms.payment;

public abstract class MoshiPaymentListener {
	public abstract void onBuyProductFailed(String payId, int callback);

	public abstract void onBuyProductOK(String payId, int callback);
}
