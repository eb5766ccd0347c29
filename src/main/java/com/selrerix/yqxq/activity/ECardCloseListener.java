/*
 * Click handler that closes the gas card screen by finishing ECardActivity.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class ECardCloseListener implements View.OnClickListener {

	final ECardActivity activity;

	ECardCloseListener(ECardActivity eCardActivity) {
		this.activity = eCardActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
