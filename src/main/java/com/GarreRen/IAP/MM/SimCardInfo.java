/*
 * Singleton wrapper around TelephonyManager, started by MMPurchase.RegisterContext. It reports SIM
 * readiness, the device, SIM and subscriber ids, and the SIM operator code. The state and id
 * getters return false or an empty string while StartUp has not obtained the service.
 */
package com.GarreRen.IAP.MM;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimCardInfo 
{
	private static SimCardInfo mInstance = null;
	private TelephonyManager mTelephony = null;
	private Context mContext = null;
	private String mOperator = null;
	
	public static SimCardInfo Instance()
	{
		if(mInstance == null)
		{
			mInstance = new SimCardInfo();
		}
		return mInstance;
	}
	
	private SimCardInfo()
	{

	}
	
	public void StartUp(Context inContext)
	{
		mContext = inContext;
		if(mContext != null)
		{
			try
			{
				mTelephony = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * True only after one of the operator checks has read and cached the operator code, not after
	 * StartUp.
	 */
	public boolean IsStartUp()
	{
		return mOperator != null;
	}
	
	public boolean IsSIM()
	{
		if(mTelephony != null)
		{
			// Any state other than SIM_STATE_READY, such as absent or locked, counts as no SIM.
			return mTelephony.getSimState() == TelephonyManager.SIM_STATE_READY;
		}
		return false;
	}
	
	public String GetDeviceId()
	{
		String id = "";
		if(mTelephony != null)
		{
			id = mTelephony.getDeviceId();
		}
		return id;
	}
	
	public String GetSimSerialNumber()
	{
		String id = "";
		if(mTelephony != null)
		{
			id = mTelephony.getSimSerialNumber();
		}
		return id;
	}
	
	public String GetSubscriberId()
	{
		String id = "";
		if(mTelephony != null)
		{
			// The platform call itself may return null, so the empty-string fallback covers only a
			// missing service.
			id = mTelephony.getSubscriberId();
		}
		return id;
	}
	
	public boolean IsMobile()
	{
		// The operator code is read once and cached in mOperator. Later calls and the other two
		// checks reuse it.
		if(mOperator == null)
		{
			mOperator = mTelephony.getSimOperator();
		}
		if(mOperator != null)
		{
			return mOperator.equals("46000") || mOperator.equals("46002") || mOperator.equals("46007");
		}
		return false;
	}
	
	public boolean IsUnicom()
	{
		if(mOperator == null)
		{
			mOperator = mTelephony.getSimOperator();
		}
		if(mOperator != null)
		{
			return mOperator.equals("46001");
		}
		return false;
	}
	
	public boolean IsTel()
	{
		if(mOperator == null)
		{
			mOperator = mTelephony.getSimOperator();
		}
		if(mOperator != null)
		{
			return mOperator.equals("46003");
		}
		return false;
	}
}
