/*
 * Click listener for a dialog's confirm button. It asks the user fragment to show its share dialog
 * and then dismisses the dialog it holds.
 */
package com.selrerix.yqxq.fragment;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final UserFragment fragment;

	ConfirmDialogListener(UserFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.showShareDialog();
		dialog.dismiss();
	}
}
