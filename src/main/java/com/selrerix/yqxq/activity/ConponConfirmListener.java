/*
 * Returns the coupon picker's current selection to the caller as the mConpon extra with result
 * code 1, then closes the picker.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

class ConponConfirmListener implements View.OnClickListener {

	final ConponSelectActivity activity;

	ConponConfirmListener(ConponSelectActivity conponSelectActivity) {
		this.activity = conponSelectActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("mConpon", activity.selectedConpon);
		activity.setResult(1,intent);
		activity.finish();
	}
}
