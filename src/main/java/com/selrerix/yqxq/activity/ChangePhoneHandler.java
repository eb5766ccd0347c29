/*
 * Drives the change-phone screen from handler messages. Message 3 starts the resend countdown, and
 * 0 resets the form after a successful rebind so the user can enter a new number. -1 and 101
 * report errors and leave the form as it is.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

class ChangePhoneHandler extends Handler {

	final ChangePhoneActivity activity;

	ChangePhoneHandler(ChangePhoneActivity changePhoneActivity) {
		this.activity = changePhoneActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 0) {
			//换绑成功
			activity.loadingLayout.setVisibility(View.GONE);

			// A running countdown is stopped first, so the get-code button can be re-enabled and
			// relabelled at once.
			if(activity.countDownTimer != null) {
				activity.countDownTimer.cancel();
			}
			activity.getCodeTextView.setEnabled(true);
			activity.getCodeTextView.setText("获取验证码");

			activity.phoneEditText.setEnabled(true);
			activity.phoneEditText.setHint(activity.getResources().getString(R.string.shoujihaomaxin));

			activity.phoneEditText.setText("");
			activity.codeEditText.setText("");
			// state moves to "new", matching the hint that now asks for the new phone number.
			activity.state = "new";
			
			
		} else if(msg.what == 3) {
			activity.loadingLayout.setVisibility(View.GONE);
			//获取验证码成功，倒计时
			if(activity.countDownTimer == null) {
				activity.countDownTimer = activity.new SmsCountDownTimer(60000, 1000);
			}
			activity.countDownTimer.start();
		} else if(msg.what == -1) {
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			String errorCode = (String) msg.obj; //取出错误码
			activity.handleError(errorCode);
		} else if(msg.what == 101) {
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			activity.message = activity.getResources().getString(R.string.shaohou);
			activity.showToast(activity.message);
		}
		super.handleMessage(msg);
	}
}
