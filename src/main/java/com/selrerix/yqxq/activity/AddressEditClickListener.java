/*
 * Click handler for an address row's edit control. It opens the add/edit address screen in update
 * mode with the chosen address attached.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

import com.selrerix.yqxq.model.ShippingAddress;

class AddressEditClickListener implements View.OnClickListener {
	private final ShippingAddress address;
	final ShippingAddressActivity.AddressAdapter owner;

	AddressEditClickListener(final ShippingAddressActivity.AddressAdapter owner, final ShippingAddress address) {
		this.owner = owner;
		this.address = address;
	}

	// 编辑
	@Override
	public void onClick(View v) {
		Intent plusIntent = new Intent(owner.activity, ShippingPlusAddressActivity.class);
		plusIntent.putExtra("flag", "update");
		// The address goes in as an Intent extra, so ShippingAddress must be Serializable or
		// Parcelable for this overload to accept it.
		plusIntent.putExtra("obj", address);
		// The edit screen's result comes back to this activity's onActivityResult with request
		// code 34.
		owner.activity.startActivityForResult(plusIntent, 34);
	}
}
