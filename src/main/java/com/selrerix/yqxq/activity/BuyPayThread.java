/*
 * Background thread that submits a purchase of the current plan through ServerApi. It passes the
 * entered totalAmount, the plan type, the chosen pay type and code, and the plan's colorStr, and
 * the reply goes to BuyActivity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

/*
 *投资
 */
class BuyPayThread extends Thread {
	final BuyActivity activity;
	private final String payType;private final String payCode;

	BuyPayThread(BuyActivity buyActivity, String payType, String payCode) {
		this.activity = buyActivity;
		this.payType = payType;
		this.payCode = payCode;
	}

	@Override
	public void run() {
		ServerApi.purchaseProduct(activity.plan.id, activity.totalAmount+"", activity.plan.PLAN_TYPE, this.payType, this.payCode, activity.plan.colorStr, activity.handler);
	}
}
