/*
 * Validates the phone number and starts the SMS code request. Empty input, an invalid number or no
 * network each show a toast and stop early. Otherwise it fills AppConstants.lastMessage, shows the
 * loading layout and starts RegisterSendCodeThread.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import cn.fraudmetrix.android.FMAgent;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.InputValidator;
import com.selrerix.yqxq.util.NetworkUtil;

/**
 * 获取短信验证码监听
 */
class RegisterSendCodeListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterSendCodeListener(RegisterActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		// The number is kept on the activity because RegisterSendCodeThread reads activity.phone
		// when it runs.
		activity.phone = activity.phoneEdit.getText().toString();

		if ((activity.phone == null) || activity.phone.length() == 0) {
			// 请输入手机号！
			activity.message2 = activity.getResources().getString(R.string.please_phoneno);
			activity.showToast(activity.message2);
			// Each failed check returns before the loading layout is shown, so there is nothing to
			// hide on these paths.
			return;
		}


		if (!InputValidator.isValidPhone(activity.phone)) {
			// 请输入正确的手机号码！
			activity.message2 = activity.getResources().getString(R.string.rg_EditText_phone);
			activity.showToast(activity.message2);
			return;
		}

		// 检查网络
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			activity.showToast("网络连接失败，请检查您的网络");
			return;
		}

		// 注册发短信验证码时请求获取设备信息
		AppConstants.lastMessage = FMAgent.a();

		// 显示在发送短信验证码时的进度条
		activity.loadingLayout.setVisibility(View.VISIBLE);
		// 给服务器发送短信验证码
		new RegisterSendCodeThread(this).start();
	}

}
