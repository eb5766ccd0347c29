/*
 * Opens the service agreement screen for the plan being bought, passing the plan's type as extra
 * "PLAN_TYPE".
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

class BuyAgreementListener implements View.OnClickListener{
	final BuyActivity activity;
	BuyAgreementListener(BuyActivity mybuyatility){
		activity = mybuyatility;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ServiceAgreementActivity.class);
		intent.putExtra("PLAN_TYPE", activity.plan.PLAN_TYPE);
		activity.startActivity(intent);
	}
}
