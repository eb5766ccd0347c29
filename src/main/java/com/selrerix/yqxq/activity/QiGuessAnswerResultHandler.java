/*
 * Applies the answer-result reply on the UI thread. What 0 stores the QuestionsAnswer and fills
 * the page, -1 forwards the error text, and 101 shows R.string.shaohou.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.QuestionsAnswer;

/**
 * 问题回答结果 - 回调类
 */
class QiGuessAnswerResultHandler extends Handler {

	final QiGuessAnswerResultActivity activity;
	
	QiGuessAnswerResultHandler(QiGuessAnswerResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 0) {
			// The object is stored before fillResult runs. OpenQuestionMyListener later passes
			// this same object to the next screen.
			activity.questionsAnswer = (QuestionsAnswer) msg.obj;

			// 刷新页面
			activity.fillResult();

		} else if (msg.what == -1) {
			String str = (String) msg.obj;
			activity.handleError(str);
		} else if (msg.what == 101) {
			activity.message = activity.activityContext.getResources().getString(R.string.shaohou);
			activity.showToast(activity.message);
		}
		super.handleMessage(msg);
	}

}
