/*
 * Background thread that logs in again with the activity's stored account and password plus
 * AppConstants.lastMessage. The result goes to the activity's login handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

// 线程
class BaseActivityLoadThread extends Thread {
	final BaseActivity activity;

	BaseActivityLoadThread(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ServerApi.login(activity.account, activity.password, AppConstants.lastMessage, activity.loginHandler);
	}
}
