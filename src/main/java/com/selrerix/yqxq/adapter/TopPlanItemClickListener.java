package com.selrerix.yqxq.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.selrerix.yqxq.model.IceCreamPlan;

/**
 * 超值优选   产品列表  点击事件 
 */
class TopPlanItemClickListener implements OnClickListener {
	final TopPlanAdapter adapter;
	private final IceCreamPlan plan;

	TopPlanItemClickListener(TopPlanAdapter adapter, IceCreamPlan plan) {
		this.adapter = adapter;
		this.plan = plan;
	}

	@Override
	public void onClick(View view) {
		// A row click opens the same detail screen as the buy button.
		adapter.openPlanDetail(view, plan);
	}
}
