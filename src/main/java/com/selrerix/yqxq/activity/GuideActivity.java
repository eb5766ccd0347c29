/*
 * First-run guide: four layouts are inflated into a ViewPager. The indicator dots are the first
 * four children of the R.id.ll layout. The current page's dot is disabled and all other dots are
 * enabled, and onPageSelected moves that disabled state to the new page.
 */
package com.selrerix.yqxq.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**新手引导**/
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	/**布局**/
	private ViewPager viewPager;
	/**适配器**/
	private ViewPagerAdapter pagerAdapter;
	/**
	 * Its size sets both the dot count and the range of valid positions.
	 */
	private List<View> pageViews;
	/**点**/
	private ImageView[] dotViews;
	/**当前页码**/
	private int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		setupPager();
		// initDots must follow setupPager, because it sizes dotViews from pageViews.
		initDots();
	}
	/**
	 * 初始化页面
	 */
	private void setupPager(){
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.what_new_one, null));
		pageViews.add(inflater.inflate(R.layout.what_new_two, null));
		pageViews.add(inflater.inflate(R.layout.what_new_three, null));
		pageViews.add(inflater.inflate(R.layout.what_new_four, null));
		pagerAdapter = new ViewPagerAdapter(pageViews, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 初始化点
	 */
	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		dotViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			// The R.id.ll layout needs at least as many children as there are pages.
			dotViews[i] = (ImageView) ll.getChildAt(i);
			dotViews[i].setEnabled(true);
		}
		currentPage = 0;
		dotViews[currentPage].setEnabled(false);
	}

	/**
	 * 选择点
	 */
	private void selectDot(int position) {
		// Positions out of range, or equal to the current page, are ignored. Example: moving from
		// 0 to 2 disables dot 2, re-enables dot 0 and sets currentPage to 2.
		if (position < 0 || position > pageViews.size() - 1
				|| currentPage == position) {
			return;
		}
		dotViews[position].setEnabled(false);
		dotViews[currentPage].setEnabled(true);
		currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * 切换到对应的指示点
	 */
	@Override
	public void onPageSelected(int arg0) {
		selectDot(arg0);
	}
}
