/*
 * Background thread that asks the server to delete one shipping address by its id. It reaches the
 * activity's handler through the listener and adapter chain, so the result is posted back there.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.model.ShippingAddress;
import com.selrerix.yqxq.api.ServerApi;

class AddressDeleteThread extends Thread {
	private final ShippingAddress address;
	final AddressDeleteClickListener owner;
	AddressDeleteThread(final AddressDeleteClickListener owner, final ShippingAddress address) {
		this.owner = owner;
		this.address = address;
	}

	@Override
	public void run() {
		ServerApi.deleteShippingAddress(address.id, owner.owner.activity.handler);
	}
}
