/*
 * Turns SDK result messages into a bill report for the listener set by SetupParam. handleMessage
 * ignores messages when no order is pending and returns early for codes 111 and 112. A 113 message
 * carries a JSON string whose resultCode is parsed. That code picks the bill code and fills a map
 * keyed 30001 to 30003, which always holds the order number. After the listener is notified,
 * BillFinish clears the pending order so the next result is not applied to it.
 */
package com.GarreRen.Initial3D;

import android.os.Handler;
import android.os.Message;

import com.GarreRen.Purchase.CGameOrderUnit;
import com.GarreRen.Purchase.ICGamePurchase;
import com.GarreRen.Purchase.MD5;
import com.GarreRen.Purchase.TimeHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHandler extends Handler {
	
	private ICGamePurchase mListener = null;
	
	public void SetupParam(ICGamePurchase refItem){
		mListener = refItem;
	}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CGameOrderUnit orderItem = CGameInitial3D.getInstance().GetLastOrderUnit();
        if(null == orderItem)
    	{
    		System.out.println("OrderItem is Null");
    		return ;
    	}
        // Stays -1 for unknown message codes or unparsable JSON, and the second switch then
        // reports it as a failure with 20002.
        int resultCode = -1;
        // 111: login, 112: logout, 113: buy
        switch (msg.what) {
        case 111:
        case 112:
        	// login and logout results do not settle the pending order
        	return ;
        case 113:
        {
        	String resultStr = (String) msg.obj;
            try {
        	JSONObject jsonObj = new JSONObject(resultStr);
        	resultCode = jsonObj.getInt("resultCode");
        	} catch (JSONException e) {
        		e.printStackTrace();
        	}
        }
        break;
        default:
        	break;
        }
        
		HashMap<Integer, String> billResult = new HashMap<Integer, String>();
		billResult.put(30001, orderItem.GetOrderNum());
		int billCode = 20002;
        switch(resultCode)
        {
        case 0:	//成功
        {
        	// The success token is the MD5 of the order number followed by the current time, so
        	// order A1 at time T hashes the string A1T.
        	billResult.put(30002, MD5.md5(String.format("%s%s", orderItem.GetOrderNum(), TimeHelper.GetCurrentTime())));
        	billCode = 20001;
        	break ;
        }
        case -1:
        {
        	billResult.put(30002, "00000000000000000000");
        	billResult.put(30003, "支付失败，请稍后重试");
        	billCode = 20002;
        	break ;
        }
        case -2:
        {
        	billResult.put(30002, "00000000000000000000");
        	billResult.put(30003, "");
        	billCode = 20003;
        	break;
        }
        default:
        	billResult.put(30002, "00000000000000000000");
        	billResult.put(30003, "支付失败，请稍后重试");
        	billCode = 20002;
        	break;
        }
        if(null != mListener)
        	mListener.OnCGameBillFinish(billCode, billResult);
        CGameInitial3D.getInstance().BillFinish();
    }
}
