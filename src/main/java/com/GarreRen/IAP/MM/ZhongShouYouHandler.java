/*
 * Receives SDK purchase results. It reads resultCode from the JSON string in the message and turns
 * it into a BILL_* code plus a result map for IOnSMSPurchaseListener. The item is not carried in
 * the message but read from MMPurchase.GetOrderUnit, so the result is attributed to the most
 * recent order. SetupParam must be called first, as MMPurchase.Init does, or results are computed
 * but never delivered.
 */
package com.GarreRen.IAP.MM;

import android.os.Handler;
import android.os.Message;

import com.GarreRen.Encrypt.MD5;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhongShouYouHandler extends Handler
{
	private IOnSMSPurchaseListener mListener = null;
	public void SetupParam(IOnSMSPurchaseListener inListener)
	{
		mListener = inListener;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		CGameOrderUnit purchaseUnit = MMPurchase.Instance().GetOrderUnit();
		if(purchaseUnit == null)
		{
			System.out.println("OrderItem is Null");
		}
		else
		{
			// Stays -1, which is reported as BILL_FAILED, when msg.what is not one of the three
			// handled values or the JSON cannot be parsed.
			int resultCode = -1;
			switch(msg.what)
			{
			case 111:{
					String result = (String)msg.obj;
					try {
						JSONObject object = new JSONObject(result);
						resultCode = object.getInt("resultCode");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
				case 112:{
					String result = (String)msg.obj;
					try {
						JSONObject object = new JSONObject(result);
						resultCode =  object.getInt("resultCode");
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				}
				break;
				case 113:{
					String result = (String)msg.obj;
					try {
						JSONObject object = new JSONObject(result);
						resultCode =  object.getInt("resultCode");
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}

			}
			HashMap<Integer, String> result = new HashMap<Integer, String>();
			result.put(IOnSMSPurchaseListener.PAY_CODE, purchaseUnit.GetOrderNum());
			int code = IOnSMSPurchaseListener.BILL_FINISH;
			switch (resultCode) {
			case 0://成功
				// A success gets a locally made trade id: the MD5 of the order number followed by
				// the current time down to milliseconds. Two successes for the same item therefore
				// get different ids.
				result.put(IOnSMSPurchaseListener.TRADE_ID, MD5.md5(purchaseUnit.GetOrderNum() + GetCurrentTime()));
				code = IOnSMSPurchaseListener.BILL_FINISH;
				break;
			case -1: //购买失败;
				result.put(IOnSMSPurchaseListener.TRADE_ID, IOnSMSPurchaseListener.BILL_FAILED_TRADE_ID);
				code = IOnSMSPurchaseListener.BILL_FAILED;
				break;
			case -2://购买取消
				result.put(IOnSMSPurchaseListener.TRADE_ID, IOnSMSPurchaseListener.BILL_FAILED_TRADE_ID);
				code = IOnSMSPurchaseListener.BILL_CANCEL;
				break;
			}
			if(mListener != null)
			{
				mListener.OnBillFinish(code, result);
			}
		}
	}
	
	private String GetCurrentTime()
	{
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss-SSS");
		return sDateFormat.format(new Date());
	}
}
