/*
 * Queries the purchase status off the UI thread and sends the reply to activity.handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

/**
 * 新手计划购买 - 线程类
 */
class QiNewPlanThread extends Thread {

	final QiNewPlanActivity activity;
	
	QiNewPlanThread(QiNewPlanActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// 查询新手标购买情况
		ServerApi.queryNewbiePurchaseStatus(activity.handler);
	}

}
