/*
 * Sends purchase outcomes to Lua by calling the callback handle with "success,<payId>" or
 * "failed,<payId>", the same strings Game01's handler uses.
 */
package com.ms.payment;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class MoshiPaymentNativeListener extends MoshiPaymentListener {

	public static final int PAY_RESULT_FAILED = 0;
	public static final int PAY_RESULT_SUCCESS = 1;

	@Override
	public void onBuyProductFailed(String payId, int callback) {
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "failed,"+payId);
	}

	@Override
	public void onBuyProductOK(String payId, int callback) {

		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "success,"+payId);
	}

	public static native void PayCbNative(int type);
}
