/*
 * Click handler for one entry in the bank-name picker. It writes the entry's text into the
 * activity's bank name view and closes the picker dialog.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.view.View;

class BankPickListener implements View.OnClickListener {
	final BillbankAddActivity activity;
	private final String text;
	private final Dialog dialog;

	BankPickListener(BillbankAddActivity mybankaddatility,String text,Dialog dialog){
		activity = mybankaddatility;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The text was fixed when the listener was built, so each dialog row needs its own
		// listener.
		activity.bankNameView.setText(text);
		dialog.dismiss();
	}
}
