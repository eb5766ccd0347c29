/*
 * Finishes ServiceAgreementActivity when the view this listener is attached to is clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * 用户服务协议界面 关闭按钮监听类
 */
class ServiceAgreementCloseListener implements View.OnClickListener {

	final ServiceAgreementActivity activity;
	
	ServiceAgreementCloseListener(ServiceAgreementActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
