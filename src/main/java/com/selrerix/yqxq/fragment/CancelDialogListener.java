/*
 * Click listener that closes the dialog passed in when the bound view is tapped, and takes no
 * other action.
 */
package com.selrerix.yqxq.fragment;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	private final Dialog dialog;

	final UserFragment fragment;

	CancelDialogListener(UserFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
