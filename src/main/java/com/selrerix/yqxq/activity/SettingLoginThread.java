package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

/**
 * 验证登录密码：以当前账号和输入的密码登录，结果交给SettingHandler（0 通过，-1 密码错误）
 */
class SettingLoginThread extends Thread {

	final SettingActivity activity;
	private final String password;

	SettingLoginThread(SettingActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void run() {
		ServerApi.login(ServerApi.loginCustInfo.loginName, password, AppConstants.lastMessage, activity.handler);
	}
}
