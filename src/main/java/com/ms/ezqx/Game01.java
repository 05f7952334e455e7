/*
 * Hosts the Cocos2d-x game and runs its in-app purchases through the purchase SDK. A purchase
 * request comes in through startPay, which posts a message to mHandler with payAction set to 1.
 * The handler then calls order, which picks a paycode with selectItem and starts the SDK order.
 * IAPListener reports the outcome by setting payAction to 2 or 3 and posting again, and the
 * handler passes "success,<id>" or "failed,<id>" to the Lua callback. The static fields payAction,
 * payCallback and mPaycode are shared with IAPListener, and onCreate must finish before startPay
 * is called.
 */
package com.ms.ezqx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.ms.payment.MoshiPayment;
import com.ms.payment.MoshiPaymentNativeListener;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Game01 extends Cocos2dxActivity {
	/**
	 * Chosen by whoever posts to mHandler: startPay sets 1 and IAPListener sets 2 or 3. The
	 * handler reads it when the message runs, not when the message is sent.
	 */
	static int payAction = 0;
	/**
	 * Written by selectItem and read by order in the very next step.
	 */
	private static String mPaycode = "";
	public static Purchase purchase;
	private static Context context;
	private static IAPListener mListener;
	/**
	 * The Lua callback handle from the latest order; IAPListener copies it into msg.what so the
	 * result goes back to the same Lua function.
	 */
	public static int payCallback = 0;
	public static Activity fishActivity;
	public static Game01 game01;
	public static Handler mHandler;
	 private static String name;
	 private static float money;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private ProgressDialog mProgressDialog;

	static {
		// Runs once when the class loads, before onCreate.
		System.loadLibrary("game2");     

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		fishActivity = this;
		// Created here so showProgressDialog normally reuses this dialog instead of building its
		// own.
		mProgressDialog = new ProgressDialog(fishActivity);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		context = this;
		MoshiPayment.init(this, new MoshiPaymentNativeListener());
		IAPHandler iapHandler = new IAPHandler(this);
		// IAPListener casts its context to Game01, so it must be given this activity.
		mListener = new IAPListener(this, iapHandler);
		
		purchase = Purchase.getInstance();
		// If setAppInfo fails, the error is only logged and init is still attempted.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure nothing after this runs, so the dialog is never shown and game01 and
			// mHandler stay unassigned.
			return;
		}
		// IAPListener closes this dialog through dismissProgressDialog when a billing, query or
		// unsubscribe callback arrives.
		showProgressDialog();
		game01 = this;
		// Created in onCreate without a Looper argument, so it binds to the UI thread's looper and
		// order and the Lua calls run there.
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// msg.what carries the Lua callback handle and msg.obj carries the item id string.
				String payId = (String) msg.obj;
				int callback = msg.what;
				// payAction: 1 = start order, 2 = report success, 3 = report failure
				switch (payAction) {
				case 1:
					order(payId, callback);
					break;

				case 2:
					// For example, a successful item "7" sends "success,7" to the callback.
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "success,"+payId);
					break;
				case 3:
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "failed,"+payId);
					break;

				default:
					break;
				}
				return true;
			}

		});
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * selectItem must run first because purchase.order reads the mPaycode it sets; payCallback is
	 * saved so IAPListener can route the result.
	 */
	public static void order(String stype, int callback) {
		selectItem(stype);
	
		payCallback = callback;
		purchase.order(context, mPaycode, mListener);

	}

	
	/**
	 * Posts instead of calling order directly, so the order starts on mHandler's thread; mHandler
	 * must already exist from onCreate.
	 */
	public static void startPay(String payId, int callback) {
		Message msg = new Message();
		msg.what = callback;
		msg.obj = payId;
		payAction = 1;
		mHandler.sendMessage(msg);
	}

	/**
	 * Rebuilds the dialog if it is null and shows it only when hidden, so repeated calls don't
	 * stack dialogs.
	 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(fishActivity);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (! mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Does nothing when the dialog is null or already hidden, so the listener callbacks can call
	 * it every time.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			if ( mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();

			}
			
		}

	}
	/**
	 * Maps item ids "1" to "11" to a name, a price and a paycode; for example, "5" gives 25000金币
	 * at 3. IAPListener.selectPayId turns these same paycodes back into ids.
	 */
	public static void selectItem(String stype){
		if("1".equals(stype)){
			name = "攻击满级";
			money = 9;
			mPaycode = "30000871401404";
		}else if("2".equals(stype)){
			name = "必杀满级";
			money = 6;
			mPaycode = "30000871401407";
		}else if("3".equals(stype)){
			name = "生命满级";
			money = 8;
			mPaycode = "30000871401405";
		}else if("4".equals(stype)){
			name = "盟友满级";
			money = 7;
			mPaycode = "30000871401406";
		}else if("5".equals(stype)){
			name = "25000金币";
			money = 3;
			mPaycode = "30000871401403";
		}else if("6".equals(stype)){
			name = "50000金币";
			money = 5;
			mPaycode = "30000871401402";
		}else if("7".equals(stype)){
			name = "100000金币";
			money = 10;
			mPaycode = "30000871401401";
		}else if("8".equals(stype)){
			name = "礼包";
			money = 8;
			mPaycode = "30000871401411";
		}else if("9".equals(stype)){
			name = "原地复活";
			money = 2;
			mPaycode = "30000871401408";
		}else if("10".equals(stype)){
			name = "正版注册";
			money = 4;
			mPaycode = "30000871401410";
		}else if("11".equals(stype)){
			name = "快速过关";
			money = 3;
			mPaycode = "30000871401409";
		}else{
			name = "";
			money = 3;
			mPaycode = "30000870562903";
		}
	}

}
