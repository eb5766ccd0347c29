/*
 * Click handler that closes the coupon picker by finishing it without setting a result.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class ConponCloseListener implements View.OnClickListener {

	final ConponSelectActivity activity;

	ConponCloseListener(ConponSelectActivity conponSelectActivity) {
		this.activity = conponSelectActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
