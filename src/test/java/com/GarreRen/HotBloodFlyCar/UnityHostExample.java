/*
 * Drives mainActivity through one game session under Robolectric and prints what happened instead
 * of asserting: a toast, a browser start, one edit dialog confirmed and one closed from outside,
 * an order and an unknown id, SIM queries, the back key, a single choice and teardown.
 */
package com.GarreRen.HotBloodFlyCar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.GarreRen.IAP.MM.MMPurchase;
import com.GarreRen.IAP.MM.OrderItemMap;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The start: plays the game's part, calling mainActivity as the game's scripts do, and prints every
// UnitySendMessage line and toast. mvn -q test -Dtest=UnityHostExample
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	@Test
	public void play()
	{
		ShadowLog.stream = System.out;
		ActivityController<mainActivity> controller = Robolectric.buildActivity(mainActivity.class).setup();
		mainActivity activity = controller.get();
		// Items must be registered before Order; id 9 below is left out to show the unknown-id
		// path.
		OrderItemMap.SetOrderUnit(1, "Nitro", "Nitro x10", "PAY001", 200);
		OrderItemMap.SetOrderUnit(2, "Car", "Red car", "PAY002", 600);

		activity.ShowToast("Welcome", Toast.LENGTH_SHORT, 1);
		idle();
		activity.OpenWebSite("http://localhost/");
		System.out.println("started: " + shadowOf(activity).getNextStartedActivity());
		activity.ShowEditDialog("Name", "Driver");
		idle();
		((AlertDialog)ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		activity.ShowEditDialog("Name", "Driver");
		idle();
		// Closes the second dialog without a button, so neither OK nor cancel reaches the game.
		activity.CancelProcessDialog();
		idle();
		activity.SetCallbackInfo("860000000000001", "7", "1.0");
		activity.Order(1);
		// The order's SDK call waits DELAY_SEND_MESSAGE on the paused clock; idle then delivers
		// the answer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMPurchase.DELAY_SEND_MESSAGE));
		idle();
		activity.Order(9);
		idle();
		activity.GetSimCardSubscriberId();
		activity.WarningInitException();
		idle();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.OnSingleChoiceChange(2);
		controller.pause().stop().destroy();
	}

	/**
	 * Counts the toasts already printed, so each idle prints only a newly shown one, the latest if
	 * several appeared.
	 */
	private int mToasts = 0;

	// runs what was posted to the UI thread and prints the toast it showed
	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
		if(ShadowToast.shownToastCount() > mToasts)
		{
			mToasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
