/*
 * Click handler for an address row's delete control. If the network is available, it shows the
 * activity's loading overlay and starts the delete request on a background thread; otherwise it
 * only shows a toast.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.model.ShippingAddress;
import com.selrerix.yqxq.util.NetworkUtil;

// 删除地址
class AddressDeleteClickListener implements View.OnClickListener {
	private final ShippingAddress address;
	final ShippingAddressActivity.AddressAdapter owner;

	AddressDeleteClickListener(final ShippingAddressActivity.AddressAdapter owner, final ShippingAddress address) {
		this.owner = owner;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		// 网络
		if (!NetworkUtil.isNetworkAvailable(owner.activity)) {
			owner.activity.showToast("");
		} else {
			owner.activity.loadingLayout.setVisibility(View.VISIBLE);
			// The request runs on its own thread because Android does not allow network calls on
			// the UI thread.
			new AddressDeleteThread(this, address).start();
		}
	}
}
