/*
 * Back button listener that closes the shipping address detail screen by finishing its activity.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class ShippingAddressDetailBackListener implements View.OnClickListener {
	final ShippingAddressDetailActivity activity;

	ShippingAddressDetailBackListener(ShippingAddressDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
