/*
 * One instance is made per color choice, each holding its own colorValue. A click stores that
 * value in the plan's colorStr, shows it in selectColorTextView and closes the picker dialog.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.view.View;

class ColorSelectListener implements View.OnClickListener{

	final QiEnjoyPlanActivity activity;

	private final Dialog dialog;
	private final String colorValue;
	
	ColorSelectListener(QiEnjoyPlanActivity activity,String colorValue, Dialog dialog){
		this.activity = activity;
		this.colorValue = colorValue;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.iceCreamPlan.colorStr = colorValue;
		activity.selectColorTextView.setText(activity.iceCreamPlan.colorStr);
		dialog.dismiss();
	}

}
