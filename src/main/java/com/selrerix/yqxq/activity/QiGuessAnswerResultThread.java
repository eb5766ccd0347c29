/*
 * Requests the answer results for activity.purchaseCust.ID off the UI thread and sends the reply
 * to activity.handler. purchaseCust must be set before start.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

/**
 * 问题回答结果 - 线程类
 */
class QiGuessAnswerResultThread extends Thread {

	final QiGuessAnswerResultActivity activity;
	
	QiGuessAnswerResultThread(QiGuessAnswerResultActivity mActivity) {
		this.activity = mActivity;
	}

	public void run() {
		// 获取问题回答的Result数据
		ServerApi.querySurpriseAnswersDetail(
				activity.purchaseCust.ID, activity.handler);
	}

}
