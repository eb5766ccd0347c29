/*
 * Background thread that repeats the login with the activity's stored account and password and
 * AppConstants.lastMessage. It reports to the activity's timeout handler, not its login handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

class BaseFragementActivityLoadThread extends Thread {
	final BaseFragementActivity activity;

	BaseFragementActivityLoadThread(final BaseFragementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	 ServerApi.login(activity.account, activity.password, AppConstants.lastMessage,activity.timeoutHandler);
	}
}
