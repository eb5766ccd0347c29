/*
 * Click handler for the alert dialog's only button: it dismisses the dialog, then calls the
 * helper's current Callback.
 */
package com.selrerix.yqxq.dialog;

import android.app.Dialog;
import android.view.View;

class KnowClickListener implements View.OnClickListener {
	final DialogHelper helper;
	private final Dialog dialog;

	KnowClickListener(DialogHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 确定按钮要处理事件
		dialog.dismiss();
		helper.callback.onConfirm();
	}
}
