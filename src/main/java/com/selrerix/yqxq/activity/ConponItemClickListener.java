/*
 * Per-row click handler in the coupon list. It selects its coupon on ConponSelectActivity, or
 * clears the selection when that row is already selected, then redraws the list.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.model.ConPon;

class ConponItemClickListener implements View.OnClickListener {

	final ConponSelectActivity.CouponAdapter couponAdapter;
	private final ConPon coupon;
	ConponItemClickListener(ConponSelectActivity.CouponAdapter couponAdapter, ConPon coupon) {
		this.couponAdapter = couponAdapter;
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		// tapping the selected coupon again clears the selection
		if(couponAdapter.activity.selectedConpon.ID == coupon.ID) {
			couponAdapter.activity.selectedConpon = new ConPon();
		} else {
			couponAdapter.activity.selectedConpon = coupon;
		}
		// All rows are redrawn so the previous selection's mark disappears.
		couponAdapter.activity.adapter.notifyDataSetChanged();
	}
}
