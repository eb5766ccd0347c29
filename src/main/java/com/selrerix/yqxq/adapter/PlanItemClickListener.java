/*
 * Forwards a click anywhere on a NewPlanAdapter row to openPlanDetail, with the plan captured at
 * bind time. The result is the same page that the row's button opens.
 */
package com.selrerix.yqxq.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.selrerix.yqxq.model.IceCreamPlan;

/**
 * 新手专享   产品列表  点击事件 
 */
class PlanItemClickListener implements OnClickListener {
	final NewPlanAdapter adapter;
	private final IceCreamPlan plan;

	PlanItemClickListener(NewPlanAdapter adapter, IceCreamPlan plan) {
		this.adapter = adapter;
		this.plan = plan;
	}

	@Override
	public void onClick(View view) {
		adapter.openPlanDetail(view, plan);
	}
}
