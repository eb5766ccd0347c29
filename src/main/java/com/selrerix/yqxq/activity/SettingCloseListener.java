/*
 * Finishes SettingActivity when the view this listener is attached to is clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * 我设置界面关闭按钮监听类
 */
class SettingCloseListener implements View.OnClickListener {

	final SettingActivity activity;
	
	SettingCloseListener(SettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
