/*
 * Background thread that saves the name, phone and detail from the add/edit form. When the
 * activity's flag is "add" it creates a new address with defaultFlag; any other flag updates the
 * address already held in activity.address.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

// 更新数据
class ShippingPlusAddressSaveThread extends Thread {
	final ShippingPlusAddressActivity activity;
	private final String detail;
	private final String phone;

    private final String name;

    ShippingPlusAddressSaveThread(
			final ShippingPlusAddressActivity activity, final String name,
			final String phone, final String detail) {
		this.activity = activity;
		this.name = name;
		this.phone = phone;
		this.detail = detail;
	}

	public void run() {

		// flag must be non-null here, and the update path also needs activity.address to be set.
		if (activity.flag.equals("add")) {
			// Only the add call is wrapped; an exception from the update call propagates out of
			// run.
			try {
				ServerApi.saveShippingAddress(name, phone, detail,
						activity.defaultFlag, activity.handler);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ServerApi.updateShippingAddress(activity.address.id, name, phone, detail,
					activity.defaultFlag, activity.handler);
		}

	}

}
