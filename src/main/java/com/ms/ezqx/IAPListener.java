/*
 * Receives the purchase SDK's callbacks for the order started by Game01.order. onBillingFinish
 * turns the returned paycode back into an item id with selectPayId, sets Game01.payAction to 2 on
 * success or 3 otherwise, and posts to Game01.mHandler with Game01.payCallback as what. The init
 * result goes to IAPHandler as INIT_FINISH. The billing, query and unsubscribe callbacks print a
 * result text and close Game01's progress dialog.
 */
package com.ms.ezqx;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements
		OnPurchaseListener {
	/**
	 * The constructor casts its Context to Game01, so passing any other Context throws
	 * ClassCastException.
	 */
	private Game01 context;
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	/**
	 * Static and written only by selectPayId; an unmatched paycode leaves the previous value here,
	 * and that value is what gets reported.
	 */
	private static String payId = ""; 


	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (Game01)context;
		this.iapHandler = iapHandler;
	}


	/**
	 * The download and apply hooks are left empty.
	 */
	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap info) {
		Log.d(TAG, "billing finish, status code = " + code);
		// Starts as the success text; the default branch replaces it with the SDK's reason for the
		// code.
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		switch (code) {

		// codes treated as a successful order
		case 102:
		// Codes 102, 104 and 1001 all take the success path.
		case 104:
		case 1001:
			// With null info this breaks before any message is posted, so the game gets no result,
			// but the dialog is still closed.
			if (info == null)
				break;
			String leftday = (String) info.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				result += (",剩余时间 ： " + leftday);
			}
			String orderId = (String) info.get("OrderId");
			if (orderId != null && orderId.trim().length() != 0) {
				result += (",OrderID ： " + orderId);
			}
			String paycode = (String) info.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += (",Paycode:" + paycode);

			}
			String trade = (String) info.get("TradeID");
			if (trade != null && trade.trim().length() != 0) {
				result += (",tradeID:" + trade);
			}
			String ordertype = (String) info
					.get("OrderType");
			if (trade != null && trade.trim().length() != 0) {
				result += (",ORDERTYPE:" + ordertype);
			}
			// For example, "30000871401401" becomes "7", so Lua receives "success,7".
			selectPayId(paycode);
			Message msg1 = new Message();
			msg1.what = Game01.payCallback;
			msg1.obj = payId;
			// Must be set before sendMessage, since the handler decides what to do from payAction
			// when it runs.
			Game01.payAction = 2;
			Game01.mHandler.sendMessage(msg1);
		
			break;
		default:
			result = "订购结果：" + Purchase.getReason(code);
			// purchase failed: report the failure to the game

			String paycodefailed = info != null ? (String) info.get("Paycode") : null;
			// A null or unmatched paycode leaves payId unchanged, so the failure reports whatever
			// item id was set last.
			selectPayId(paycodefailed);
			Message msg2 = new Message();
			msg2.what = Game01.payCallback;
			msg2.obj = payId;

			Game01.payAction = 3;
			Game01.mHandler.sendMessage(msg2);

			break;
		}
		// Runs after every code, success or failure.
		context.dismissProgressDialog();
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		String result = "初始化结果：" + Purchase.getReason(code);
		// The reason text travels to iapHandler as the message object.
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		msg.obj = result;
		msg.sendToTarget();

	}

	@Override
	public void onQueryFinish(int code, HashMap info) {
		Log.d(TAG, "license finish, status code = " + code);
		String result = "查询成功,该商品已购买";
		iapHandler.obtainMessage(10002);
		switch (code) {
		case 101: // 该商品已购买，计费结束
			if (info == null)
				break;
			String leftday = (String) info.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				result += (",剩余时间 ： " + leftday);
			}
			String orderId = (String) info.get("OrderId");
			if (orderId != null && orderId.trim().length() != 0) {
				result += (",OrderID ： " + orderId);
			}
			String paycode = (String) info.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += (",Paycode:" + paycode);
			}
			break;
		default:
			result = "查询结果：" + Purchase.getReason(code);
			break;
		}
		System.out.println(result);

		context.dismissProgressDialog();
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		// Only prints the SDK's reason and closes the dialog.
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);

		context.dismissProgressDialog();
	}
	
	/**
	 * Inverse of Game01.selectItem, paycode to item id; anything unmatched, including null, leaves
	 * payId as it was.
	 */
	public static void selectPayId(String paycode){
		if("30000871401404".equals(paycode)){
			payId = "1";
		}else if("30000871401407".equals(paycode)){
			payId = "2";
		}else if("30000871401405".equals(paycode)){
			payId = "3";
		}else if("30000871401406".equals(paycode)){
			payId = "4";
		}else if("30000871401403".equals(paycode)){
			payId = "5";
		}else if("30000871401402".equals(paycode)){
			payId = "6";
		}else if("30000871401401".equals(paycode)){
			payId = "7";
		}else if("30000871401411".equals(paycode)){
			payId = "8";
		}else if("30000871401408".equals(paycode)){
			payId = "9";
		}else if("30000871401410".equals(paycode)){
			payId = "10";
		}else if("30000871401409".equals(paycode)){
			payId = "11";
		}
	}

}
