/*
 * Click handler for DialogHelper's update dialog that only dismisses it; the helper's callback is
 * never called.
 */
package com.selrerix.yqxq.dialog;

import android.app.Dialog;
import android.view.View;

class UpdateCancelClickListener implements View.OnClickListener {
	final DialogHelper helper;
	private final Dialog dialog;

	UpdateCancelClickListener(DialogHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
