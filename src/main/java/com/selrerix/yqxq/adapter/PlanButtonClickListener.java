/*
 * Forwards a click on a NewPlanAdapter row's action button to that adapter's openPlanDetail, with
 * the plan captured when the row was bound. This opens the plan's purchase detail page.
 */
package com.selrerix.yqxq.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.selrerix.yqxq.model.IceCreamPlan;

/**
 * 新手专享  购买  按钮  点击事件 
 */
class PlanButtonClickListener implements OnClickListener {
	final NewPlanAdapter adapter;
	private final IceCreamPlan plan;

	PlanButtonClickListener(NewPlanAdapter adapter, IceCreamPlan plan) {
		this.adapter = adapter;
		this.plan = plan;
	}

	@Override
	public void onClick(View view) {
		adapter.openPlanDetail(view, plan);
	}
}
