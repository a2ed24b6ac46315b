/*
 * Singleton that drives purchases through SDKManager. mainActivity registers a context, sets the
 * app info and calls Init, which creates the IAPListener, hands it to the ZhongShouYouHandler and
 * brings the SDK online. order looks up the item, stores it as the current order unit and posts it
 * to mHandler with a delay. mHandler then calls buy with mPayHandler as the result handler, and
 * that handler reads the current unit back through GetOrderUnit. Only one purchase is tracked at a
 * time.
 */
package com.GarreRen.IAP.MM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.CGameDialog.CGameAlertDialog;
import com.CGameDialog.ToastParam;
import com.feifan.pay.SDKManager;

public class MMPurchase 
{
	public static final String UNKNOW_ERROR = "未知错误!";
	public static final String SMS_ERROR_MESSAGE = "短信功能异常，请确认设备能否发送短信！";
	public static final String SMS_ERROR_NOT_CHINA_NET = "此版本只支持中国电信用户";
	public static final String SIM_ERROR_MESSAGE = "SIM卡数据异常，请检查SIM卡情况！";
	public static final String SMS_TIMEOUT_MESSAGE = "短信发送超时，请稍候重试！";
	public static final String UNKNOW_SOURCES = "谢谢您的支持，请从官方下载该应用！";
	private static MMPurchase mInstance = null;
	public static final int LOOK_FOR_INIT_STATE = 0;
	public static final int ORDER_ITEM = 1;
	public static final int DELAY_SEND_MESSAGE = 3000;
	private Intent mService = null;
	public SDKManager purchase;
	
	private String APP_ID;
	private String APP_KEY;
	
	private ZhongShouYouHandler mPayHandler = new ZhongShouYouHandler();
	private IAPListener mListener;
	private boolean mSDKInit = false;
	private Context mContext = null;
	private String mInitOrder = null;
	private String mInitPlatform = null;
	
	public static MMPurchase Instance()
	{
		if(mInstance == null)
		{
			mInstance = new MMPurchase();
		}
		return mInstance;
	}
	
	private CGameOrderUnit mOrderUnit = null;
	
	public void SetAppInfo(String appId,String appKey)
	{
		APP_ID=appId;
		APP_KEY=appKey;
	}
	
	public void RegisterContext(Context inContext)
	{
		mContext = inContext;
		SimCardInfo.Instance().StartUp(inContext);
	}
	
	public void SDKInit(boolean inInit)
	{
		mSDKInit = inInit;
	}
	
	public void UnRegisterContext()
	{
		mContext = null;
	}
	
	public void SetInitOrder(String inOrder, String inTargetPlatform)
	{
		mInitOrder = inOrder;
		mInitPlatform = inTargetPlatform;
	}
	
	public void SetOrderUnit(CGameOrderUnit inOrderUnit)
	{
		mOrderUnit = inOrderUnit;
	}
	
	public CGameOrderUnit GetOrderUnit()
	{
		return mOrderUnit;
	}
	
	public void onInitFinish()// 初始化完毕后的回调函数
	{
	}
	
	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler() 
	{
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			case ORDER_ITEM: 
				try {
					CGameOrderUnit orderUnit = (CGameOrderUnit)msg.obj;
					if(orderUnit != null)
					{
						System.out.println("order prices "+ orderUnit.GetPrices());
						purchase.buy(Globals.GetCallbackInfo(), mPayHandler,113,orderUnit.GetPrices(),orderUnit.GetDesc(), 0);
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			}

		}
	};
	
	public MMPurchase()
	{

	}
	
	public void Init(IPurchase inListner)
	{
		if(mContext != null)
		{
			mListener = new IAPListener(inListner);
			try 
			{
				mPayHandler.SetupParam(mListener);
				purchase = SDKManager.getInstance(mContext);
				purchase.online();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	public void order(int inOrderID)
	{
		// An unknown id is only logged, and no callback is sent for it.
		CGameOrderUnit orderUnit = OrderItemMap.GetOrderUnit(inOrderID);
		if(orderUnit == null)
		{
			System.out.println("Missing OrderUnit-" + inOrderID);
		}
		else
		{
			// Stored before the delayed send so that ZhongShouYouHandler can attribute the result
			// to this item. Another order placed within the 3000 ms wait replaces it.
			mOrderUnit = orderUnit;
			Message msg = mHandler.obtainMessage(ORDER_ITEM);
			msg.obj = orderUnit;
			mHandler.sendMessageDelayed(msg, DELAY_SEND_MESSAGE);
		}
	}
	
	public void ProcessBillingError(int inCode)
	{
		ToastParam param = new ToastParam();
		param.mShowPos = 3;
		switch(inCode)
		{
		// Only BILL_FAILED shows a toast, with SMS_ERROR_MESSAGE. Cancel and finish stay silent,
		// and other codes are ignored.
		case IOnSMSPurchaseListener.BILL_CANCEL:
			break;
		case IOnSMSPurchaseListener.BILL_FAILED:
			param.mMessage = SMS_ERROR_MESSAGE;
			CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.DIALOG_TOAST, param);
			break;
		case IOnSMSPurchaseListener.BILL_FINISH:
			break;
		}
	}
	
	public void WarningInitException()
	{
		ToastParam param = new ToastParam();
		param.mMessage = SIM_ERROR_MESSAGE;
		param.mShowPos = 3;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.DIALOG_TOAST, param);
	}
	
	public void onDestory()
	{
		if (mService != null)
			mContext.stopService(mService);
	}
}
