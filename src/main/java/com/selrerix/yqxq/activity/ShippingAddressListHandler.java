/*
 * Handler that applies address list server results on the UI thread. Codes 0 and 1 deliver a list
 * to show, 2 means the submit succeeded and moves on, -1 carries an error text, and 101 shows a
 * toast. Each of these codes hides the loading overlay first, and every message then goes on to
 * Handler's default handling.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.ShippingAddress;

import java.util.List;

// 消息处理
class ShippingAddressListHandler extends Handler {
	final ShippingAddressActivity activity;
	ShippingAddressListHandler(ShippingAddressActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		
		// Code 0 replaces the addresses reference. A non-empty list redraws the existing adapter
		// or builds the list view the first time.
		if (msg.what == 0) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.addresses = (List<ShippingAddress>) msg.obj;
			if (activity.addresses.size() != 0) {
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.showAddresses();
				}
			} else {
				if (activity.addressListView.getFooterViewsCount() > 0) {
					activity.addressListView.removeFooterView( activity.footerView);
				}
			}
		} else if (msg.what == 1) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.addresses.clear();
			activity.addresses.addAll((List<ShippingAddress>) msg.obj);
			if (activity.addresses.size() != 0) {
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.showAddresses();
                }
			} else {
				if (activity.addressListView.getFooterViewsCount() > 0) {
					activity.addressListView.removeFooterView( activity.footerView);
				}
			}
		} else if (msg.what == 2) {
			// Code 2 follows a successful submit and hands control to proceedNext.
			activity.loadingLayout.setVisibility(View.GONE);
			activity.proceedNext();
			// 错误提示
		} else if (msg.what == -1) {
			activity.loadingLayout.setVisibility(View.GONE);
			String data = (String) msg.obj;
			activity.handleError(data);
		} else if (msg.what == 101) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.message = activity.activityContext.getResources().getString(R.string.shaohou);
			 activity.showToast(activity.message);
		}
		super.handleMessage(msg);
	}
}
