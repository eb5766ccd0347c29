/*
 * Menu for the payment password. The change row opens ChangeLoginPwdActivity with flag "pay", the
 * same screen MyPersonalActivity opens with "login". The forgot row opens ForgetPayPwdActivity,
 * and the back button closes through PayPwdCloseListener.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrerix.yqxq.R;

public class PayPwdActivity extends BaseActivity implements OnClickListener
{
	private LinearLayout backButton;
	private RelativeLayout payLayout;
	private RelativeLayout forgetPayLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_pwd);
		// initViews must run before the click listeners are attached below, or those fields would
		// still be null.
		initViews();
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new PayPwdCloseListener(this));
		payLayout.setOnClickListener(this);
		forgetPayLayout.setOnClickListener(this);
	}
	
	private void initViews() {
		payLayout = (RelativeLayout) findViewById(R.id.pay_layout);
		forgetPayLayout = (RelativeLayout) findViewById(R.id.forgetPayLayout);
	}

	@Override
	public void onClick(View ele)
	{
		Intent it = null;
		switch (ele.getId()) 
		{
		case R.id.pay_layout:// 修改
			it = new Intent(this, ChangeLoginPwdActivity.class);
			it.putExtra("flag", "pay");
			// Request code 1 matches the one MyPersonalActivity uses for the login-password
			// change.
			this.startActivityForResult(it, 1);
			break;
		case R.id.forgetPayLayout:// 忘记
			it = new Intent(this, ForgetPayPwdActivity.class);
			startActivity(it);
			break;
		default:
			break;
		}
	}
}
