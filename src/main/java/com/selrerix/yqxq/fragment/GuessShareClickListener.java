/*
 * Opens the top plan's detail on click, handing the clicked view and fragment.topPlan to
 * openPlanDetail.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

class GuessShareClickListener implements View.OnClickListener {
	private final QiGuessFragment fragment;

	GuessShareClickListener(QiGuessFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openPlanDetail(v, fragment.topPlan);
	}
}
