/*
 * Back button listener that closes the shipping address list by finishing its activity.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

// 退出
class ShippingAddressBackListener implements View.OnClickListener {
	final ShippingAddressActivity activity;
	ShippingAddressBackListener(ShippingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
