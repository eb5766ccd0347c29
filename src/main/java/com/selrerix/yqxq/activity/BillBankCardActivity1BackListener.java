/*
 * Back button listener that closes the bank card screen by finishing its activity.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

// 返回
class BillBankCardActivity1BackListener implements View.OnClickListener {

	final BillBankCardActivity1 activity;
	BillBankCardActivity1BackListener(final BillBankCardActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
