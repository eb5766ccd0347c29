/*
 * Validates the change-password form and starts ChangePwdSubmitThread when every check passes. The
 * three field texts are first copied onto ChangeLoginPwdActivity, and the thread reads them from
 * there, so they must be set before it starts. Checks run in order and stop at the first failure
 * with a toast.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import cn.fraudmetrix.android.FMAgent;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.InputValidator;
import com.selrerix.yqxq.util.NetworkUtil;

class ChangePwdClickListener implements View.OnClickListener {

	final ChangeLoginPwdActivity activity;

	ChangePwdClickListener(ChangeLoginPwdActivity changePwdActivity) {
		this.activity = changePwdActivity;
	}

	@Override
	public void onClick(View v) {
		activity.oldPwdText = activity.oldPwdEditText.getText().toString();
		activity.newPwdText = activity.newPwdEditText.getText().toString();
		activity.confirmPwdText = activity.confirmPwdEditText.getText().toString();

		if(activity.oldPwdText == null || activity.oldPwdText.length() == 0) {
			activity.message = activity.getResources().getString(R.string.pwd1);
			activity.showToast(activity.message);
			return;
		}

		if(activity.newPwdText == null || activity.newPwdText.length() == 0) {
			activity.message = activity.getResources().getString(R.string.pwd2);
			activity.showToast(activity.message);
			return;
		}

		if(activity.confirmPwdText == null || activity.confirmPwdText.length() == 0) {
			activity.message = activity.getResources().getString(R.string.pwd3);
			activity.showToast(activity.message);
			return;
		}

		// The match check comes before the strength check, so a mismatched pair never reaches
		// isValidPassword.
		if(!activity.newPwdText.equals(activity.confirmPwdText)) {
			activity.message = activity.getResources().getString(R.string.pwdTiShi);
			activity.showToast(activity.message);
			return;
		}

		if(!InputValidator.isValidPassword(activity.newPwdText)) {
			activity.message = activity.getResources().getString(R.string.rg_EditText_pwd20);
			activity.showToast(activity.message);
			return;
		}
		
		// 判断网络连接的可用性
		if(!NetworkUtil.isNetworkAvailable(activity)) {
			activity.showToast("网络连接失败，请检查您的网络");
			return;
		}

		// The FMAgent.a() result goes into the shared AppConstants.lastMessage, which
		// ChangePwdSubmitThread sends with the request. It is read only after all checks pass and
		// just before the thread starts.
		AppConstants.lastMessage = FMAgent.a();
		
		activity.loadingLayout.setVisibility(View.VISIBLE);
		new ChangePwdSubmitThread(this).start();
	}
}
