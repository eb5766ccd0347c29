/*
 * Back button listener that closes the bank card screen by finishing its activity.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

// 退出
class BillBankCardBackListener implements View.OnClickListener {
    final BillBankCardActivity activity;
	BillBankCardBackListener(final  BillBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
