// Stand-in for the FeiFan SMS payment SDK (a billing service, not rebuilt). buy logs the request and
// answers the handler with what = the request code and obj = {"resultCode":N}. N is -1, unpaid:
// only a test's own call to SetResultCode gives another answer.
package com.feifan.pay;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class SDKManager
{
	public static final String TAG = "FeiFanPay";
	private static SDKManager mInstance = null;
	private static int mResultCode = -1;

	public static SDKManager getInstance(Context inContext)
	{
		if(mInstance == null)
		{
			mInstance = new SDKManager();
		}
		return mInstance;
	}

	// for tests only
	public static void SetResultCode(int inResultCode)
	{
		mResultCode = inResultCode;
	}

	public void online()
	{
		Log.i(TAG, "online");
	}

	public void buy(String inCallbackInfo, Handler inHandler, int inRequestCode, long inPrice, String inDesc, int inExtra)
	{
		Log.i(TAG, "buy " + inCallbackInfo + " price=" + inPrice + " desc=" + inDesc);
		inHandler.obtainMessage(inRequestCode, "{\"resultCode\":" + mResultCode + "}").sendToTarget();
	}
}
