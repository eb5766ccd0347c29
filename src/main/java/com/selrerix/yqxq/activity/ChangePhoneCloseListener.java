/*
 * Click handler that closes the change-phone screen by finishing ChangePhoneActivity.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class ChangePhoneCloseListener implements View.OnClickListener {

	final ChangePhoneActivity activity;

	ChangePhoneCloseListener(ChangePhoneActivity changePhoneActivity) {
		this.activity = changePhoneActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
