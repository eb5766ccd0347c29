/*
 * Dismisses whichever dialog MyPersonalActivity.alertDialog holds at click time, not one captured
 * when the listener was built.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * 关闭对话框
 */
class AlertDialogDismissListener implements View.OnClickListener{
	
	final MyPersonalActivity activity;
	
	AlertDialogDismissListener(MyPersonalActivity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.alertDialog.dismiss();
	}

}
