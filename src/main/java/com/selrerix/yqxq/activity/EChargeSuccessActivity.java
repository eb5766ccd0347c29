package com.selrerix.yqxq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selrerix.yqxq.R;

/**
 * e卡充值成功后展示的页面
 *
 */
public class EChargeSuccessActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout backLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_charge_succeed);
		
		// initViews has no body and onClick does nothing, so only the back layout reacts to
		// taps.
		initViews();
		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new EChargeSuccessCloseListener(this));
		
	}

	private void initViews() {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
	
	}

}
