/*
 * Shows or hides two arrow images beside a horizontally scrolling tab bar. bindViews must first
 * supply the bar, both arrows and an activity; onScrollChanged then recomputes both arrows from
 * the scroll offset and the screen width on every scroll. The arrows change only when a scroll
 * happens.
 */
package com.selrerix.yqxq.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 可滚动的Tab栏: while it scrolls, the left arrow shows when tabs are hidden on the left and the
 * right arrow when tabs are hidden past the right edge of the screen.
 */
public class TabHorizontalScrollView extends HorizontalScrollView {

	private RelativeLayout tabBar;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private Activity activity;

	public TabHorizontalScrollView(Context context) {
		super(context);
	}

	public TabHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * tabBar is the scrolled content holding the tabs; activity gives the screen width.
	 */
	public void bindViews(RelativeLayout tabBar, ImageView leftArrow, ImageView rightArrow, Activity activity) {
		this.tabBar = tabBar;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		this.activity = activity;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (tabBar == null || activity == null) {
			return;
		}
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		leftArrow.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
		// Visible while the part of the bar right of the offset is wider than the screen: with a
		// 1500 px bar and a 1080 px screen, offset 0 gives 1500 > 1080, so it is shown; offset 420
		// gives 1080, so it is hidden.
		rightArrow.setVisibility(tabBar.getWidth() - l <= dm.widthPixels ? View.GONE : View.VISIBLE);
	}
}
