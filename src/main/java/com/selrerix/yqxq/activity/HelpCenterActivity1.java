/*
 * Shows a help center as a row of scrollable tabs over a swipeable page pager, one page per entry
 * in TAB_TITLES. onCreate inflates the layout and calls initViews, which looks up the views, then
 * builds the tabs and pager, and only then attaches the tab and page listeners. Tab ids, page
 * positions and title indexes all use the same numbering, which is what lets tab checks and page
 * changes refer to each other.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.fragment.CommonFragment;
import com.selrerix.yqxq.widget.TabHorizontalScrollView;

public class HelpCenterActivity1 extends BaseFragementActivity {
	protected static final String TAG = "MainActivity";      
	
	/**
	 * The order of this array sets both the tab order and the page order; its length, 7, is both
	 * the tab count and the page count.
	 */
	private static String[] TAB_TITLES=new String[]{"产品介绍","安全保障","风控措施","积分规则","名词解释","政策法规","常见问题"};     
	
	//切换Tab栏
	RadioGroup tabGroup;
	//滚动Tab栏的左箭头
	private ImageView leftArrow;
	//滚动Tab栏的右箭头
	private ImageView rightArrow;
	//页面布局管理器控件
	ViewPager viewPager;	
	//Tab指示游标
	ImageView indicatorView;
	//Tab栏控件
	private RelativeLayout tabBar;
	//Tab栏滚动条
	TabHorizontalScrollView tabScrollView;		
	private LinearLayout backButton;	

	/**同屏显示的Tab个数*/
	private int visibleTabCount;
	/**每个Tab的宽度*/
	private int tabWidth;		

	/**
	 * Starts at 0, matching the first tab that setupTabsAndPager checks.
	 */
	int currentPage=0;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.help_center1);	
		backButton = (LinearLayout)findViewById(R.id.btnBack);
		backButton.setOnClickListener(new HelpCenter1CloseClickListener(this));
		initViews();		
	}		

	/**
	 * 设置Tab切换与页面滑动监听
	 */
	private void setupListeners(){		
		tabGroup.setOnCheckedChangeListener(new HelpCenterTabListener(this));		
		viewPager.setOnPageChangeListener(new HelpCenterPageListener(this));			
	}
	
	/**
	 * 初始化Tab栏和页面
	 */
	private void setupTabsAndPager(){		
		//获取屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
		// Only widthPixels is used, to split the screen width among the visible tabs.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		//最多同时显示4个Tab
		visibleTabCount=4;
		//若Tabs的标题数组小于该数量则指定最大数量值为Tabs标题数组的大小
		if(TAB_TITLES.length<visibleTabCount){
			// With the 7 titles here this branch is skipped, so visibleTabCount stays 4.
			visibleTabCount = TAB_TITLES.length;
		}
		
		//根据屏幕尺寸和Tab的个数计算Tab的宽度
		tabWidth = dm.widthPixels/visibleTabCount;
		
		//设置移动条Indicator的宽度
		ViewGroup.LayoutParams lp1 = indicatorView.getLayoutParams();
		// Makes the indicator exactly one tab wide, e.g. 1080 / 4 = 270 px on a 1080 px screen.
		lp1.width = tabWidth;
		indicatorView.setLayoutParams(lp1);		
		
		//加载Tab
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Clears any views the layout already holds so that only the generated tabs remain.
		this.tabGroup.removeAllViews();
		for (int i = 0; i < TAB_TITLES.length; i++) {
			RadioButton tab = (RadioButton) inflater.inflate(R.layout.nav_rg_item, null);
			// Each tab gets the computed width and full height, so 7 tabs at 270 px make a 1890 px
			// row that has to scroll.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tabWidth, -1);
			tab.setLayoutParams(lp);
			// The id equals the title index, which is also the pager position that
			// HelpPagerAdapter uses for that title.
			tab.setId(i);
			tab.setText(TAB_TITLES[i]);
			tabGroup.addView(tab);
		}
		// This runs before setupListeners attaches the checked-change listener, so checking the
		// first tab here does not reach HelpCenterTabListener.
		tabGroup.check(0);
		
		//设置页面适配器
		HelpPagerAdapter adapter = new HelpPagerAdapter(this.getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		
		//绑定Tab栏与左右箭头
		tabScrollView.bindViews(tabBar,leftArrow,rightArrow,this);
		
		//默认隐藏左箭头
		leftArrow.setVisibility(View.GONE);
		//Tab不超过4个时隐藏右箭头
		if(TAB_TITLES.length<=4){
			// With 7 titles this is skipped and the right arrow stays visible.
			rightArrow.setVisibility(View.GONE);
		}				
	}

	private void initViews(){
		tabBar = (RelativeLayout) findViewById(R.id.help_tab_bar);
		tabGroup = (RadioGroup) findViewById(R.id.help_tab_group);
		indicatorView = (ImageView) findViewById(R.id.help_tab_indicator);
		leftArrow = (ImageView) findViewById(R.id.help_tab_left);
		rightArrow = (ImageView) findViewById(R.id.help_tab_right);
		tabScrollView = (TabHorizontalScrollView) findViewById(R.id.help_tab_scroll);
		viewPager = (ViewPager) findViewById(R.id.help_pager);
		setupTabsAndPager();
		// Must come after setupTabsAndPager, because the listeners are set on the tab group and
		// pager configured there.
		setupListeners();
	}
	
	/**
	 * 帮助页面适配器
	 */
	class HelpPagerAdapter extends FragmentPagerAdapter {
		public HelpPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int index) {
			// A new CommonFragment is built only when the FragmentManager has none for this
			// position; its "TV" argument carries the matching title.
			Fragment fragment = new CommonFragment();
			Bundle bundle = new Bundle();
			bundle.putString("TV", TAB_TITLES[index]);
			fragment.setArguments(bundle);
			return fragment;
		}
		
		@Override
		public int getCount() {
			// Returns 7 for the current titles.
			return TAB_TITLES==null?0:TAB_TITLES.length;
		}			
	}
}
