package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

/**
 * 注册时的Post方式请求服务器
 */
class RegisterThread extends Thread {

	final RegisterActivity activity;

	RegisterThread(RegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reads password, phone, code and invitationCode when it runs, so they must be set before start.
	 * The reply goes to activity.handler.
	 */
	public void run() {
		// 提交注册请求
		ServerApi.registerCustomer(activity.password, activity.phone,
				activity.code, activity.invitationCode,
				AppConstants.lastMessage, activity.handler);
	}

}
