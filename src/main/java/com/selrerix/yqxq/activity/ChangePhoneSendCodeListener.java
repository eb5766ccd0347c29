/*
 * Validates the new phone number typed on the change-phone screen. Each failed check shows a toast
 * and stops; if all pass, the loading layer is shown and message 3 is posted to the activity's
 * handler.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.InputValidator;
import com.selrerix.yqxq.util.NetworkUtil;

class ChangePhoneSendCodeListener implements View.OnClickListener {

	final ChangePhoneActivity activity;

	ChangePhoneSendCodeListener(ChangePhoneActivity changePhoneActivity) {
		this.activity = changePhoneActivity;
	}

	@Override
	public void onClick(View v) {
		//新手机号码
		activity.mobile = activity.phoneEditText.getText().toString();
		// mobile is stored on the activity before validation, so it keeps even a rejected value.
		if(activity.mobile == null || activity.mobile.length() == 0) {
			activity.message = activity.getResources().getString(R.string.please_phoneno);
			activity.showToast(activity.message);
			return;
		}
		if(!InputValidator.isValidPhone(activity.mobile)) {
			activity.message = activity.getResources().getString(R.string.rg_EditText_phone);
			activity.showToast(activity.message);
			return;
		}
		
		// 判断网络连接的可用性
		if(!NetworkUtil.isNetworkAvailable(activity.context)) {
			activity.showToast("网络连接失败，请检查您的网络");
			return;
		}

		activity.loadingLayout.setVisibility(View.VISIBLE);
		// No server call is made here; the countdown starts when the handler receives the what 3
		// message.
		activity.handler.sendEmptyMessage(3);
	}
}
