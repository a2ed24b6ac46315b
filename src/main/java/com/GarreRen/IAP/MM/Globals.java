/*
 * Process-wide holder for the callback string that mainActivity sets and MMPurchase reads when
 * buying.
 */
package com.GarreRen.IAP.MM;

public class Globals 
{
	private static String mCallbackInfo = null;
	
	public static String GetCallbackInfo()
	{
		return mCallbackInfo;
	}
	
	public static void SetCallbackInfo(String inCallbackInfo)
	{
		mCallbackInfo = inCallbackInfo;
	}
}
