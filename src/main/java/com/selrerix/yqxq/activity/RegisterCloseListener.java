/*
 * Finishes RegisterActivity when the view this listener is attached to is clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * 关闭按钮监听类
 */
class RegisterCloseListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterCloseListener(RegisterActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
