/*
 * Applies background results to the purchase screen on the main thread, keyed by message code.
 * Code 0 means the purchase succeeded. Code 1 refreshes the shown balance. Code 2 delivers the
 * coupon list, and codes -1 and 101 report errors. Each branch hides the loading overlay before
 * doing its work.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.PurchaseCust;

import java.io.Serializable;
import java.util.List;

class BuyHandler extends Handler
{

	final BuyActivity activity;

	BuyHandler(BuyActivity mybuyatility)
	{
		super();
		activity = mybuyatility;
	}

	@Override
	public void handleMessage(Message handler)
	{

		if (handler.what == 0)
		{
			activity.loadingLayout.setVisibility(View.GONE);
			PurchaseCust temp = (PurchaseCust) handler.obj;
			// The purchase goes back with result code 1. It is also broadcast under action
			// "com.selrerix.yqxq" with extra "buysuc", and then the screen closes.
			Intent intent = new Intent("com.selrerix.yqxq");
			Bundle budle = new Bundle();
			budle.putSerializable("mPurchaseCust", temp);
			intent.putExtras(budle);
			activity.setResult(1, intent);
			intent.putExtra("buysuc", "buysuc");
			activity.sendBroadcast(intent);
			activity.finish();
		}else if(handler.what == 1){
			activity.loadingLayout.setVisibility(View.GONE);
			// The balance comes from the shared ServerApi.loginCustInfo and is shown with the
			// suffix "元", for example 100.5 becomes "100.5元".
			activity.balanceText.setText(ServerApi.loginCustInfo.usableAmount+"元");
		}else if(handler.what == 2){
			activity.loadingLayout.setVisibility(View.GONE);
			// A null coupon list would throw on size().
			activity.coupons = (List)handler.obj;
			if (activity.coupons.size() > 0) {
				Intent intent = new Intent(activity, ConponSelectActivity.class);
				intent.putExtra("list", (Serializable)activity.coupons);
				intent.putExtra("mConpon", activity.coupon);
				// Request code 1 lets the purchase screen pick out the coupon selection's result.
				// The current coupon is passed along so it can be shown as selected.
				activity.startActivityForResult(intent, 1);
			} else {
				// 没有优惠卷
				activity.couponText.setText("没有可用优惠劵");
			}
		}else if(handler.what == -1){
			activity.loadingLayout.setVisibility(View.GONE);
        	String error = (String)handler.obj;
        	// The error string is handled by the activity's handleError.
        	activity.handleError(error);
        } else if(handler.what == 101){
        	activity.loadingLayout.setVisibility(View.GONE);
        	activity.message = activity.activityContext.getResources().getString(R.string.shaohou);
        	activity.showToast(activity.message);
        }

		// The base handler is called after the codes have been handled.
		super.handleMessage(handler);

	}

}
