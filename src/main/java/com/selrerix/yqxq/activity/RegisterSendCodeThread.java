/*
 * Sends the SMS code request off the UI thread, reaching the activity through the listener. It
 * uses the "registerSendVerifyCode" action name and the AppConstants.lastMessage value set just
 * before start, and the reply goes to activity.handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

/**
 * 注册短信时的Post方式请求服务器
 */
class RegisterSendCodeThread extends Thread {

	final RegisterSendCodeListener listener;

	RegisterSendCodeThread(RegisterSendCodeListener listener) {
		this.listener = listener;
	}

	public void run() {
		// 给服务器发送短信验证码
		ServerApi.sendSmsCode(listener.activity.phone, "registerSendVerifyCode",
				AppConstants.lastMessage, listener.activity.handler);
	}

}
