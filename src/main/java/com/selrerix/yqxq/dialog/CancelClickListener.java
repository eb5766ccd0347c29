/*
 * Click handler for the confirm dialog's negative button: it only dismisses the dialog and never
 * calls the helper's callback.
 */
package com.selrerix.yqxq.dialog;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final DialogHelper helper;
	private final Dialog dialog;

	CancelClickListener(DialogHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
