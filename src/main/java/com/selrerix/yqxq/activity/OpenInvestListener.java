/*
 * Leaves the purchase success screen for FragmentInvestActivity. It starts that screen, then
 * finishes BuySuccessActivity so back does not return here.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

class OpenInvestListener implements View.OnClickListener {

	final BuySuccessActivity activity;

	OpenInvestListener(BuySuccessActivity buySuccessActivity) {
		this.activity = buySuccessActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, FragmentInvestActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
