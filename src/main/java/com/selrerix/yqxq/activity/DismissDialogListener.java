/*
 * Click handler that only dismisses the dialog it was constructed with.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissDialogListener(BuySuccessActivity buySuccessActivity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
