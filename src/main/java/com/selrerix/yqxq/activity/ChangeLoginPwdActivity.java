/*
 * Shows old, new and confirm password fields and titles the screen as a trade-password change when
 * the "flag" extra is "pay", or as a login-password change otherwise. Taps on the confirm button
 * go to a ChangePwdClickListener and the back area goes to a ChangePwdCloseListener, each built
 * with this activity. The handler is made at construction time, and the text fields, loading
 * overlay and text holders are package-visible for those helpers.
 */
package com.selrerix.yqxq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;

/**
 * 修改、重置登录密码
 *
 */
public class ChangeLoginPwdActivity extends BaseActivity{
	
	private LinearLayout backLayout;
	
	EditText oldPwdEditText, newPwdEditText, confirmPwdEditText;
	private Button changeButton;
	
	String oldPwdText;
	String newPwdText;
	String confirmPwdText;
	RelativeLayout loadingLayout;
	
	private TextView titleTextView; 
	
	/**
	 * 为pay时修改交易密码，否则修改登录密码
	 */
	public String flag = "";
	
	private View.OnClickListener submitListener = new ChangePwdClickListener(this);
	
	Handler handler = new ChangePwdHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_login_pwd);	

		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new ChangePwdCloseListener(this));
		
		
		// getStringExtra returns null when the extra is absent, so callers must pass "flag" or the
		// equals check below throws.
		flag = getIntent().getStringExtra("flag");

		oldPwdEditText = (EditText)findViewById(R.id.yuanpwd);
		newPwdEditText = (EditText)findViewById(R.id.xinpwd);
		confirmPwdEditText = (EditText)findViewById(R.id.xinpwd2);
		
		changeButton = (Button)findViewById(R.id.changeSure);
		loadingLayout = (RelativeLayout)findViewById(R.id.loading);
		
		// The listener was created when the field was initialised, so it already holds this
		// activity when attached here.
		changeButton.setOnClickListener(submitListener);
		
		
		titleTextView = (TextView) findViewById(R.id.title);
		
		// Any value other than "pay", including an empty string, gives the login-password title.
		if(flag.equals("pay")){//修改交易密码
			titleTextView.setText(getResources().getString(R.string.changPwdJiaoyi));
		} else {
			titleTextView.setText(getResources().getString(R.string.changePwd));
		}

	}

}
