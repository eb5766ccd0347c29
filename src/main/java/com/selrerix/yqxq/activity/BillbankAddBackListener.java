/*
 * Closes the bank card form when its back control is clicked; no result is set first.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class BillbankAddBackListener implements View.OnClickListener{
	  final BillbankAddActivity activity;
	   BillbankAddBackListener(BillbankAddActivity mybankaddatility){
		  activity = mybankaddatility;
	   }
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
