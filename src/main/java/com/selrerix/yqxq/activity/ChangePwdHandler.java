/*
 * Handles the password change reply for ChangeLoginPwdActivity and hides the loading layer for
 * every message. On success with flag "pay", it only shows a toast and closes. For any other flag,
 * it also marks the app inactive, replaces ServerApi.loginCustInfo with an empty LoginCustInfo and
 * broadcasts resetUserLoginPassword set to "true".
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.LoginCustInfo;
import com.selrerix.yqxq.api.ServerApi;

class ChangePwdHandler extends Handler {

	final ChangeLoginPwdActivity activity;

	ChangePwdHandler(ChangeLoginPwdActivity changePwdActivity) {
		this.activity = changePwdActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingLayout.setVisibility(View.GONE);
		if(msg.what == 0) {
			// equals is called on flag, so flag must already be set when a 0 message arrives.
			if(activity.flag.equals("pay")) {
				activity.message = activity.getResources().getString(R.string.jiaoyitishi2);
				activity.showToast(activity.message);
			} else {
				activity.message = activity.getResources().getString(R.string.xiugaichenggong);
				activity.showToast(activity.message);
				//修改登录密码，直接退出登录
				AppContext.getInstance().active = false;
				ServerApi.loginCustInfo = new LoginCustInfo();
				Intent intent = new Intent("com.selrerix.yqxq");
				intent.putExtra("resetUserLoginPassword", "true");
				activity.sendBroadcast(intent);
			}
			activity.finish();
		} else if(msg.what == -1) {
			String errorCode = (String) msg.obj; //取出错误码
			activity.handleError(errorCode);
		} else if(msg.what == 101) {
			activity.message = activity.getResources().getString(R.string.shaohou);
			activity.showToast(activity.message);
		}
		super.handleMessage(msg);
	}
}
