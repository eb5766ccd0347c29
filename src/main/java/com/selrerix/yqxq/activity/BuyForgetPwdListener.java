/*
 * Opens the screen for resetting a forgotten payment password. The purchase screen stays on the
 * back stack.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

class BuyForgetPwdListener implements View.OnClickListener{
	final BuyActivity activity;
	BuyForgetPwdListener(BuyActivity mybuyatility){
		activity = mybuyatility;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ForgetPayPwdActivity.class);
		activity.startActivity(intent);
	}
}
