/*
 * Sizes the progress bar once, before drawing, by copying its measured width into its layout
 * height. For example, a width of 320 gives a height of 320.
 */
package com.selrerix.yqxq.activity;

import android.view.ViewTreeObserver;

/**
 * 控件动态绘制后的监听事件类
 * 此处用来根据视图控件的宽度动态调整高度，保证该控件为正方形
 */
class QiNewPlanPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final QiNewPlanActivity activity;
	
	QiNewPlanPreDrawListener(QiNewPlanActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onPreDraw() {
		// loading acts as a one-shot flag: after the first pass, later redraws skip the resize.
		if (!activity.loading) {
			activity.index = activity.progressBar.getMeasuredWidth();
			activity.progressBar.getLayoutParams().height = activity.index;
			activity.loading = true;
		}
		// Returning true lets the current draw go ahead.
		return true;
	}

}
