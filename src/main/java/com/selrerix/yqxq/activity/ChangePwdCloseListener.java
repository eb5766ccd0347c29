package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * Click handler that closes the change-password screen by finishing ChangeLoginPwdActivity.
 */
class ChangePwdCloseListener implements View.OnClickListener {

	final ChangeLoginPwdActivity activity;

	ChangePwdCloseListener(ChangeLoginPwdActivity changePwdActivity) {
		this.activity = changePwdActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
