/*
 * Main-thread handler for BuySuccessActivity's server replies: it stores the received Share data
 * and reports errors or share points by toast.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.Share;

class BuySuccessHandler extends Handler {

	final BuySuccessActivity activity;

	BuySuccessHandler(BuySuccessActivity buySuccessActivity) {
		this.activity = buySuccessActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch(msg.what) {
		// -1 carries an error code string for the activity's own error handling.
		case -1:
			String errorCode = (String) msg.obj;
			activity.handleError(errorCode);
			break;
		case 0:
			activity.share = (Share)msg.obj;
			break;
		// A non-empty, non-"0" code is shown as points earned, so "10" gives "+10积分"; otherwise a
		// plain share success toast is shown.
		case 5:
			String code5 = (String) msg.obj;
			if(code5 != null && !"".equals(code5) && !"0".equals(code5)) {
				activity.showToast("+" + code5 + "积分");
			} else {
				activity.showToast("分享成功");
			}
			break;
		// 101 keeps the shaohou string on the activity and shows it as a toast.
		case 101:
			activity.message = activity.getResources().getString(R.string.shaohou);
			activity.showToast(activity.message);
			break;
		}
	}
}
