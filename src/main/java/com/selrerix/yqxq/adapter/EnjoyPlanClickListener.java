/*
 * Opens QiEnjoyPlanActivity for the IceCreamPlan captured at construction, passing it as a
 * serializable extra under "mIceCreamPlan". IceCreamPlanAdapter creates one listener on each row
 * bind, and the listener starts the activity from that adapter's package-visible context.
 */
package com.selrerix.yqxq.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.selrerix.yqxq.activity.QiEnjoyPlanActivity;
import com.selrerix.yqxq.model.IceCreamPlan;

/**
 * 冰淇淋  计划点击事件 
 */
class EnjoyPlanClickListener implements OnClickListener {
	final IceCreamPlanAdapter adapter;
	private final IceCreamPlan plan;

	EnjoyPlanClickListener(IceCreamPlanAdapter adapter, IceCreamPlan plan) {
		this.adapter = adapter;
		this.plan = plan;
	}

	@Override
	public void onClick(View view) {
		// 打开 产品详情页
		Intent intent = new Intent(adapter.context, QiEnjoyPlanActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("mIceCreamPlan", plan);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
		
	}
}
