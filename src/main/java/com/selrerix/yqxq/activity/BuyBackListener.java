/*
 * Closes the purchase screen when its back control is clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class BuyBackListener implements View.OnClickListener{
	final BuyActivity activity;
	BuyBackListener(BuyActivity mybuyatility){
		activity = mybuyatility;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
