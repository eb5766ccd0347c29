/*
 * Toggles the register screen's agreement checkbox. Each click flips RegisterActivity.agreeFlag
 * between "yes" and "no" and swaps the check image to match.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.R;

/**
 * 勾选协议监听类
 */
class AgreementCheckListener implements View.OnClickListener {

	final RegisterActivity activity;

	AgreementCheckListener(RegisterActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		// Any value other than "yes", including "no", becomes "yes". agreeFlag must be non-null
		// when this runs.
		if (activity.agreeFlag.equals("yes")) {
			activity.agreeFlag = "no";
			activity.agreeImage.setBackgroundResource(R.drawable.check_normal);
		} else {
			activity.agreeFlag = "yes";
			activity.agreeImage.setBackgroundResource(R.drawable.check_press);
		}
	}

}
