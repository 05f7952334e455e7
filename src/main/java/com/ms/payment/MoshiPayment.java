/*
 * Static entry points for the game's payment calls. startPay forwards to Game01.startPay, init
 * stores the context, and the mission, event and url hooks only log. getPayInfoData reads an
 * asset, swaps the two 4-bit halves of each byte and returns the result in a ByteBuffer.
 */
package com.ms.payment;

import android.content.Context;
import android.util.Log;

import com.ms.ezqx.Game01;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.w3c.dom.Node;

public class MoshiPayment {
	/**
	 * Set by init; getPayInfoData needs it to reach the assets.
	 */
	private static Context m_sContext = null;

	public static void startPay(String pay_point, int cb) {
		Log.e("e", "aaaaaaaaaaaaaaaaaaaaaaaaaaa startPay~! "+pay_point);
		Log.e("e", "aaaaaaaaaaaaaaaaaaaaaaaaaaa startPay~! " + cb);
		Game01.startPay(pay_point, cb);
	}

	/**
	 * The listener argument is not stored anywhere.
	 */
	public static void init(Context context, MoshiPaymentListener listener) {
		m_sContext = context;
		payInfoInit();
	}

	public static void onMissionBegin(String missionName) {
		Log.e("e", "aaaaaaaaaaaaaaaaaaaaaaaaaaa onMissionBegin ");
	}

	public static void onMissionCompleted(String missionName) {
		Log.e("e", "aaaaaaaaaaaaaaaaaaaaaaaaaaa onMissionCompleted ");
	}

	public static void onMissionFailed(String missionName, String reason) {
		Log.e("e", "aaaaaaaaaaaaaaaaaaaaaaaaaaa onMissionFailed ");
	}

	public static void onTdonEvent(String eventName) {
		Log.e("e", "aaaaaaaaaaaaaaaaaaaaaaaaaaa onTdonEvent " + eventName);
	}

	public static void openUrl(String url) {
		Log.e("e", "aaaaaaaaaaaaaaaaaaaaaaaaaaa openUrl~~~~~~~~~~~~~~~~ "
				+ url);
	}

	/**
	 * Always returns null.
	 */
	public static MoshiPaymentListener getPurchaseListener() {
		Log.e("e", "aaaaaaaaaaaaaaaaaaaaaaaaaaa getPurchaseListener ");
		return null;
	}

	public static void payInfoInit() {
		Log.e("e", "aaaaaaaaaaaaaaaaaaaaaaaaaaa payInfoInit ");
	}

	public static void payItemInfoInit(Node node) {
		Log.e("e", "aaaaaaaaaaaaaaaaaaaaaaaaaaa payItemInfoInit~! ");
	}

	/**
	 * Sizes the array from available() and fills it with a single read. Returns null if opening or
	 * reading throws IOException.
	 */
	public static ByteBuffer getPayInfoData(String filePath) {

		ByteBuffer byteBuffer = null;
		try {
			InputStream file = m_sContext.getAssets().open(filePath);
			byte[] data = new byte[file.available()];
			file.read(data);

			// swap the high and low nibble of every byte
			for (int i = 0, j = data.length; i < j; ++i) {
				// For example, 0x3A becomes 0xA3; doing the swap twice gives back the original
				// byte.
				data[i] = (byte) (((data[i] & 0x0f) << 4) | ((data[i] & 0xf0) >> 4));
			}

			// After put the position sits at the limit, so callers must flip the buffer or use
			// absolute reads.
			byteBuffer = ByteBuffer.allocate(data.length);
			byteBuffer.put(data);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return byteBuffer;
	}
}
