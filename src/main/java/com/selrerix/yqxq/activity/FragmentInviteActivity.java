/*
 * Shows friendFragment and recordFragment in a two-page pager under two text tabs with an
 * underline image. onCreate finds the views, sets the tab and title texts, builds the pager and
 * centres the underline under the first tab. The activity also serves as the record fragment's
 * InviteListener; its callback moves the pager back to page 0. Every activity result is passed on
 * to ShareHelper.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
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
import com.selrerix.yqxq.fragment.InviteFriendFragment;
import com.selrerix.yqxq.fragment.InviteRecordFragment;
import com.selrerix.yqxq.widget.ShareHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请activity
 */
public class FragmentInviteActivity extends BaseFragementActivity implements InviteRecordFragment.InviteListener {
	private TabFragmentPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private TextView tab1Text; //tab1
	private TextView tab2Text; //tab2
	private TextView titleText; //标题
	ImageView tabLine;
	private InviteRecordFragment recordFragment;
	private InviteFriendFragment friendFragment;
	private int screenWidth;
	private LinearLayout backButton;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	int lineWidth = 0; //Tab Width
	int lineOffset = 0; //Tab Left Offset
	/**
	 * Starting page index; page 0 is friendFragment.
	 */
	int currentTab = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout as FragmentIntegralActivity, so setTabTexts replaces the tab
		// and title texts.
		setContentView(R.layout.fragment_integral);
		initViews();
		//1、back
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new FragmentInviteCloseListener(this));
		// Runs after initViews, which finds the three text views it sets.
		setTabTexts(); //设置标签文字
		setupPager();
		this.initLineOffset(); //the Tab button postion 
		//initial click event
		tab1Text.setOnClickListener(new TabClickListener(1));
		tab2Text.setOnClickListener(new TabClickListener(2));
	}
	
	 private void initViews() {
		 tab1Text = (TextView) findViewById(R.id.btn1);
	     tab2Text = (TextView) findViewById(R.id.btn2);
		 titleText = (TextView) findViewById(R.id.title);
		 tabLine = (ImageView) findViewById(R.id.tab_line);
		 viewPager = (ViewPager) findViewById(R.id.id_page_vp);
	 }

	 public void setTabTexts() {
		 tab1Text.setText(getResources().getString(R.string.user_invite));
		 tab2Text.setText(getResources().getString(R.string.yaoqingjilu));
		 titleText.setText(getResources().getString(R.string.user_invite));
	 }
	
	 private void setupPager() {
		 if (friendFragment == null) {
			 friendFragment = new InviteFriendFragment();
		 }
		 // Fragments are created only if still null, but each call appends both to fragments, so
		 // this runs once from onCreate.
		 if (recordFragment == null) {
			 recordFragment = new InviteRecordFragment();
		 }
		 // friendFragment is page 0 under tab1Text, and recordFragment is page 1 under tab2Text.
		 fragments.add(friendFragment);
		 fragments.add(recordFragment);
		 pagerAdapter = new TabFragmentPagerAdapter(this.getSupportFragmentManager(), fragments);
		 viewPager.setAdapter(pagerAdapter);
		 viewPager.setCurrentItem(currentTab);  // means the current page 
		 // The page listener is attached afterwards, so the starting tab is coloured here
		 // directly.
		 highlightTab(currentTab);
		 viewPager.setOnPageChangeListener(new FragmentInvitePageListener(this));
	 }
	 
	final void resetTabColors() {
		tab1Text.setTextColor(getResources().getColor(R.color.text_grey2));
		tab2Text.setTextColor(getResources().getColor(R.color.text_grey2));
	}
	/**
	 * Lets the page change listener highlight the selected tab
	 */
	static void applyTabHighlight(FragmentInviteActivity activity, int i) {
		activity.highlightTab(i);
	}
	 /**
	  * Only the chosen tab turns red, so resetTabColors must run first to grey the other. Indexes
	  * other than 0 and 1 do nothing.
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
		// Centres the line in the left half: a 720 px screen with a 160 px line gives (360 - 160)
		// / 2 = 100 px.
		lineOffset = (screenWidth / 2 - lineWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(lineOffset, 0);
		tabLine.setImageMatrix(matrix);
	 }
	 /*
	  *主要响应：切换Tab页面
	  */
	 private class TabClickListener implements OnClickListener {
		 int index = 0;
		 public TabClickListener(int i) {
			// Converts the 1-based tab number to a page index, so tab 2 opens page 1.
			index = i - 1;
		 }
		 @Override
		 public void onClick(View v) {
			 viewPager.setCurrentItem(index);
		 }
	 }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs after the superclass has dispatched the result, so ShareHelper sees every request
		// code, result code and intent this activity receives.
		ShareHelper.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 回掉：用于分享响应要复位
	 */
	@Override
	public void onInviteRecordClick() {
		// Page 0 holds friendFragment, so a callback from the record page brings the user back to
		// the first tab.
		viewPager.setCurrentItem(0);
	}
}
