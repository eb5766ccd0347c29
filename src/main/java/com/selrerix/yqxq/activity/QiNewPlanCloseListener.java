/*
 * Finishes QiNewPlanActivity when the view this listener is attached to is clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * 新手计划界面 关闭按钮监听类
 */
class QiNewPlanCloseListener implements View.OnClickListener {

	final QiNewPlanActivity activity;
	
	QiNewPlanCloseListener(QiNewPlanActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
