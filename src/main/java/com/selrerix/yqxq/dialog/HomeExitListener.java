/*
 * Click handler that dismisses its dialog, then asks the shared AppContext instance to exit the
 * app.
 */
package com.selrerix.yqxq.dialog;

import android.app.Dialog;
import android.view.View;

import com.selrerix.yqxq.application.AppContext;

/** 退出监听器 */
class HomeExitListener implements View.OnClickListener {
	private final Dialog dialog;
	HomeExitListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AppContext.getInstance().exitApp();
	}
}
