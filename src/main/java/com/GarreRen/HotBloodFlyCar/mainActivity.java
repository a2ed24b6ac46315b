/*
 * Bridges the Unity game to native Android services. Methods called from Unity show toasts and
 * edit dialogs, open pages, report the SIM subscriber id and start purchases. Dialog, billing,
 * lifecycle and back-key events go back to Unity through UnitySendMessage, addressed to the object
 * named by COMMUNICATE. onCreate must run first: it registers this activity with CGameAlertDialog
 * and MMPurchase and makes it the IPurchase listener that receives onBillingFinish.
 */
package com.GarreRen.HotBloodFlyCar;

import android.os.Bundle;
import android.view.KeyEvent;

import com.GarreRen.IAP.MM.Globals;
import com.GarreRen.IAP.MM.IPurchase;
import com.GarreRen.IAP.MM.MMPurchase;
import com.GarreRen.IAP.MM.SimCardInfo;
import com.CGameDialog.CGameAlertDialog;
import com.CGameDialog.EditDialogParam;
import com.CGameDialog.ICGameAlertDialogCallBack;
import com.CGameDialog.SysCaller;
import com.CGameDialog.ToastParam;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class mainActivity extends UnityPlayerActivity implements ICGameAlertDialogCallBack , IPurchase
{
	final private String COMMUNICATE = "UiCommunicator";
	final private static String APPID = "YOUR_APP_ID";
	final private static String APPKEY = "YOUR_APP_KEY";
	
	public mainActivity() 
	{
		
	}
	
	public void ShowToast(String inMessage,int inDuration,int inPos)
	{
		ToastParam param = new ToastParam();
		param.mMessage = inMessage;
		param.mDuration = inDuration;
		param.mShowPos = inPos;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.DIALOG_TOAST, param);
	}
	
	public void OpenWebSite(String inURL)
	{
		SysCaller.OpenWebSite(inURL);
	}
	
	public void RemindSMS(boolean inEnvent)
	{
	}
	
	/**
	 * Joins the three values into one query-style string, for example imei=A&spid=B&version=C.
	 * Globals holds it, and MMPurchase passes it as the first argument of every buy call.
	 */
	public void SetCallbackInfo(String imei, String spid, String version)
	{
		String info = "imei=" + imei + "&spid=" + spid + "&version=" + version;
		Globals.SetCallbackInfo(info);
	}
	
	public void ShowEditDialog(String inTitle, String inDefaultText)
	{
		EditDialogParam param = new EditDialogParam();
		param.mTitle = inTitle;
		param.mDefaultText = inDefaultText;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.DIALOG_EDIT, param);
	}
	
	/**
	 * Only queues the purchase: MMPurchase.order looks the id up in OrderItemMap and sends the buy
	 * request 3000 ms later. The outcome arrives later through onBillingFinish.
	 */
	public void Order(int inOrderID)
	{
		MMPurchase.Instance().order(inOrderID); 
	}
	
	public void CancelProcessDialog()
	{
		CGameAlertDialog.Instance().CancelProcessDialog();
	}
	
	/**
	 * Always replies through SetIMSICode, sending an empty string when no ready SIM is found, so
	 * Unity gets an answer either way.
	 */
	public void GetSimCardSubscriberId()
	{
		if(!SimCardInfo.Instance().IsSIM())
		{
			UnityPlayer.UnitySendMessage(COMMUNICATE, "SetIMSICode", "");
		}
		else
		{
			UnityPlayer.UnitySendMessage(COMMUNICATE, "SetIMSICode", SimCardInfo.Instance().GetSubscriberId());
		}
	}
	
	public void WarningInitException()
	{
		MMPurchase.Instance().WarningInitException();
	}

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		// Order matters here. MMPurchase.RegisterContext also starts SimCardInfo, and
		// MMPurchase.Init does nothing unless a context is already registered.
		CGameAlertDialog.Instance().RegisterContext(mainActivity.this);
		CGameAlertDialog.Instance().RegisterCallBack(mainActivity.this);
		MMPurchase.Instance().RegisterContext(mainActivity.this);
		MMPurchase.Instance().SetAppInfo(APPID, APPKEY);
		MMPurchase.Instance().Init(mainActivity.this);
    }
    
    protected void onDestroy ()
    {
    	MMPurchase.Instance().onDestory();
    	super.onDestroy(); 
    }

	@Override
	public void OnCancelClick(int inID) 
	{
		UnityPlayer.UnitySendMessage(COMMUNICATE, "AndroidCancelBack", "");
	}

	@Override
	public void OnOKClick(int inID) 
	{
		UnityPlayer.UnitySendMessage(COMMUNICATE, "AndroidOKBack", "");
	}

	@Override
	public void OnSingleChoiceChange(int inChoice) 
	{
		UnityPlayer.UnitySendMessage(COMMUNICATE, "AndroidSingleChoiceBack", Integer.toString(inChoice));
	}

	@Override
	public void OnInitFinish(int inCode) 
	{
	}
	
	protected void onResume() 
	{
		super.onResume();
		UnityPlayer.UnitySendMessage(COMMUNICATE, "OnProcessResume", "");
	};
	
	protected void onPause() 
	{
		super.onPause();
		UnityPlayer.UnitySendMessage(COMMUNICATE, "OnProcessPause", "");
	};
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean dispatch = true;
		int keyCode = event.getKeyCode();
		// Only the back key's press-down is taken over and forwarded as BACK. It returns true
		// without calling super, so the default handling of that event is skipped. Key-up and
		// every other key go to the normal dispatch.
		if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
		{
			UnityPlayer.UnitySendMessage(COMMUNICATE, "OnSystemKeyPress", "BACK");
		}
		else
		{
			dispatch = super.dispatchKeyEvent(event);
		}
		return dispatch;
	}

	@Override
	public void OnEditChange(String inText) 
	{
		UnityPlayer.UnitySendMessage(COMMUNICATE, "AndroidEditBack", inText);
	}

	@Override
	public void onBillingFinish(int inCode, String inPaycode, String inTradeID) 
	{
		// Packs both values as paycode@tradeID. On failure or cancel, tradeID is
		// BILL_FAILED_TRADE_ID. Either part can be null when IAPListener received no result map.
		String result = inPaycode + "@" + inTradeID;
		UnityPlayer.UnitySendMessage(COMMUNICATE, "OnBillingFinish", result);
	}
}
