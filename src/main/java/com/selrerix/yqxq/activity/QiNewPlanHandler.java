/*
 * Applies QiNewPlanActivity's server replies on the UI thread. What 5 refreshes the action button,
 * -1 forwards the error text, and 101 shows R.string.shaohou. Other codes reach only the default.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;

/**
 * 新手计划页面 - 回调类
 */
class QiNewPlanHandler extends Handler {

	final QiNewPlanActivity activity;
	
	QiNewPlanHandler(QiNewPlanActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 5) {
			activity.refreshActionButton();
		} else if (msg.what == -1) {
			String str = (String) msg.obj;
			activity.handleError(str);
		} else if (msg.what == 101) {
			activity.message = activity.activityContext.getResources().getString(R.string.shaohou);
			activity.showToast(activity.message);
		}
		super.handleMessage(msg);
	}

}
