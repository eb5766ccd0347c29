/*
 * Background thread that fetches the coupons usable for the current plan and payAmount, posting
 * the reply to BuyActivity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

/*
 *投资
 */
class BuyPlanThread extends Thread {

	final BuyActivity activity;

	BuyPlanThread(BuyActivity buyActivity) {
		this.activity = buyActivity;
	}

	@Override
	public void run() {
		ServerApi.queryUsableCoupons(activity.plan.id, activity.plan.PLAN_TYPE, activity.payAmount, activity.handler);
	}
}
