/*
 * Hosts four tabs in a ViewPager, each an InvestContentAllFragment given a different "key"
 * argument: all, publish, income or finish. onCreateView binds the four titles, builds the pager,
 * places the indicator image under the first tab and makes each title a click target for its page.
 * The selected page survives view recreation because selectedTab and the child fragments are kept
 * on this fragment. Page changes go to InvestMyTabChangeListener, which is built with this
 * fragment and can reach resetTextColors and highlightTab.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资Fragment，主要包括四个页面的切换：
 * 全部 已发布 收益中 已结清 四个子页面
 */  
@SuppressLint("NewApi")
public class InvestMyFragment extends BaseFragment {  
	/**
	 * Tab切换标题 
	 */
	private TextView tab1, tab2, tab3, tab4;
	
	/** 
	 * 全部 已发布 收益中 已结清 四个子页面 
	 */
	private ViewPager viewPager;
	
	/**
	 * 绑定ViewPagerAdapter进行切换界面显示
	 */
	private TabFragmentPagerAdapter pagerAdapter;
	
	/**
	 * 全部的投资记录
	 */
	private InvestContentAllFragment allFragment;
	
	/**
	 * 已经发布的项目
	 */
	private InvestContentAllFragment publishFragment;
	
	/**
	 * 收益中的项目
	 */
	private InvestContentAllFragment incomeFragment;
	
	/**
	 * 已完结的项目
	 */
	private InvestContentAllFragment finishFragment;
	
	/**
	 * The order here fixes the page indices: 0 all, 1 publish, 2 income, 3 finish. These match
	 * tab1 to tab4 and the cases in highlightTab.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	/**
	 * ViewPager切换标题时的指示器 
	 */
	ImageView tabLine;
	
	private int screenWidth;
	
	/**
	 * selectedTab: 当前选中tab项
	 */
	int lineWidth = 0, offset = 0, selectedTab = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		View view = inflater.inflate(R.layout.fragment_invest_my, container, false); 
		bindViews(view); //绑定视图
		setupPager();    //初始化ViewPager
		initCursor();
		tab1.setOnClickListener(new TabClickListener(1));
        tab2.setOnClickListener(new TabClickListener(2));
        tab3.setOnClickListener(new TabClickListener(3));
        tab4.setOnClickListener(new TabClickListener(4));  
		return view;
	}
	
	/**
	 * 绑定视图
	 * @param view
	 */
	private void bindViews(View view){
		tab1 = (TextView) view.findViewById(R.id.tab1);
		tab2 = (TextView) view.findViewById(R.id.tab2);
		tab3 = (TextView) view.findViewById(R.id.tab3);
		tab4 = (TextView) view.findViewById(R.id.tab4);
		tabLine = (ImageView) view.findViewById(R.id.tab_line);
		viewPager = (ViewPager) view.findViewById(R.id.id_page_vp);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}



	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * 初始化ViewPager 
	 */
	private void setupPager(){
		// Each page gets its own instance and arguments; InvestContentAllFragment reads the key in
		// onCreateView.
		if(allFragment == null){
			allFragment = new InvestContentAllFragment();
			Bundle bundle = new Bundle();
			bundle.putString("key", "all");
			allFragment.setArguments(bundle);
		}
		// The null checks keep existing pages, and the fragments list is cleared before all four
		// are added again.
		if(publishFragment == null){
			publishFragment = new InvestContentAllFragment();
			Bundle bundle = new Bundle();
			bundle.putString("key", "publish");
			publishFragment.setArguments(bundle);
		}
		if(incomeFragment == null){
			incomeFragment = new InvestContentAllFragment();
			Bundle bundle = new Bundle();
			bundle.putString("key", "income");
			incomeFragment.setArguments(bundle);
		}
		if(finishFragment == null){
			finishFragment = new InvestContentAllFragment();
			Bundle bundle = new Bundle();
			bundle.putString("key", "finish");
			finishFragment.setArguments(bundle);
		}
		fragments.clear();
		fragments.add(allFragment);
		fragments.add(publishFragment); 
		fragments.add(incomeFragment); 
		fragments.add(finishFragment);
		pagerAdapter = new TabFragmentPagerAdapter(t(), fragments);
		// With four pages, a limit of 4 keeps every page alive, so switching tabs does not destroy
		// a list that is already loaded.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(pagerAdapter);
		// selectedTab starts at 0, so a fresh pager opens on all. setAdapter comes first so that
		// the page exists.
		viewPager.setCurrentItem(selectedTab);
		highlightTab(selectedTab);
		viewPager.setOnPageChangeListener(new InvestMyTabChangeListener(InvestMyFragment.this));
	}

	/** 
	 * 重置标题文字颜色
	 */
	final void resetTextColors() {
		tab1.setTextColor(getResources().getColor(R.color.text_grey2));
		tab2.setTextColor(getResources().getColor(R.color.text_grey2));
		tab3.setTextColor(getResources().getColor(R.color.text_grey2));
		tab4.setTextColor(getResources().getColor(R.color.text_grey2));
	}

	/**
	 * 高亮显示选中项目
	 * @param i
	 */
	void highlightTab(int i) {
		// Only the chosen title is coloured, and earlier highlights stay until resetTextColors
		// runs. Values outside 0 to 3 change nothing.
		switch (i) {
		case 0:
			tab1.setTextColor(getResources().getColor(R.color.red_color_main));
			break;
		case 1:
			tab2.setTextColor(getResources().getColor(R.color.red_color_main));
			break;
		case 2:
			tab3.setTextColor(getResources().getColor(R.color.red_color_main));
			break;
		case 3:
			tab4.setTextColor(getResources().getColor(R.color.red_color_main));
			break;
		}
	}
	
	/** 
	 * 初始化Tab切换时指示器的位置
	 */
	private void initCursor() {
		 
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		lineWidth =   BitmapFactory.decodeResource(getResources(), R.drawable.line_4)
				.getWidth();
		// Centres the indicator in the first quarter of the width using integer division. Example:
		// 1080 pixels and a 100-pixel image give (270 - 100) / 2 = 85.
		offset = ((int) ((screenWidth / 4 - lineWidth)) / 2) + 0; 
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		tabLine.setImageMatrix(matrix); 
	} 
	
	/**
	 * Tab切换点击监听器
	 */ 
	private class TabClickListener implements OnClickListener{
		int index; 
		
		public TabClickListener(int val) {
			// Tabs are numbered from 1 and pages from 0, so TabClickListener(4) opens page 3,
			// finish.
			index = val - 1;  
		}

		@Override
		public void onClick(View v) { 
			// ViewPager reports the change to the page-change listener set in setupPager.
			viewPager.setCurrentItem(index);   
		}
	} 
}
