/*
 * Shows one plan's details on a three-tab ViewPager with an underline that slides under the chosen
 * tab. onCreate reads the starting page and the plan from the intent, labels the tabs and slides
 * the underline to the start tab. It then builds the pages, picking the first page's fragment by
 * CREDITOR_TYPE and giving all pages the same plan bundle. openBuyAndFinish starts BuyActivity
 * with the same plan and closes this screen.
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
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.TabFragmentPagerAdapter;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.fragment.DetailJoinRecordFragment;
import com.selrerix.yqxq.fragment.DetailPlanIntroduceFragment;
import com.selrerix.yqxq.fragment.DetailPlanIntroduceSingleFragment;
import com.selrerix.yqxq.fragment.DetailSafeMeasureFragment;
import com.selrerix.yqxq.model.IceCreamPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划详情界面
 */
public class FragmentProductDetailActivity extends BaseFragementActivity{
	
	private IceCreamPlan plan;
	/**
	 * Display width in pixels, used to split the tab bar into thirds.
	 */
	private int	screenWidth;
	private LinearLayout backLayout;
	private TextView firstTab,secondTab,thirdTab,titleView;
	/**
	 * Underline image that is moved by matrix and animation to sit under the selected tab.
	 */
	ImageView tabLine;
	private ViewPager viewPager;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private TabFragmentPagerAdapter	pagerAdapter;
	
	private DetailPlanIntroduceSingleFragment singleIntroFragment;
	private DetailPlanIntroduceFragment introFragment;
	private DetailSafeMeasureFragment safeMeasureFragment;
	private DetailJoinRecordFragment joinRecordFragment;
	
