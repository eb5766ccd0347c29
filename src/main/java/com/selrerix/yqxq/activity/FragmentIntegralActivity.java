/*
 * Shows two swipeable fragment pages under two text tabs with an underline image. onCreate looks
 * up the views, builds the pager, centres the underline under the first tab and wires each tab to
 * a TabClickListener, which moves the pager. Page changes go to FragmentIntegralPageListener;
 * resetTabColors and applyTabHighlight are the package-level hooks it can use to recolour the
 * tabs.
 */
package com.selrerix.yqxq.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.TabFragmentPagerAdapter;
import com.selrerix.yqxq.fragment.IntegraRecordFragment;
import com.selrerix.yqxq.fragment.IntegralMyFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentIntegralActivity extends BaseFragementActivity implements OnClickListener {
	private LinearLayout backButton;
	private TabFragmentPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private TextView tab1Text; //tab1
	private TextView tab2Text; //tab2
	ImageView tabLine;
	private IntegralMyFragment myFragment;
	private IntegraRecordFragment recordFragment;
	private int screenWidth;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	int lineWidth = 0; //Tab Width
	int lineOffset = 0; //Tab Left Offset
	/**
	 * Starting page index; page 0 is myFragment.
	 */
	int currentTab = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_integral);
		// Finds the views; it must come before setupPager and initLineOffset, which
		// use viewPager and tabLine.
		initViews();
		  
		// 返回按钮
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new FragmentIntegralCloseListener(this));

		// Tab页面
		setupPager();

		initLineOffset(); // the Tab line position
		//initial click event
		tab1Text.setOnClickListener(new TabClickListener(1));
		tab2Text.setOnClickListener(new TabClickListener(2));
	}
	
	private void initViews() {
		tab1Text=(TextView)findViewById(R.id.btn1);
		tab2Text=(TextView)findViewById(R.id.btn2);
		tabLine=(ImageView)findViewById(R.id.tab_line);
		viewPager=(ViewPager) findViewById(R.id.id_page_vp);
	}

	private void setupPager() {
		// initial fragments
		if (recordFragment == null) {
			recordFragment = new IntegraRecordFragment();
		}
		if (myFragment == null) {
			myFragment = new IntegralMyFragment();
		}
		// Order fixes the pages: myFragment is page 0 under tab1Text, and recordFragment is page 1
		// under tab2Text.
		fragments.add(myFragment);
		fragments.add(recordFragment);
		pagerAdapter = new TabFragmentPagerAdapter(this.getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentTab); // means the current page 
		// The page listener is attached after setCurrentItem, so the starting tab is coloured here
		// directly.
		highlightTab(currentTab);
		viewPager.setOnPageChangeListener(new FragmentIntegralPageListener(this));
	}

	/**
	 * Resets all tab texts to the unselected color
	 */
	final void resetTabColors() {
		tab1Text.setTextColor(getResources().getColor(R.color.text_grey2));
		tab2Text.setTextColor(getResources().getColor(R.color.text_grey2));
	}

	/**
	 * Lets the page change listener highlight the selected tab
	 */
	static void applyTabHighlight(FragmentIntegralActivity activity, int index) {
		activity.highlightTab(index);
	}

	/**
	 * Colours only the chosen tab and leaves the other as it is, so resetTabColors must run first
	 * when switching. Indexes other than 0 and 1 do nothing.
	 */
	private void highlightTab(int i) {
		switch (i) {
		case 0:
			tab1Text.setTextColor(getResources().getColor(R.color.top_red_color)); //change the color when selected 
			break;
		case 1:
			tab2Text.setTextColor(getResources().getColor(R.color.top_red_color));
			break;
		}
	}

	private void initLineOffset() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		lineWidth = BitmapFactory.decodeResource(getResources(), R.drawable.line).getWidth();
		// Centres the line within the first half of the screen: a 1080 px screen with a 200 px
		// line gives (540 - 200) / 2 = 170 px.
		lineOffset = (screenWidth / 2 - lineWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(lineOffset, 0);
		tabLine.setImageMatrix(matrix);
	}
	
	@Override
	public void onClick(final View v) {
	}
	private class TabClickListener implements OnClickListener {
		int index = 0;
		public TabClickListener(int i) {
			// Tab number 1 maps to page 0 and tab number 2 to page 1.
			index = i - 1;
		}
		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	}
}
