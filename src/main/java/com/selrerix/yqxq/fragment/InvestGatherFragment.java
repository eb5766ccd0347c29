/*
 * Hosts two tabs in a ViewPager, each an InvestGatherPaymentFragment whose "key" argument selects
 * payment plans within or beyond the recent three months. onCreateView binds the views, builds the
 * pager, places the indicator image under the first tab, then makes the tab titles click targets.
 * selectedTab is kept on the fragment, so a recreated view reopens on the same page and highlights
 * it. Page changes go to InvestGatherTabChangeListener, which is built with this fragment.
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
 * 收款的TAB切换，其中包括最近三月和超过三月两个选项对应两个listview
 */
@SuppressLint("NewApi")
public class InvestGatherFragment extends BaseFragment {  
	/**
	 * Tab切换标题 
	 */
	private TextView tabOne, tabTwo;
	
	/** 
	 * 最近三个月及三个月以前的收款切换页面 
	 */
	private ViewPager viewPager;
	
	/**
	 * 绑定ViewPagerAdapter进行切换界面显示
	 */
	private TabFragmentPagerAdapter pagerAdapter;
	
	/**
	 * 最近三个月的收款计划
	 */
	private InvestGatherPaymentFragment paymentFragment1;
	
	/**
	 * 超过三个月的收款计划
	 */
	private InvestGatherPaymentFragment paymentFragment2;
	
	/**
	 * Page list handed to the pager adapter: index 0 is the recent-three-months page and index 1
	 * the older one.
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
		View view = inflater.inflate(R.layout.fragment_invest_gather, container, false);
		// activity is set here because initCursor, called below, reaches the window manager
		// through it.
		activity = getActivity(); 
		bindViews(view); //绑定视图
		setupPager();    //初始化ViewPager
		initCursor();
		tabOne.setOnClickListener(new TabClickListener(1));  
        tabTwo.setOnClickListener(new TabClickListener(2));   
		return view;
	}
	
	/**
	 * 绑定视图
	 * @param view
	 */
	private void bindViews(View view){
		tabOne = (TextView) view.findViewById(R.id.tab1);
		tabTwo = (TextView) view.findViewById(R.id.tab2);
		tabLine = (ImageView) view.findViewById(R.id.tab_line);
		viewPager = (ViewPager) view.findViewById(R.id.id_page_vp);
	}
	
	/**
	 * 初始化ViewPager
	 */
	private void setupPager(){
		// The null checks keep existing pages. The fragments list is cleared before both are
		// added again.
		if(paymentFragment1 == null){
			paymentFragment1 = new InvestGatherPaymentFragment();
			Bundle bundle = new Bundle();
			bundle.putString("key", "withinRecentlyThreeMonths");
			paymentFragment1.setArguments(bundle);
		}
		if(paymentFragment2 == null){
			paymentFragment2 = new InvestGatherPaymentFragment();
			Bundle bundle = new Bundle();
			bundle.putString("key", "outsideRecentlyThreeMonths");
			paymentFragment2.setArguments(bundle);
		}
		fragments.clear();
		fragments.add(paymentFragment1);
		fragments.add(paymentFragment2); 
		// setAdapter runs before setCurrentItem so the pager has pages to select.
		pagerAdapter = new TabFragmentPagerAdapter(t(), fragments);
		viewPager.setAdapter(pagerAdapter);  
		viewPager.setCurrentItem(selectedTab);
		// With only two pages, a limit of 2 keeps both alive, so neither list is torn down when
		// switching tabs.
		viewPager.setOffscreenPageLimit(2);
		highlightTab(selectedTab);
		viewPager.setOnPageChangeListener(new InvestGatherTabChangeListener(InvestGatherFragment.this));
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
	 * Tab切换点击监听器
	 */ 
	private class TabClickListener implements OnClickListener{
		int index; 
		
		public TabClickListener(int val) {
			// Tab numbers start at 1 and pages at 0, so tab 1 selects page 0.
			index = val - 1;  
		}

		@Override
		public void onClick(View v) { 
			// ViewPager reports the change to the page-change listener set in setupPager.
			viewPager.setCurrentItem(index);   
		}
	} 

	/** 
	 * 重置标题文字颜色
	 */
	final void resetTextColors() {
		tabOne.setTextColor(getResources().getColor(R.color.text_grey2));
		tabTwo.setTextColor(getResources().getColor(R.color.text_grey2));
	}

	/**
	 * 高亮显示选中项目
	 * @param i
	 */
	void highlightTab(int i) { 
        // Only the chosen title is coloured, so call resetTextColors first or a previously
        // highlighted tab stays red. Values other than 0 and 1 change nothing.
        switch (i) { 
        case 0:   
            tabOne.setTextColor(getResources().getColor(R.color.top_red_color)); 
            break;
        case 1:    
        	tabTwo.setTextColor(getResources().getColor(R.color.top_red_color)); 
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
		lineWidth =   BitmapFactory.decodeResource(getResources(), R.drawable.line)
				.getWidth();
		// Centres the indicator under the first of two equal tabs using integer division. Example:
		// a 1080-pixel screen and a 200-pixel image give (540 - 200) / 2 = 170.
		offset = ((int) ((screenWidth / 2 - lineWidth)) / 2) + 0; 
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		tabLine.setImageMatrix(matrix); 
	} 
	
}
