/*
 * Background thread that loads the delivery address for purchaseCust.ID. The result goes to the
 * activity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ShippingAddressDetailLoadThread extends Thread {

	final ShippingAddressDetailActivity activity;

	ShippingAddressDetailLoadThread(ShippingAddressDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
	 // purchaseCust must be set before this thread starts, or reading its ID fails.
	 ServerApi.querySurpriseDeliveryAddress( activity.purchaseCust.ID,  activity.handler);

	}

}
