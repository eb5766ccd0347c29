/*
 * Handler for the address detail screen. Code 0 stores the received ShippingAddress and shows it,
 * -1 passes the error text on, and 101 shows the shaohou string. Every message then goes on to
 * Handler's default handling.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.ShippingAddress;

class ShippingAddressDetailHandler extends Handler {
	final ShippingAddressDetailActivity activity;

	ShippingAddressDetailHandler(final ShippingAddressDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// 地址信息
		if (msg.what == 0) {
			// The address must be stored before showDetail runs, since that call reads the
			// activity's field.
			activity.address = (ShippingAddress) msg.obj;
			activity.showDetail();
			// 错误提示
		} else if (msg.what == -1) {
			String params = (String) msg.obj;
			activity.handleError(params);
		} else if (msg.what == 101) {
			activity.message= activity.activityContext.getResources().getString(R.string.shaohou);
			activity.showToast(activity.message);
		}
		super.handleMessage(msg);
	}
}
