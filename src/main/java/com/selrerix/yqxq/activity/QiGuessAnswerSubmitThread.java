/*
 * Requests the question list for activity.purchaseCust.ID off the UI thread and sends no answers.
 * The reply goes to activity.messageHandler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

/**
 * 问题查询 - 线程类
 */
class QiGuessAnswerSubmitThread extends Thread {

	final QiGuessAnswerActivity activity;

	QiGuessAnswerSubmitThread(QiGuessAnswerActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// 请求问题列表
		ServerApi.querySurpriseGuessQuestions(activity.purchaseCust.ID, activity.messageHandler);
	}

}
