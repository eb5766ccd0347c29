/*
 * Background thread that saves the activity's defaultAddress as the delivery address for
 * purchaseCust.ID. The result goes to the activity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ShippingAddressSubmitThread extends Thread {
	final ShippingAddressSubmitListener owner;

	ShippingAddressSubmitThread(final ShippingAddressSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// defaultAddress and purchaseCust must both be set before this thread starts.
		ServerApi.saveSurpriseDeliveryAddress( owner.activity.defaultAddress.id, owner.activity.purchaseCust.ID, owner.activity.handler);
	}
}
