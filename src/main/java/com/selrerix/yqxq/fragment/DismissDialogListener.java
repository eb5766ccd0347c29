/*
 * Click listener that only dismisses the dialog passed in, whatever view was tapped.
 */
package com.selrerix.yqxq.fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final UserFragment fragment;

	DismissDialogListener(UserFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
