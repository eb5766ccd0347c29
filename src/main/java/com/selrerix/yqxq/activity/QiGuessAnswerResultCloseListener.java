/*
 * Finishes QiGuessAnswerResultActivity when the view this listener is attached to is clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * 问题回答结果 - 关闭按钮监听类
 */
class QiGuessAnswerResultCloseListener implements View.OnClickListener {

	final QiGuessAnswerResultActivity activity;
	
	QiGuessAnswerResultCloseListener(QiGuessAnswerResultActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
