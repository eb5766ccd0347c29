/*
 * Forwards a click on a PlanListAdapter row's action button to that adapter's openPlanDetail, with
 * the plan captured when the row was bound. This opens the plan's detail page.
 */
package com.selrerix.yqxq.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.selrerix.yqxq.model.IceCreamPlan;

/**
 * 产品列表 按钮 点击事件 
 */
class PlanListButtonClickListener implements OnClickListener {
	final PlanListAdapter adapter;
	private final IceCreamPlan plan;

	PlanListButtonClickListener(PlanListAdapter adapter, IceCreamPlan plan) {
		this.adapter = adapter;
		this.plan = plan;
	}

	@Override
	public void onClick(View view) {
		adapter.openPlanDetail(view, plan);
	}
}
