/*
 * Handles the password-reset broadcast. Only an extra "resetUserLoginPassword" equal to "true"
 * opens LoginActivity and finishes SettingActivity; any other value, or none, leaves the screen as
 * it is.
 */
package com.selrerix.yqxq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 重置登录密码广播接收者类
 */
class SettingResetReceiver extends BroadcastReceiver {

	final SettingActivity activity;
	
	SettingResetReceiver(SettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// getExtras must return non-null here, so the broadcast has to carry extras.
		Bundle b = intent.getExtras();
		String resetLogin = b.getString("resetUserLoginPassword");
		if (resetLogin != null && !resetLogin.equals("") && resetLogin.equals("true")) {
			// 跳转到登录界面
			Intent it = new Intent(activity, LoginActivity.class);
			activity.startActivity(it);
			activity.finish();
		}
	}
}
