/*
 * Handles the submit button of the question dialog, branching on
 * QiGuessAnswerActivity.answerStage. Stage 0 checks and sends the first answer itself and closes
 * the dialog. Stages 1 and 2 hand the dialog and radio views to the activity, then record plan "B"
 * or "C".
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 问题回答-提交按钮监听类
 */
class AnswerSubmitListener implements View.OnClickListener {

	final QiGuessAnswerActivity activity;

	private final Dialog dialog;
	private final QiGuessAnswerActivity.RadioViews holder;

	AnswerSubmitListener(QiGuessAnswerActivity activity, Dialog dialog,
			QiGuessAnswerActivity.RadioViews holder) {
		this.activity = activity;
		this.dialog = dialog;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		switch (activity.answerStage) {
		case 0:
			// A value of -1 means no option was picked yet, so a prompt is shown and the dialog
			// stays open for another try.
			if (activity.firstChoice == -1) {
				activity.showToast("请选择");
				return;
			}
			activity.planId = "A";
			// The choice is sent as text, so a firstChoice of 1 goes out as "1". The last two
			// answer slots are sent as empty strings.
			activity.submitAnswer(activity.purchaseCust.ID, activity.planId,
					""+activity.firstChoice, "", "");
			dialog.dismiss();
			break;
		case 1:
			activity.handleFirstSubmit(dialog,holder);
			activity.planId = "B";
			break;
		case 2:
			activity.handleSecondSubmit(dialog,holder);
			activity.planId = "C";
			break;
		// Any other stage leaves planId and the dialog untouched.
		default:
			break;
		}
	}

}
