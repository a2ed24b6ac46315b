/*
 * Wraps an SDKManager payment backend in a lazily created singleton. OnInit gets the SDK, wires a
 * PurchaseHandler to the shared listener and brings the SDK online. Process_Mind stores the order
 * as mLastOrderUnit before starting a buy, and the buy's result arrives in PurchaseHandler. The
 * handler reads that order back through getInstance and clears it with BillFinish, so only one
 * order is pending at a time. OnInit must run before any purchase.
 */
package com.GarreRen.Initial3D;

import com.GarreRen.Purchase.CGameOrderUnit;
import com.GarreRen.Purchase.CGamePurchase;
import com.feifan.pay.SDKManager;

public class CGameInitial3D extends CGamePurchase
{	
	private static CGameInitial3D mInstance = null;
	private SDKManager mPurchase = null;
	private PurchaseHandler mHandler = null;

	public static CGameInitial3D getInstance()
	{
		if(null == mInstance)
			mInstance = new CGameInitial3D();
		return mInstance;
	}

	public void BillFinish()
	{
		mLastOrderUnit = null;
	}

	@Override
	protected void OnInit() {
		try {
            mPurchase = SDKManager.getInstance(mContext);
            mHandler = new PurchaseHandler();
            mHandler.SetupParam(mListener);
            if (mPurchase == null) {
                throw new Exception("Missing SDK Define...");
            }
            mPurchase.online(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while getting or starting the SDK reports 10002 and returns, so the
            // 10001 notification never follows.
            NotiftInitFinish(10002);
            return ;
        }
		NotiftInitFinish(10001);
	}

	@Override
	public void Process_Mind(CGameOrderUnit orderItem)
	{
        if(null != orderItem)
        {
        	mLastOrderUnit = orderItem;
        	try{
        		System.out.println("FeiFan paid-" + orderItem.GetOrderNum());
                // 113 is the buy request code; the handler receives the result under the same code
                mPurchase.buy(mContext, GetAppInfo(1003),mHandler, 113,
                		orderItem.GetPrices(), orderItem.GetOrderNum(), orderItem.GetName(), 0);
            }catch(Exception e){
                e.printStackTrace();
                BillFailedMsg("支付失败，请稍后重试");
                // Clears the pending order so a later handler callback finds nothing to settle.
                mLastOrderUnit = null;
            }
        }
	}
}
