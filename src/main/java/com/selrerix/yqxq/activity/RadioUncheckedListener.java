/*
 * Marks the second option. It shows the second radio image checked and the first unchecked, then
 * writes activity.stepTwo into the choice slot that matches the current answerStage.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.R;

/**
 * 单选按钮监听类-第二项被选
 */
class RadioUncheckedListener implements View.OnClickListener {

	final QiGuessAnswerActivity activity;
	
	private final QiGuessAnswerActivity.RadioViews holder;

	RadioUncheckedListener(QiGuessAnswerActivity activity, QiGuessAnswerActivity.RadioViews holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.radioImage1.setImageResource(R.drawable.radio_unchecked);
		holder.radioImage2.setImageResource(R.drawable.radio_checked);

		if (activity.answerStage == 0) {
			activity.firstChoice = activity.stepTwo;
		} else if (activity.answerStage == 1) {
			// Stages 1 and 2 fill the earliest slot whose pending marker still equals stepNone.
			// For example, at stage 1 with pendingStep1 equal to stepNone, the pick goes to
			// firstChoice.
			if (activity.pendingStep1 == activity.stepNone) {
				activity.firstChoice = activity.stepTwo;
			} else if (activity.pendingStep2 == activity.stepNone) {
				activity.secondChoice = activity.stepTwo;
			}
		} else if (activity.answerStage == 2) {
			// If no marker equals stepNone, or the stage is outside 0 to 2, only the images
			// change.
			if (activity.pendingStep1 == activity.stepNone) {
				activity.firstChoice = activity.stepTwo;
			} else if (activity.pendingStep2 == activity.stepNone) {
				activity.secondChoice = activity.stepTwo;
			} else if (activity.pendingStep3 == activity.stepNone) {
				activity.thirdChoice = activity.stepTwo;
			}
		}
	}

}
