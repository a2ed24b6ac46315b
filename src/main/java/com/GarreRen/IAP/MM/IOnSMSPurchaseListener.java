/*
 * Result codes, map keys and a placeholder trade id shared by ZhongShouYouHandler, which builds
 * the result map, and IAPListener, which reads it.
 */
package com.GarreRen.IAP.MM;

import java.util.HashMap;

public interface IOnSMSPurchaseListener
{
	public static final int BILL_FINISH = 10001;
	public static final int BILL_FAILED = 10002;
	public static final int BILL_CANCEL = 10003;
	public static final String BILL_FAILED_TRADE_ID = "00000000000000000000";
	public static final int PAY_CODE = 20000;
	public static final int TRADE_ID = 20001;
	public void OnBillFinish(int inCode, HashMap<Integer, String> inBillResult);
}
