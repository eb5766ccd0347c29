/*
 * Click handler that sends the row's address back to the server. With no network it shows a toast;
 * otherwise it shows the loading overlay and starts the update thread.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.model.ShippingAddress;
import com.selrerix.yqxq.util.NetworkUtil;

class AddressUpdateClickListener implements View.OnClickListener {
	private final ShippingAddress address;
	final ShippingAddressActivity.AddressAdapter owner;
	AddressUpdateClickListener(final ShippingAddressActivity.AddressAdapter owner, final ShippingAddress address) {
		this.owner = owner;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isNetworkAvailable(owner.activity)) {
			owner.activity.showToast("");
		} else {
			owner.activity.loadingLayout.setVisibility(View.VISIBLE);
			// The update runs off the UI thread, where Android forbids network calls.
			new AddressUpdateThread(this, address).start();
		}
	}
}
