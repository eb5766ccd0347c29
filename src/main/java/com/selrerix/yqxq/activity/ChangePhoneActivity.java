/*
 * Runs the first step of changing the bound mobile number. The current number from
 * ServerApi.loginCustInfo is shown as a disabled hint, the user enters a verification code, and
 * submit validates both. On success it shows the loading overlay and posts empty message 0 to a
 * ChangePhoneHandler. The submit button acts only while state is "old". Sending a code is handed
 * to a ChangePhoneSendCodeListener, and SmsCountDownTimer shows the seconds left on the get-code
 * view.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.ClickUtils;
import com.selrerix.yqxq.util.InputValidator;

/**
 * 修改手机号码
 *
 */
public class ChangePhoneActivity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	private LinearLayout backLayout;


	RelativeLayout loadingLayout;

	EditText phoneEditText, codeEditText;
	private Button submitButton;

	String mobile;
	private String code;

	TextView getCodeTextView;

	/**
	 * Not created in this class; it is package-visible so a helper built with this activity can
	 * set and start it.
	 */
	SmsCountDownTimer countDownTimer;

	/**
	 * Any value other than "old" makes a submit tap do nothing in this class.
	 */
	String state = "old";

	Handler handler = new ChangePhoneHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.change_phone_no);

		context = this;
		
		initViews();
		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new ChangePhoneCloseListener(this));
		
		setPhoneHint();
		submitButton.setOnClickListener(this);
		getCodeTextView.setOnClickListener(new ChangePhoneSendCodeListener(this));
	}

	private void initViews() {
		phoneEditText = (EditText) findViewById(R.id.phoneEditText);
		codeEditText = (EditText) findViewById(R.id.et_yzm);
		getCodeTextView = (TextView) findViewById(R.id.yzmHuoqu);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);

		submitButton = (Button) findViewById(R.id.button);
	}

	/**
	 * The stored mobile number is shown only as a hint, and the field is disabled. Validation
	 * reads ServerApi.loginCustInfo, not the field.
	 */
	private void setPhoneHint() {
		phoneEditText.setHint(ServerApi.loginCustInfo.userMobile);
		phoneEditText.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		// Taps that ClickUtils.isFastClick rejects are dropped before any view is checked.
		if (ClickUtils.isFastClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.button:// 点击提交按钮
			if (state.equals("old")) {
				validateAndSendCode();
				return;
			}

			break;
		

		default:
			break;
		}
	}

	/**
	 * 校验手机号码和验证码，通过后交给handler处理
	 */
	private void validateAndSendCode() {
		mobile = ServerApi.loginCustInfo.userMobile;
		code = codeEditText.getText().toString();
		if (mobile == null || mobile.length() == 0) {
			// message is not declared here, so it is a field inherited from BaseActivity.
			message = getResources().getString(R.string.login_name_prompt);
			showToast(message);
			return;
		}

		if (!InputValidator.isValidPhone(mobile)) {
			message = getResources().getString(R.string.rg_EditText_phone);
			showToast(message);
			return;
		}
		// The empty check comes first, so an empty code gets the yzm_null message rather than the
		// format message.
		if (code == null || code.length() == 0) {
			message = getResources().getString(R.string.yzm_null);
			showToast(message);
			return;
		}

		if (!InputValidator.isValidVerifyCode(code)) {
			message = context.getResources().getString(R.string.reYZM6);
			showToast(message);
			return;
		}		
		loadingLayout.setVisibility(View.VISIBLE);
		// The overlay is shown before posting, and this class does not hide it.
		handler.sendEmptyMessage(0);
	}


	/**
	 * Turns the get-code view into a countdown: each tick disables it and shows whole seconds
	 * left, and finishing re-enables it with its original label.
	 */
	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeTextView.setEnabled(true);
			getCodeTextView.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeTextView.setEnabled(false);
			// Integer division truncates, for example 59500 ms left shows 59 seconds.
			getCodeTextView.setText(millisUntilFinished / 1000 + "秒");
		}

	}

}
