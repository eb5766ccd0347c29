/*
 * Click handler that dismisses the dialog it was constructed with, leaving the
 * CertificationActivity itself open.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.view.View;

class CertificationDismissListener implements View.OnClickListener {
	private final Dialog dialog;

	CertificationDismissListener(CertificationActivity certificationActivity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
