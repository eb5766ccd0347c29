/*
 * Close button handler for a dialog on the purchase success screen. It keeps both the activity and
 * the dialog, and on click it calls showShareDialog before dismissing the dialog.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.view.View;

class ShareCloseListener implements View.OnClickListener {
	final BuySuccessActivity activity;
	private final Dialog dialog;

	ShareCloseListener(BuySuccessActivity buySuccessActivity, Dialog dialog) {
		this.activity = buySuccessActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closing the share dialog also runs showShareDialog before dismissing.
		activity.showShareDialog();
		dialog.dismiss();
	}
}
