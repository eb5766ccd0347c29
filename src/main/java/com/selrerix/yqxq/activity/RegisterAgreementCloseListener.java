/*
 * Finishes RegisterAgreementActivity when the view this listener is attached to is clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * 用户服务协议界面 关闭按钮监听类
 */
class RegisterAgreementCloseListener implements View.OnClickListener {

	final RegisterAgreementActivity activity;

	RegisterAgreementCloseListener(RegisterAgreementActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
