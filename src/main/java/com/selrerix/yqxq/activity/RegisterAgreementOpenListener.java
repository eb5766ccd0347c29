/*
 * Opens RegisterAgreementActivity on top of the register screen. Finishing that activity returns
 * to this screen.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

/**
 * 协议点击事件监听类
 */
class RegisterAgreementOpenListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterAgreementOpenListener(RegisterActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(activity, RegisterAgreementActivity.class);
		activity.startActivity(it);
	}

}
