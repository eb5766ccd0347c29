/*
 * Click handler for an ice cream plan row that passes the clicked view and the plan fixed at
 * construction to PlanListAdapter.openPlanDetail.
 */
package com.selrerix.yqxq.adapter;

import android.view.View;

import com.selrerix.yqxq.model.IceCreamPlan;

class IceCreamPlanClickListener implements View.OnClickListener {

    private final IceCreamPlan plan;
    final PlanListAdapter adapter;

    IceCreamPlanClickListener(PlanListAdapter adapter, IceCreamPlan plan) {
        this.adapter = adapter;
        this.plan = plan;
    }

    @Override
    public void onClick(View v) {
        adapter.openPlanDetail(v,plan);
    }
}
