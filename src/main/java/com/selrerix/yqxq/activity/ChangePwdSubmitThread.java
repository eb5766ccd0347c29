/*
 * Background thread that sends the old and new passwords held on ChangeLoginPwdActivity to
 * ServerApi, together with AppConstants.lastMessage. Flag "pay" selects updateTradePassword, and
 * any other value selects resetLoginPassword.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

class ChangePwdSubmitThread extends Thread {

	final ChangePwdClickListener listener;

	ChangePwdSubmitThread(ChangePwdClickListener changePwdClickListener) {
		this.listener = changePwdClickListener;
	}

	@Override
	public void run() {
		if(listener.activity.flag.equals("pay")) {
			ServerApi.updateTradePassword(listener.activity.oldPwdText, listener.activity.newPwdText, AppConstants.lastMessage, listener.activity.handler);
		} else {
			ServerApi.resetLoginPassword(listener.activity.oldPwdText, listener.activity.newPwdText, AppConstants.lastMessage, listener.activity.handler);
		}
	}
}
