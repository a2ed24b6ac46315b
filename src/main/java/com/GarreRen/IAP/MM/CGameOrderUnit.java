/*
 * Holds one purchasable item as built by OrderItemMap. GetOrderNum supplies the pay code reported
 * to listeners, while GetPrices and GetDesc feed the buy request.
 */
package com.GarreRen.IAP.MM;

public class CGameOrderUnit 
{
	private String mName = null;
	private String mOrderNum = null;
	private String mDesc = null;
	private long mPrices = 0;
	
	public CGameOrderUnit()
	{
		
	}
	
	public CGameOrderUnit(String inName, String inDesc, String inOrderNum, long inPrices)
	{
		mName = inName;
		mDesc = inDesc;
		mOrderNum = inOrderNum;
		mPrices = inPrices;
	}
	
	public String GetName()
	{
		return mName;
	}
	
	public String GetDesc()
	{
		return mDesc;
	}
	
	public String GetOrderNum()
	{
		return mOrderNum;
	}
	
	public long GetPrices()
	{
		return mPrices;
	}
}
