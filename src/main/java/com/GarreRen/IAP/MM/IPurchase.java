/*
 * Reports a finished purchase's result code, pay code and trade ID.
 */
package com.GarreRen.IAP.MM;

public interface IPurchase
{
	public void onBillingFinish(int inCode, String inPaycode, String inTradeID);
}
