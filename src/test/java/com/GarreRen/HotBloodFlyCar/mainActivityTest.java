/*
 * Checks mainActivity as the game's bridge under Robolectric: each call the game makes must show
 * the right toast, dialog or intent, or send the right UnitySendMessage lines, which UnityPlayer
 * logs and sent() reads back. setUp starts the activity, which already sends OnProcessResume and
 * logs the SDK's online call, and registers item 1. tearDown puts SDKManager's static result back
 * to unpaid so it cannot leak into later tests. UI work and orders are posted to the paused main
 * looper, so tests must idle it, and for orders first advance its clock by DELAY_SEND_MESSAGE.
 */
package com.GarreRen.HotBloodFlyCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.GarreRen.IAP.MM.MMPurchase;
import com.GarreRen.IAP.MM.OrderItemMap;
import com.feifan.pay.SDKManager;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class mainActivityTest
{
	/**
	 * Trade ID the tests expect in OnBillingFinish when an order is not paid.
	 */
	private static final String ZEROS = "00000000000000000000";
	private ActivityController<mainActivity> mController;
	private mainActivity mActivity;

	@Before
	public void setUp()
	{
		mController = Robolectric.buildActivity(mainActivity.class).setup();
		mActivity = mController.get();
		OrderItemMap.SetOrderUnit(1, "Nitro", "Nitro x10", "PAY001", 200);
	}

	@After
	public void tearDown()
	{
		SDKManager.SetResultCode(-1);
	}

	private static List<String> logs(String inTag)
	{
		List<String> lines = new ArrayList<String>();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(inTag))
		{
			lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * Returns every UnitySendMessage so far, in order, as object.method(message), since each is
	 * logged under UnityPlayer's tag.
	 */
	private static List<String> sent()
	{
		return logs(UnityPlayer.TAG);
	}

	/**
	 * Runs what is due on the paused main looper without moving its clock, so a delayed send stays
	 * queued.
	 */
	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Shows a toast at place inPos and returns the gravity of the newest toast.
	 */
	private int toastGravity(int inPos)
	{
		mActivity.ShowToast("Place", Toast.LENGTH_SHORT, inPos);
		idle();
		return ShadowToast.getLatestToast().getGravity();
	}

	private AlertDialog showEditDialog()
	{
		mActivity.ShowEditDialog("Name", "Driver");
		idle();
		AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	// orders item 1 and runs the SDK's answer through to the game
	private void orderAndPay()
	{
		mActivity.SetCallbackInfo("860000000000001", "7", "1.0");
		mActivity.Order(1);
		// Waiting DELAY_SEND_MESSAGE makes the activity call buy; the idle after it delivers the
		// SDK's answer, which is posted to the handler.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMPurchase.DELAY_SEND_MESSAGE));
		idle();
	}

	@Test
	public void startPutsSdkOnline()
	{
		assertEquals(Arrays.asList("online"), logs(SDKManager.TAG));
	}

	@Test
	public void showToastAtPlaceAndDuration()
	{
		mActivity.ShowToast("Hi", Toast.LENGTH_LONG, 2);
		// Nothing is shown until the looper runs, so the toast is posted, not shown on the calling
		// thread.
		assertEquals(0, ShadowToast.shownToastCount());
		idle();
		assertEquals("Hi", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, toastGravity(1));
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, toastGravity(3));
		// Place 0 keeps the gravity a new Toast has by default.
		assertEquals(new Toast(mActivity).getGravity(), toastGravity(0));
	}

	@Test
	public void openWebSiteStartsBrowser()
	{
		mActivity.OpenWebSite("http://localhost/news");
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/news", intent.getDataString());
	}

	@Test
	public void editDialogOkSendsTextThenOk()
	{
		AlertDialog dialog = showEditDialog();
		EditText edit = (EditText)shadowOf(dialog).getView();
		assertEquals("Driver", edit.getText().toString());
		edit.setText("Ace");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The text arrives before OK, as the OK handler sends OnEditChange first.
		assertEquals(Arrays.asList("UiCommunicator.OnProcessResume()", "UiCommunicator.AndroidEditBack(Ace)",
				"UiCommunicator.AndroidOKBack()"), sent());
	}

	@Test
	public void editDialogCancelSendsCancel()
	{
		showEditDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Arrays.asList("UiCommunicator.OnProcessResume()", "UiCommunicator.AndroidCancelBack()"), sent());
	}

	@Test
	public void cancelProcessDialogClosesOpenDialog()
	{
		AlertDialog dialog = showEditDialog();
		mActivity.CancelProcessDialog();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void orderUnpaidAfterDelaySendsFailureAndToast()
	{
		// Registering id 1 again does not change what is ordered: the buy log and pay code below
		// still show setUp's entry.
		OrderItemMap.SetOrderUnit(1, "Other", "Other", "PAY999", 900);
		mActivity.SetCallbackInfo("860000000000001", "7", "1.0");
		mActivity.Order(1);
		// One millisecond short of the delay, the SDK has only logged online.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMPurchase.DELAY_SEND_MESSAGE - 1));
		assertEquals(Arrays.asList("online"), logs(SDKManager.TAG));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		idle();
		// SetCallbackInfo's values reach buy as imei, spid and version, along with the item's
		// price and description.
		assertEquals("buy imei=860000000000001&spid=7&version=1.0 price=200 desc=Nitro x10", logs(SDKManager.TAG).get(1));
		assertTrue(sent().contains("UiCommunicator.OnBillingFinish(PAY001@" + ZEROS + ")"));
		// SDKManager's default result, -1, gives zeros and the SMS error toast; compare -2, which
		// gives zeros without a toast.
		assertEquals(MMPurchase.SMS_ERROR_MESSAGE, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderPaidSendsMd5TradeId()
	{
		SDKManager.SetResultCode(0);
		orderAndPay();
		String last = sent().get(sent().size() - 1);
		// A paid result, 0, gives a 32-digit lowercase hex trade ID, the form MD5.md5 returns; the
		// line itself is the failure message.
		assertTrue(last, last.matches("UiCommunicator\\.OnBillingFinish\\(PAY001@[0-9a-f]{32}\\)"));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void orderCancelledSendsZerosWithoutToast()
	{
		SDKManager.SetResultCode(-2);
		orderAndPay();
		assertTrue(sent().contains("UiCommunicator.OnBillingFinish(PAY001@" + ZEROS + ")"));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void orderUnknownIdSendsNothing()
	{
		// An id never registered logs no buy and sends nothing after the start's resume.
		mActivity.Order(404);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMPurchase.DELAY_SEND_MESSAGE));
		assertEquals(Arrays.asList("online"), logs(SDKManager.TAG));
		assertEquals(Arrays.asList("UiCommunicator.OnProcessResume()"), sent());
	}

	@Test
	public void subscriberIdOnlyWhenSimReady()
	{
		TelephonyManager telephony = (TelephonyManager)mActivity.getSystemService(Context.TELEPHONY_SERVICE);
		// The subscriber ID is sent only while the SIM is ready; otherwise the message is empty.
		shadowOf(telephony).setSubscriberId("460001234567890");
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		mActivity.GetSimCardSubscriberId();
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		mActivity.GetSimCardSubscriberId();
		assertEquals(Arrays.asList("UiCommunicator.OnProcessResume()", "UiCommunicator.SetIMSICode(460001234567890)",
				"UiCommunicator.SetIMSICode()"), sent());
	}

	@Test
	public void warningInitExceptionShowsSimToast()
	{
		mActivity.WarningInitException();
		idle();
		assertEquals(MMPurchase.SIM_ERROR_MESSAGE, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pauseAndResumeReachGame()
	{
		// Each resume and pause sends one line; stop and destroy send nothing more.
		mController.pause().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("UiCommunicator.OnProcessResume()", "UiCommunicator.OnProcessPause()",
				"UiCommunicator.OnProcessResume()", "UiCommunicator.OnProcessPause()"), sent());
	}

	@Test
	public void backKeyGoesToGameOtherKeysToActivity()
	{
		// Back down is consumed and sent to the game without finishing the activity; back up and
		// other keys send nothing.
		assertTrue(mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(mActivity.isFinishing());
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(Arrays.asList("UiCommunicator.OnProcessResume()", "UiCommunicator.OnSystemKeyPress(BACK)"), sent());
	}

	@Test
	public void singleChoiceReachesGame()
	{
		mActivity.OnSingleChoiceChange(3);
		assertEquals("UiCommunicator.AndroidSingleChoiceBack(3)", sent().get(1));
	}
}
