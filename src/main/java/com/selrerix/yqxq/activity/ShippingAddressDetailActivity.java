/*
 * Shows the delivery details of one purchase, passed in as extra "mPurchaseCust". The plan name
 * from extra "PLAN_NAME" is shown at once. The address and shipping fields are filled by
 * showDetail from the address field, which a background thread loads; its messages go to
 * ShippingAddressDetailHandler.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.PurchaseCust;
import com.selrerix.yqxq.model.ShippingAddress;
import com.selrerix.yqxq.util.NetworkUtil;

public class ShippingAddressDetailActivity extends BaseActivity {
	private LinearLayout backButton;
	private TextView nameText, addressText, postOrderNoText, deliverCompanyText, statusText, phoneText;
	private TextView planNameText;
	private LinearLayout logisticsLayout;
	PurchaseCust purchaseCust;
	ShippingAddress address;
	/**
	 * Receives the results of ShippingAddressDetailLoadThread.
	 */
	Handler handler = new ShippingAddressDetailHandler(this);
	private String planName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shipping_address_detail);
		initViews();
		backButton = (LinearLayout)findViewById(R.id.btnBack);
		backButton.setOnClickListener(new ShippingAddressDetailBackListener(this));
		
		Intent intent = this.getIntent();
		purchaseCust = (PurchaseCust)intent.getSerializableExtra("mPurchaseCust");
		planName = intent.getStringExtra("PLAN_NAME");
		// The plan name does not depend on the network, so it is shown even when the load is
		// skipped.
		loadDetail();
		showPlanName();
	}

	// 初始化views
	private void initViews() {
		nameText = (TextView)findViewById(R.id.nameTextView);
		addressText = (TextView)findViewById(R.id.addressTextView);
		postOrderNoText = (TextView)findViewById(R.id.POST_ORDER_NO);
		deliverCompanyText = (TextView)findViewById(R.id.DELIVER_COMPANY);
		statusText = (TextView)findViewById(R.id.peisongmsg);
		phoneText = (TextView)findViewById(R.id.phoneTextView);
		logisticsLayout = (LinearLayout)findViewById(R.id.logisticsLayout);
		planNameText = (TextView)findViewById(R.id.PLAN_NAME);
	}
	
	private void showPlanName() {
		planNameText.setText(planName);
	}

	// 拉去详情信息
	private void loadDetail() {
		// With no network only a toast is shown, and the detail fields stay empty.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络连接失败，请检查您的网络");
		} else {
			new ShippingAddressDetailLoadThread(this).start();
		}
	}
	
	// 显示详情
	final void showDetail() {
		nameText.setText(address.name);
		phoneText.setText(address.phone);
		addressText.setText(address.address);
		postOrderNoText.setText(address.POST_ORDER_NO);
		deliverCompanyText.setText(address.DELIVER_COMPANY);
		// Below status 3 the order counts as still being processed. For example, status 2 hides
		// the logistics block and shows "处理中......", while status 3 or higher shows it.
		if (address.ORDER_STATUS < 3) {
			logisticsLayout.setVisibility(View.GONE);
			statusText.setText("处理中......");
		} else {
			logisticsLayout.setVisibility(View.VISIBLE);
			statusText.setText("物流信息");
		}
	}
}
