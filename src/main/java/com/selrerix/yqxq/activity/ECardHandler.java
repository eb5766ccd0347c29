/*
 * Applies server replies to the gas card exchange screen on the main thread, and every branch
 * hides the loading layer. 0 sets the points needed, 1 shows the total points, 2 confirms a
 * recharge and reloads the sub-types, and 3 fills the product list and picks its first item.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.PointsShopProductInfo;
import com.selrerix.yqxq.model.PointsShopProductSubTypeInfo;

class ECardHandler extends Handler {

	final ECardActivity activity;

	ECardHandler(ECardActivity eCardActivity) {
		this.activity = eCardActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if(msg.what == 0) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.setIntegralNeed((String) msg.obj);
		} else if(msg.what == 1) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.showTotalPoints();
		} else if(msg.what == 2) {
			//充值成功，提示用户
			activity.loadingLayout.setVisibility(View.GONE);
			activity.showToast("充值成功");
			activity.loadSubTypeList();
		} else if(msg.what == 3) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.subTypeInfo = (PointsShopProductSubTypeInfo) msg.obj;
			// Products from the "gas" entry of the sub-type map are appended to the existing list
			// rather than replacing it.
			activity.productList.addAll(activity.subTypeInfo.map.get("gas"));
			activity.showProducts(activity.productList);
			
			// With an empty list no product is selected and loadProductList is not called.
			if(activity.productList.size() > 0) {
				activity.selectedProduct = (PointsShopProductInfo) activity.productList.get(0);
				activity.loadProductList();
			}
		} else if(msg.what == -1) {
			activity.loadingLayout.setVisibility(View.GONE);
			String errorCode = (String) msg.obj; //取出错误码
			activity.handleError(errorCode);
		} else if(msg.what == 101) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.message = activity.getResources().getString(R.string.shaohou);
			activity.showToast(activity.message);
		}
	}
}
