package com.selrerix.yqxq.activity;

import android.view.View;

class BuySuccessBackListener implements View.OnClickListener {

	final BuySuccessActivity activity;

	BuySuccessBackListener(BuySuccessActivity buySuccessActivity) {
		this.activity = buySuccessActivity;
	}

	@Override
	public void onClick(View v) {
		// Back goes through showShareDialog rather than a plain finish.
		activity.showShareDialog();
	}
}
