/*
 * Background thread that sends one address's id, name, phone and address text to the server's
 * update call. The result goes to the activity's handler, reached through the listener and
 * adapter.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.model.ShippingAddress;
import com.selrerix.yqxq.api.ServerApi;

class AddressUpdateThread extends Thread {
	private final ShippingAddress address;
	final AddressUpdateClickListener owner;
	AddressUpdateThread(final AddressUpdateClickListener owner,
			final ShippingAddress address) {
		this.owner = owner;
		this.address = address;
	}

	@Override
	public void run() {
		ServerApi.updateShippingAddress( address.id, address.name,
				address.phone, address.address, "", owner.owner.activity.handler);
	}
}
