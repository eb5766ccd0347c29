/*
 * Applies SettingActivity's password-check replies on the UI thread. What 0 resets the pattern,
 * and 101 shows R.string.shaohou. What -1 shows a system-error toast when the error text is null
 * or empty and a wrong-password toast otherwise.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;

/**
 * 密码错误回调
 */
class SettingHandler extends Handler {

	final SettingActivity activity;
	
	SettingHandler(SettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Codes other than 0, -1 and 101 are ignored.
		switch (msg.what) {
		case 0:
			activity.resetLocusPattern();
			break;
		case -1:
			String str = (String) msg.obj;
			if (str == null || "".equals(str)) {
				activity.showToast("系统错误，请退出重新打开应用");
			} else {
				activity.showToast("密码错误");
			}
			break;
		case 101:
			activity.message = activity.getResources().getString(R.string.shaohou);
			activity.showToast(activity.message);
			break;
		}
	}

}
