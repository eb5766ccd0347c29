/*
 * Marks the first option. It shows the first radio image checked and the second unchecked, then
 * writes activity.stepOne into the choice slot that matches the current answerStage.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.R;

/**
 * 单选按钮监听类-第一项被选
 */
class RadioCheckedListener implements View.OnClickListener {
	
	final QiGuessAnswerActivity activity;
	
	private final QiGuessAnswerActivity.RadioViews holder;

	RadioCheckedListener(QiGuessAnswerActivity activity, QiGuessAnswerActivity.RadioViews holder) {
		this.activity = activity;
		this.holder =holder;
	}

	@Override
	public void onClick(View v) {
		holder.radioImage1.setImageResource(R.drawable.radio_checked);
		holder.radioImage2.setImageResource(R.drawable.radio_unchecked);

		if (activity.answerStage == 0) {
			activity.firstChoice = activity.stepOne;
		} else if (activity.answerStage == 1) {
			// Stages 1 and 2 fill the earliest slot whose pending marker still equals stepNone.
			// For example, at stage 2 with pendingStep1 set and pendingStep2 equal to stepNone,
			// the pick goes to secondChoice.
			if (activity.pendingStep1 == activity.stepNone) {
				activity.firstChoice = activity.stepOne;
			} else if (activity.pendingStep2 == activity.stepNone) {
				activity.secondChoice = activity.stepOne;
			}
		} else if (activity.answerStage == 2) {
			// If no marker equals stepNone, or the stage is outside 0 to 2, only the images
			// change.
			if (activity.pendingStep1 == activity.stepNone) {
				activity.firstChoice = activity.stepOne;
			} else if (activity.pendingStep2 == activity.stepNone) {
				activity.secondChoice = activity.stepOne;
			} else if (activity.pendingStep3 == activity.stepNone) {
				activity.thirdChoice = activity.stepOne;
			}
		} 
	}
	
}