	/**
	 * Width of the line_3 bitmap, and its margin when centered inside one third of the screen.
	 */
	int tabLineWidth=0;
	int tabLineOffset=0;
	/**
	 * Page index 0 to 2 read from the intent; it drives the underline animation, the pager's first
	 * item and the first highlighted tab.
	 */
	int startIndex=0;
	/**
	 * Holds only the one-off slide to the starting tab done in onCreate.
	 */
	TranslateAnimation tabAnimation=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_fund);
		initViews();
		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new FragmentProductDetailCloseListener(this));
		
		// Listeners take 1-based numbers and convert them to the 0-based pager index.
		firstTab.setOnClickListener(new TabClickListener(1));
		secondTab.setOnClickListener(new TabClickListener(2));
		thirdTab.setOnClickListener(new TabClickListener(3));
		// Must run before the animation below, which reads tabLineWidth and tabLineOffset.
		initTabLine();
		
		Intent intent = getIntent();
    	// The intent must carry "currentIndex" as a numeric string, or parseInt throws. It must
    	// also carry a non-null plan, which setTabTexts reads.
    	String currentIndex=intent.getExtras().getString("currentIndex");
    	plan=(IceCreamPlan) intent.getSerializableExtra("iceCreamPlan");
		setTabTexts();
		startIndex = Integer.parseInt(currentIndex);
		if(startIndex==1){
			// One tab step is tabLineWidth + 2 * tabLineOffset; for example width 1080 and a 120
			// px line give offset (360 - 120) / 2 = 120, so index 1 slides 360 px and index 2
			// slides 720 px.
			tabAnimation=new TranslateAnimation(0, tabLineWidth+tabLineOffset*2, 0, 0);
			// Keeps the line at the end position after the 300 ms animation instead of snapping
			// back.
			tabAnimation.setFillAfter(true);
			tabAnimation.setDuration(300);
			tabLine.startAnimation(tabAnimation);
		}else if(startIndex==2){
			tabAnimation=new TranslateAnimation(0, tabLineWidth*2+tabLineOffset*4, 0, 0);
			tabAnimation.setFillAfter(true);
			tabAnimation.setDuration(300);
			tabLine.startAnimation(tabAnimation);
		}
		// Runs after startIndex is parsed, because it opens the pager on that page.
		setupPager();
		
	}

	private void initViews() {
		firstTab=(TextView) findViewById(R.id.btn1);
		secondTab=(TextView) findViewById(R.id.btn2);
		thirdTab=(TextView) findViewById(R.id.btn3);
		tabLine=(ImageView)findViewById(R.id.tab_line);
		viewPager=(ViewPager)findViewById(R.id.id_page_vp);
		titleView=(TextView)findViewById(R.id.title);
	}
	/**
	 * 设置标题及各标签文字
	 */
	private void setTabTexts(){
    	titleView.setText(plan.planName);
		// CREDITOR_TYPE must be non-null here, since equals is called on it.
		if(plan.CREDITOR_TYPE.equals("1")){
			firstTab.setText(getResources().getString(R.string.xiangmuxiangqing));
		}else{
			firstTab.setText(getResources().getString(R.string.jihua));
		}
		secondTab.setText(getResources().getString(R.string.fegnkong));
		thirdTab.setText(getResources().getString(R.string.jiyijilu));
	}
	/**
	 * 按债权类型创建各标签页并绑定到ViewPager
	 */
	private void setupPager() {
		// One bundle holding the plan is given to every page fragment.
		Bundle bundle=new Bundle();
		bundle.putSerializable("iceCreamPlan", plan);
		// Type "1" or "2" adds its own intro page first; any other type adds no intro page, so the
		// pager holds only two pages.
		if(plan.CREDITOR_TYPE.equals("1")){
			if (singleIntroFragment == null) {
				singleIntroFragment = new DetailPlanIntroduceSingleFragment();
				singleIntroFragment.setArguments(bundle);
			}
			fragments.add(singleIntroFragment);
		}else if(plan.CREDITOR_TYPE.equals("2")){
			if (introFragment == null) {
				introFragment = new DetailPlanIntroduceFragment();
				introFragment.setArguments(bundle);
			}
			fragments.add(introFragment);
		}
		// The null checks create each fragment at most once per activity object.
		if (safeMeasureFragment == null) {
			safeMeasureFragment = new DetailSafeMeasureFragment();
			safeMeasureFragment.setArguments(bundle);
		}
		if (joinRecordFragment == null) {
			joinRecordFragment = new DetailJoinRecordFragment();
			joinRecordFragment.setArguments(bundle);
		}
		fragments.add(safeMeasureFragment);
		fragments.add(joinRecordFragment);
		pagerAdapter=new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(startIndex);
		// A limit of 3 keeps every page alive, so switching tabs does not rebuild fragments.
		viewPager.setOffscreenPageLimit(3);
		// Only colors the start tab; the other labels keep the color they already have.
		highlightTab(startIndex);
		viewPager.setOnPageChangeListener(new FragmentProductDetailPageListener(this));
	}

	/**
	 * Sets all three labels to grey so that a later highlightTab leaves only one tab red.
	 */
	final void resetTabColors() {
		firstTab.setTextColor(getResources().getColor(R.color.text_grey2));
		secondTab.setTextColor(getResources().getColor(R.color.text_grey2));
		thirdTab.setTextColor(getResources().getColor(R.color.text_grey2));
	}
	/**
	 * Ids outside 0 to 2 change nothing.
	 */
	void highlightTab(int id) {
		switch(id){
			case 0:
				firstTab.setTextColor(getResources().getColor(R.color.top_red_color));
			break;
			case 1:
				secondTab.setTextColor(getResources().getColor(R.color.top_red_color));
			break;
			case 2:
				thirdTab.setTextColor(getResources().getColor(R.color.top_red_color));
			break;
		}
	}
	private class TabClickListener implements View.OnClickListener{
		/**
		 * 0-based pager index derived from the 1-based number given to the constructor.
		 */
		int tabIndex;
		
		public TabClickListener(int index) {
			tabIndex=index-1;
		}
		@Override
		public void onClick(View v) {
			hideSoft(v);
			// For type "1", opening the first page needs a login; without one LoginActivity opens
			// and the page does not change.
			if(plan.CREDITOR_TYPE.equals("1")){
				if(tabIndex==0){
					if(!AppContext.getInstance().isActive()){
						Intent intent = new Intent(FragmentProductDetailActivity.this, LoginActivity.class);
						startActivity(intent);
					}else{
						viewPager.setCurrentItem(tabIndex);
					}

				}else{
					viewPager.setCurrentItem(tabIndex);
				}
				
			}else{
				viewPager.setCurrentItem(tabIndex);
			}
		}
	}
	/**
	 * 初始化标题页的线
	 */
	private void initTabLine() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		// The bitmap is decoded only to read its width for the underline layout.
		tabLineWidth = BitmapFactory.decodeResource(getResources(), R.drawable.line_3).getWidth();
		tabLineOffset= (screenWidth/ 3 - tabLineWidth) / 2;
		Matrix matrix = new Matrix();
		// Shifts the underline by the offset so it starts centered under the first tab.
		matrix.postTranslate(tabLineOffset, 0);
		tabLine.setImageMatrix(matrix);
	}
	/**
	 * Starts the buy screen before finishing, so the user lands on BuyActivity rather than the
	 * screen behind this one.
	 */
	public void openBuyAndFinish(){
			openBuyActivity();
			finish();
	}
	private void openBuyActivity() {
			Bundle bundle =new Bundle();  
			// The plan is passed on under the same "iceCreamPlan" key this activity read it from.
			bundle.putSerializable("iceCreamPlan", plan);
			Intent intent = new Intent(FragmentProductDetailActivity.this, BuyActivity.class);  
			intent.putExtras(bundle);
			startActivity(intent);
	}
}
