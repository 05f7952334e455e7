/*
 * Bound to the main looper so dialog work runs on the UI thread: INIT_FINISH closes the game's
 * progress dialog and prints msg.obj, and other codes are ignored.
 */
package com.ms.ezqx;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	private Game01 context;

	public IAPHandler(Game01 context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			context.dismissProgressDialog();
			System.out.println(msg.obj);
		}
	}
}
