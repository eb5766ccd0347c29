/*
 * Submit button for the address list. It allows the request only when at least one address is
 * marked default and the network is available, then starts the submit thread.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.ShippingAddress;
import com.selrerix.yqxq.util.NetworkUtil;

// 提交按钮
class ShippingAddressSubmitListener implements View.OnClickListener {
	final ShippingAddressActivity activity;
	ShippingAddressSubmitListener(ShippingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// An address counts as default when isDefault equals "0"; a null isDefault would throw
		// here.
		int defaultCount = 0;
		if (activity.addresses.size() > 0) {
			for (ShippingAddress tempAddress : activity.addresses) {
				if (tempAddress.isDefault.equals("0")) {
					defaultCount += 1;
				}
			}
		}
		// With no address marked default (defaultCount 0), the zhishaoyige toast is shown and
		// nothing is sent.
		if (defaultCount < 1) {
		 activity.showToast( activity.getResources().getString(R.string.zhishaoyige));
			// 网络
		} else if (!NetworkUtil.isNetworkAvailable(activity)) {
			activity.showToast("");
			// 发送请求
		} else {
			new ShippingAddressSubmitThread(this).start();
		}
	}
}
