/*
 * Toggles the purchase agreement checkbox, flipping BuyActivity.agreed between "yes" and "no" and
 * swapping the check image to match.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.R;

class BuyCheckboxListener implements View.OnClickListener {

	final BuyActivity activity;

	BuyCheckboxListener(BuyActivity buyActivity) {
		this.activity = buyActivity;
	}

	@Override
	public void onClick(View v) {
		// Any value other than "yes" counts as unchecked, so a tap then sets "yes".
		if (activity.agreed.equals("yes")) {
			activity.agreed = "no";
			activity.agreeImage.setBackgroundResource(R.drawable.check_normal);
		} else {
			activity.agreed = "yes";
			activity.agreeImage.setBackgroundResource(R.drawable.check_press);
		}
	}
}
