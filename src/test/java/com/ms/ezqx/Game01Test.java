/*
 * Runs the game's jobs under Robolectric and checks each by what it leaves behind: window flags,
 * the latest dialog and log lines. Lua calls are read back from the Cocos2dxLuaJavaBridge log tag,
 * taking the newest entry after the main looper idles. Three tests launch the game first, while
 * the native listener and event tests call the payment classes without it.
 */
package com.ms.ezqx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.ms.payment.MoshiPayment;
import com.ms.payment.MoshiPaymentNativeListener;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Each job as the game runs it; `mvn -B test -Dtest=Game01Test#start` is the game's start. */
@RunWith(RobolectricTestRunner.class)
public class Game01Test {
	private static final String[] PAYCODES = { "30000871401404", "30000871401407", "30000871401405",
			"30000871401406", "30000871401403", "30000871401402", "30000871401401", "30000871401411",
			"30000871401408", "30000871401410", "30000871401409" };

	@SuppressWarnings("unchecked")
	private Game01 launch() throws Exception {
		// Finds the launcher activity through the package's launch intent instead of naming
		// Game01, so the cast below fails if another class is the launcher.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ms.ezqx");
		Class<? extends Activity> activity = (Class<? extends Activity>) Class
				.forName(intent.getComponent().getClassName());
		Game01 game = (Game01) Robolectric.buildActivity(activity, intent).setup().get();
		// Runs the work posted to the main looper during setup, so checks see its effects.
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	private static String lua() {
		// Idling first delivers posted messages, so the newest bridge line is the one this check
		// caused; an empty log makes the get throw.
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void start() throws Exception {
		Game01 game = launch();
		// Masking leaves only the keep-screen-on bit, so other window flags do not affect the
		// check.
		assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The latest dialog is taken as the progress dialog, which must exist but be closed once
		// launch has idled.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertNotNull(progress);
		assertFalse(progress.isShowing());
	}

	@Test
	public void buyEveryItemUnpaidThenPaid() throws Exception {
		Game01 game = launch();
		IAPListener billing = new IAPListener(game, new IAPHandler(game));
		// Items run from 1 to 11, one per PAYCODES entry, with callback id 40 + item: item 3
		// expects id 43 and paycode PAYCODES[2].
		for (int item = 1; item <= 11; item++) {
			// The order is expected to reach Lua first as failed for this item.
			MoshiPayment.startPay("" + item, 40 + item);
			assertEquals("callLuaFunctionWithString(" + (40 + item) + ", failed," + item + ")", lua());
			HashMap<String, String> paid = new HashMap<String, String>();
			paid.put("Paycode", PAYCODES[item - 1]);
			// Feeding code 102 with the item's paycode must report success under the same callback
			// id, so the PAYCODES order must match the item numbers.
			billing.onBillingFinish(102, paid);
			assertEquals("callLuaFunctionWithString(" + (40 + item) + ", success," + item + ")", lua());
		}
	}

	@Test
	public void payInfoHasNibblesSwappedAndNullWhenMissing() throws Exception {
		launch();
		// Expects exactly these three bytes from payinfo.dat and a null result for a name that
		// does not exist.
		assertArrayEquals(new byte[] { 0x14, 0x26, 0x13 }, MoshiPayment.getPayInfoData("payinfo.dat").array());
		assertNull(MoshiPayment.getPayInfoData("missing.dat"));
	}

	@Test
	public void nativeListenerReachesLua() {
		MoshiPaymentNativeListener listener = new MoshiPaymentNativeListener();
		// The pay id follows the status in the string, and the callback id comes first.
		listener.onBuyProductOK("5", 9);
		assertEquals("callLuaFunctionWithString(9, success,5)", lua());
		listener.onBuyProductFailed("6", 8);
		assertEquals("callLuaFunctionWithString(8, failed,6)", lua());
	}

	@Test
	public void gameEventsAreLogged() {
		MoshiPayment.onMissionBegin("m1");
		MoshiPayment.onMissionCompleted("m1");
		MoshiPayment.onMissionFailed("m2", "dead");
		MoshiPayment.onTdonEvent("boss");
		MoshiPayment.openUrl("http://localhost/");
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("e")) {
			// Removes a fixed prefix from each line tagged e and joins the lines with '|'. The
			// expected string lists the five events in call order, and mission ids and failure
			// reasons do not appear in it.
			log.append(item.msg.replace("aaaaaaaaaaaaaaaaaaaaaaaaaaa ", "")).append('|');
		}
		assertEquals("onMissionBegin |onMissionCompleted |onMissionFailed |onTdonEvent boss|"
				+ "openUrl~~~~~~~~~~~~~~~~ http://localhost/|", log.toString());
	}
}
