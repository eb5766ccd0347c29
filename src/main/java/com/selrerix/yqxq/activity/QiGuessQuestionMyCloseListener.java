/*
 * Finishes QiGuessQuestionMyActivity when the view this listener is attached to is clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * 己方问题回答 - 关闭按钮监听类
 */
class QiGuessQuestionMyCloseListener implements View.OnClickListener {

	final QiGuessQuestionMyActivity activity;

	QiGuessQuestionMyCloseListener(QiGuessQuestionMyActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
