/*
 * Finishes QiGuessAnswerActivity when the view this listener is attached to is clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * 问题回答 - 关闭按钮监听类
 */
class QiGuessAnswerCloseListener implements View.OnClickListener {

	final QiGuessAnswerActivity activity;

	QiGuessAnswerCloseListener(QiGuessAnswerActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
