/*
 * Shows six e-coupon merchant tiles with a back area. Five of the tiles show the
 * R.string.jijiangshangxian toast when tapped. The amazon tile is registered as well, but it falls
 * to the default branch and does nothing.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selrerix.yqxq.R;

/**
 * 电子券界面
 *
 */
public class ECouponActivity extends BaseActivity implements View.OnClickListener{
	Context context;
	private LinearLayout backLayout;
	
	private LinearLayout jdLayout;
	private LinearLayout hdLayout;
	private LinearLayout amazonLayout;
	private LinearLayout tmallLayout;
	private LinearLayout benLayout;
	private LinearLayout ctripLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_coupon);
		
		initViews();
		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new ECouponCloseListener(this));
		
		jdLayout.setOnClickListener(this);
		hdLayout.setOnClickListener(this);
		// The amazon tile has no case in onClick, so a tap on it reaches the default branch and
		// has no effect.
		amazonLayout.setOnClickListener(this);
		tmallLayout.setOnClickListener(this);
		benLayout.setOnClickListener(this);
		ctripLayout.setOnClickListener(this);
	}

	private void initViews() {
		jdLayout = (LinearLayout)findViewById(R.id.e_jd);
		hdLayout = (LinearLayout)findViewById(R.id.e_1hd);
		amazonLayout = (LinearLayout)findViewById(R.id.e_amazon);
		tmallLayout = (LinearLayout)findViewById(R.id.e_tmall);
		benLayout = (LinearLayout)findViewById(R.id.e_ben);
		ctripLayout = (LinearLayout)findViewById(R.id.e_ctrip);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Each matched case shows the same toast and returns at once.
		switch (v.getId()) {
		case R.id.e_jd:// 京东
			showToast(getResources().getString(R.string.jijiangshangxian));
			return;
		case R.id.e_1hd:// 1号店
			showToast(getResources().getString(R.string.jijiangshangxian));
			return;
		case R.id.e_tmall:// 天猫
			showToast(getResources().getString(R.string.jijiangshangxian));
			return;
		case R.id.e_ben:
			showToast(getResources().getString(R.string.jijiangshangxian));
			return;
		case R.id.e_ctrip:// 携程
			showToast(getResources().getString(R.string.jijiangshangxian));
			return;
		default:
			break;
		}
	}

}
