/*
 * Static registry from order id to CGameOrderUnit, filled through SetOrderUnit and read by
 * MMPurchase.order.
 */
package com.GarreRen.IAP.MM;

import java.util.HashMap;

public class OrderItemMap
{
	private static final String TAG = "OrderItem";
	private static String mSmid = "1";
	private static HashMap<Integer, CGameOrderUnit> mMapOrderInfo = new HashMap<Integer, CGameOrderUnit>();
	public static void SetSmid(String inSmid)
	{
		mSmid = inSmid;
	}
	
	public OrderItemMap()
	{
		
	}
	
	public static void SetOrderUnit(int inOrderID, String inName, String inDesc, String inOrderNum, long inPrices)
	{
		// The first registration for an id wins. Later calls with the same id are ignored, so
		// re-registering cannot change the price or description.
		if(!mMapOrderInfo.containsKey(inOrderID))
		{
			System.out.println("prices "+inPrices);
			CGameOrderUnit orderInfo = new CGameOrderUnit(inName, inDesc, inOrderNum, inPrices);
			mMapOrderInfo.put(inOrderID, orderInfo);
		}
	}
	
	/**
	 * Returns null for an id that was never registered.
	 */
	public static CGameOrderUnit GetOrderUnit(int inOrderID)
	{
		if(mMapOrderInfo.containsKey(inOrderID))
		{
			return mMapOrderInfo.get(inOrderID);
		}
		return null;
	}
}
