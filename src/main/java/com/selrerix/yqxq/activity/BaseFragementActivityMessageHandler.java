/*
 * Handler for the base fragment activity's messages. Code 101 shows the shaohou string resource as
 * a toast, and other codes do nothing.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;

// 消息
class BaseFragementActivityMessageHandler extends Handler {
	final BaseFragementActivity activity;

	BaseFragementActivityMessageHandler(final BaseFragementActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			String data = activity.getResources().getString(R.string.shaohou);
            activity.showToast(data);
			break;
		}
	}
}
