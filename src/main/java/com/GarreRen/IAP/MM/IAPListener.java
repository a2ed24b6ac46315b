/*
 * Converts a billing result map into the IPurchase callback. It takes the pay code, keeps the
 * trade id only on BILL_FINISH and asks MMPurchase to show an error for any other code. It then
 * forwards all three values.
 */
package com.GarreRen.IAP.MM;

import java.util.HashMap;

public class IAPListener implements IOnSMSPurchaseListener
{
	private IPurchase mListener = null;
	
	public IAPListener()
	{
		
	}
	
	public IAPListener(IPurchase inListener)
	{
		mListener = inListener;
	}
	
	@Override
	public void OnBillFinish(int inCode, HashMap<Integer, String> inBillResult) 
	{
		String paycode = null;
		String tradeID = IOnSMSPurchaseListener.BILL_FAILED_TRADE_ID;
		if(inBillResult != null)
		{
			paycode = inBillResult.get(IOnSMSPurchaseListener.PAY_CODE);
		}
		if(inCode == IOnSMSPurchaseListener.BILL_FINISH)
		{
			if(inBillResult != null)
			{
				tradeID = inBillResult.get(IOnSMSPurchaseListener.TRADE_ID);
			}
		}
		else
		{
			MMPurchase.Instance().ProcessBillingError(inCode);
		}
		if(mListener != null)
		{
			mListener.onBillingFinish(inCode, paycode, tradeID);
		}
	}
}
