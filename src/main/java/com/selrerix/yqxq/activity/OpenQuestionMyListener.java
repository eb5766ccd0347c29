/*
 * Opens QiGuessQuestionMyActivity and passes the activity's questionsAnswer as a serializable
 * extra under the key "QuestionsAnswer".
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 查看己方回答点击监听类
 */
class OpenQuestionMyListener implements View.OnClickListener {

	final QiGuessAnswerResultActivity activity;

	OpenQuestionMyListener(QiGuessAnswerResultActivity mActivity) {
		activity = mActivity;
	}

	public void onClick(View v) {
		// 跳转到我方的回答界面
		Intent it = new Intent(activity, QiGuessQuestionMyActivity.class);
		Bundle bundle = new Bundle();
		// questionsAnswer is filled by QiGuessAnswerResultHandler on what 0. A click before that
		// reply passes whatever the field held before.
		bundle.putSerializable("QuestionsAnswer", activity.questionsAnswer);
		it.putExtras(bundle);
		activity.startActivity(it);
	}

}
