/*
 * Handler that applies bank card list results to the activity on the UI thread. Codes 5 and 1
 * deliver a list, -1 carries an error string, and 101 shows a toast. Every path except the
 * unhandled codes hides the loading overlay.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

import java.util.List;

class BillBankCardActivity1Handler extends Handler {
	final BillBankCardActivity1 activity;

	BillBankCardActivity1Handler(final BillBankCardActivity1 activity) {
		this.activity = activity;
	}

	// 返回
	public void handleMessage(Message msg) {
		// Code 5 replaces the banks reference with the received list. The list view is built only
		// the first time, when no adapter exists yet.
		if (msg.what == 5) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.banks = (List) msg.obj;
			if (activity.bankAdapter != null) {
				activity.bankAdapter.notifyDataSetChanged();
			} else {
				activity.showBankCardList();
			}
		} else if (msg.what == 1) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.banks.clear();
			activity.banks.addAll((List) msg.obj);
			if (activity.bankAdapter != null) {
				activity.bankAdapter.notifyDataSetChanged();
			}
			// 错误消息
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
