package com.ms.payment;

public abstract class MoshiPaymentListener {
	public abstract void onBuyProductFailed(String paramString, int paramInt);

	public abstract void onBuyProductOK(String paramString, int paramInt);
}
