/*
 * Background thread that reloads the shipping address list and reports to the activity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ShippingAddressRefreshThread extends Thread {
	final ShippingAddressActivity activity;
	ShippingAddressRefreshThread(ShippingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ServerApi.queryShippingAddresses(activity.handler);
	}

}
