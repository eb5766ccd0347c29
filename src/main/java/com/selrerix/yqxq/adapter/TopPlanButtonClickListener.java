package com.selrerix.yqxq.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.selrerix.yqxq.model.IceCreamPlan;

/**
 * 超值优选 购买按钮 点击事件 
 */
class TopPlanButtonClickListener implements OnClickListener {
	final TopPlanAdapter adapter;
	private final IceCreamPlan plan;

	TopPlanButtonClickListener(TopPlanAdapter adapter, IceCreamPlan plan) {
		this.adapter = adapter;
		this.plan = plan;
	}

	@Override
	public void onClick(View view) {
		// The buy button opens the same detail screen as a row click.
		adapter.openPlanDetail(view, plan);
	}
}
