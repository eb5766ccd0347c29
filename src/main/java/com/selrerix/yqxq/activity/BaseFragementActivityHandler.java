/*
 * Handler for the base fragment activity. Message code 1 exits the whole app through AppContext,
 * and every message is then passed on to Handler's default handling.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.application.AppContext;

class BaseFragementActivityHandler extends Handler {
	final BaseFragementActivity activity;

	BaseFragementActivityHandler(final BaseFragementActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			AppContext.getInstance().exitApp();
		}
		super.handleMessage(msg);
	}

}
