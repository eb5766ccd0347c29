package com.selrerix.yqxq.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 展开/收起动画: a hidden view (bottom margin minus its height) slides open to margin 0; a shown
 * one slides closed and is set GONE at the end. The view's layout params must be margin params.
 */
public class ExpandAnimation extends Animation {

	private View view;
	private ViewGroup.MarginLayoutParams layoutParams;
	private int marginStart;
	private int marginEnd;
	private boolean wasVisible;
	private boolean ended = false;

	public ExpandAnimation(View view, int duration) {
		setDuration(duration);
		this.view = view;
		layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		wasVisible = view.getVisibility() == View.VISIBLE;
		marginStart = layoutParams.bottomMargin;
		marginEnd = (marginStart == 0 ? (0 - view.getHeight()) : 0);
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime < 1.0f) {
			layoutParams.bottomMargin = marginStart + (int) ((marginEnd - marginStart) * interpolatedTime);
			view.requestLayout();
		} else if (!ended) {
			layoutParams.bottomMargin = marginEnd;
			view.requestLayout();
			if (wasVisible) {
				view.setVisibility(View.GONE);
			}
			ended = true;
		}
	}
}
