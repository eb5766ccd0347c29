/*
 * Confirms the login-password dialog and keeps the typed text in activity.loginPassword. Empty
 * input shows a prompt and leaves the dialog open. Otherwise checkNetwork receives the password
 * and verifyDialog is closed.
 */
package com.selrerix.yqxq.activity;

import android.view.View;
import android.widget.TextView;

import com.selrerix.yqxq.R;

/**
 * 登录密码验证对话框 确认按钮监听类
 */
class SettingPasswordListener implements View.OnClickListener {

	final SettingActivity activity;
	
	private final TextView input;
	
	SettingPasswordListener(SettingActivity activity,TextView input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		activity.loginPassword = input.getText().toString();

		if (activity.loginPassword == null || "".equals(activity.loginPassword)) {
			activity.showToast(activity.getResources().getString(R.string.shurudenglumima));
		} else {
			activity.checkNetwork(activity.loginPassword);
			// 关闭登录密码验证对话框
			activity.verifyDialog.dismiss();
		}

	}

}
