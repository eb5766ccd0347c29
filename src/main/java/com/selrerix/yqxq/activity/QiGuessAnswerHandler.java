/*
 * Applies QiGuessAnswerActivity's server replies on the UI thread. What 0 stores the question
 * list, 1 ends the screen through finishAndNavigate, -1 passes the error to handleError, and 101
 * shows R.string.shaohou.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.QuestionList;

/**
 * 问题回答 - 回调类
 */
class QiGuessAnswerHandler extends Handler {

	final QiGuessAnswerActivity activity;
	
	QiGuessAnswerHandler(QiGuessAnswerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		if (msg.what == 0) {			
			// The list is only stored here; nothing on this path redraws the screen.
			activity.questionList = (QuestionList) msg.obj;
		} else if (msg.what == 1) {
			activity.finishAndNavigate();
		} else if (msg.what == -1) {
			String str = (String) msg.obj;
			activity.handleError(str);
		} else if (msg.what == 101) {
			activity.message = activity.getResources().getString(R.string.shaohou);
			activity.showToast(activity.message);
		}
		super.handleMessage(msg);
	}

}
