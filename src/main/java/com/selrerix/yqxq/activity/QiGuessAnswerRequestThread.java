/*
 * Sends answers off the UI thread and routes the reply to activity.messageHandler. The five values
 * given at construction go out unchanged and in order. They are followed by currentQuestionId,
 * secondQuestionId and thirdQuestionId, read from the activity when run starts.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

/**
 * 问题答案提交 - 线程类
 */
class QiGuessAnswerRequestThread extends Thread {

	final QiGuessAnswerActivity activity;

	private final String value1;
	private final String value2;
	private final String value3;
	private final String value4;
	private final String value5;
	
	QiGuessAnswerRequestThread(QiGuessAnswerActivity activity, String value1, String value2, String value3, String value4, String value5){
		this.activity = activity;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
	}
	
	public void run() {
		// 提交问题回答
		ServerApi.submitSurpriseGuessAnswers(value1, value2, value3, value4, value5, 
				activity.currentQuestionId, activity.secondQuestionId, 
				activity.thirdQuestionId, activity.messageHandler);
	}

}
