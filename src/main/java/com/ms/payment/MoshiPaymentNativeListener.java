package com.ms.payment;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class MoshiPaymentNativeListener extends MoshiPaymentListener {

	public static final int PAY_RESULT_FAILED = 0;
	public static final int PAY_RESULT_SUCCESS = 1;

	@Override
	public void onBuyProductFailed(String paramString, int paramInt) {
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(paramInt, "failed,"+paramString);
	}

	@Override
	public void onBuyProductOK(String paramString, int paramInt) {

		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(paramInt, "success,"+paramString);
	}

	public static native void PayCbNative(int type);
}
