/*
 * Hosts the all-products screen: four tab labels above a ViewPager of four product fragments, with
 * a line image under the tabs that slides to the selected tab. onCreateView looks up the views,
 * builds the pager, measures the line, wires each tab to its page and then places the line for
 * currentIndex. Page changes are reported to ProductTabChangeListener. currentIndex is the shared
 * selection that setCurrentItem, highlightTab and moveTabLine all read, and onHiddenChanged
 * re-applies it when the fragment is shown again. The top-right layout opens AboutActivity.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AboutActivity;
import com.selrerix.yqxq.adapter.TabFragmentPagerAdapter;
import com.selrerix.yqxq.application.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部产品
 */
@SuppressLint("NewApi")
public class ProductFragment extends BaseFragment implements View.OnClickListener {

	private RelativeLayout rightLayout;//右上角的关于按钮布局
	private TabFragmentPagerAdapter pagerAdapter;//ViewPager的适配器
	private TextView tab1, tab2, tab3, tab4;//滑动标签
	private ViewPager viewPager;
	private QiNewFragment newFragment;//新品上架
	private QiEnjoyFragment enjoyFragment;//享受型
	private QiGuessFragment guessFragment;//猜时点
	private QiHappyFragment happyFragment;//欢乐宝宝
	private List<Fragment> fragments = new ArrayList<Fragment>();//4页的碎片
	ImageView tabLine;//滑动条
	/**
	 * Set by initTabLine: lineWidth is the pixel width of the line bitmap, and lineOffset is the
	 * gap on each side of it within a quarter of the screen. Both are 0 until then.
	 */
	int lineWidth = 0, lineOffset = 0;
	/**
	 * Zero-based page index, 0 to 3.
	 */
	public int currentIndex = 0;
	private int screenWidth;
	TranslateAnimation animation = null;//滑动条动画
	
	/**
	 * 滑动标签点击事件类
	 */
	private class TabClickListener implements View.OnClickListener {
		int index;

		public TabClickListener(int currentIndex) {
			// Tabs are numbered from 1 but pages from 0, so TabClickListener(3) selects page 2.
			index = currentIndex - 1;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lay2, container, false);
		
		initViews(view);
		initViewPager();//初始化4页的ViewPager
		initTabLine();//初始化滑动条
		
		tab1.setOnClickListener(new TabClickListener(1));//分别为tab标签加点击事件
		tab2.setOnClickListener(new TabClickListener(2));
		tab3.setOnClickListener(new TabClickListener(3));
		tab4.setOnClickListener(new TabClickListener(4));
		
		// Must follow initTabLine, because the shift is built from lineOffset and lineWidth, which
		// are 0 before it runs.
		moveTabLine();
		
		return view;
	}

	private void initViews(View view) {
		//初始化抬头部件
		rightLayout = (RelativeLayout) view.findViewById(R.id.right);
		rightLayout.setOnClickListener(this);
		
		//初始化tab标签
		tab1 = (TextView) view.findViewById(R.id.tab1);
		tab2 = (TextView) view.findViewById(R.id.tab2);
		tab3 = (TextView) view.findViewById(R.id.tab3);
		tab4 = (TextView) view.findViewById(R.id.tab4);

		tabLine = (ImageView) view.findViewById(R.id.tab_line);//滑动条
		viewPager = (ViewPager) view.findViewById(R.id.id_page_vp);//滑动页面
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
	private void initViewPager() {
		//初始化4个页的碎片
		if (newFragment == null)
			newFragment = new QiNewFragment();
		if (enjoyFragment == null)
			enjoyFragment = new QiEnjoyFragment();
		if (guessFragment == null)
			guessFragment = new QiGuessFragment();
		if (happyFragment == null)
			happyFragment = new QiHappyFragment();
		
		//把碎片添加到碎片列表
		fragments.clear();
		// The four page fragments are created only once and kept in fields, so a recreated view
		// reuses them. The list is cleared first so that a second call does not add them twice.
		fragments.add(newFragment);
		// Page order is new, guess, happy, enjoy, and the tabs follow it: tab2 selects
		// guessFragment and tab4 selects enjoyFragment.
		fragments.add(guessFragment);
		fragments.add(happyFragment);
		fragments.add(enjoyFragment);

		//初始画页的适配器，参数为页集合
		pagerAdapter = new TabFragmentPagerAdapter(t(),
				fragments);
		
		// A limit of 4 is above the 3 other pages, so all four fragments stay in memory once
		// created.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(pagerAdapter);//为ViewPager加载适配器
		viewPager.setCurrentItem(currentIndex);//设置当前显示的页
		// highlightTab only makes the chosen tab red and does not grey the others; resetTabColors
		// does that.
		highlightTab(currentIndex);//选择当前显示的滑动标签
		//页切换监听器
		viewPager.setOnPageChangeListener(new ProductTabChangeListener(this));
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// When the fragment is shown again, the pager, tab colour and line are set back to
			// currentIndex.
			viewPager.setCurrentItem(currentIndex);
			highlightTab(currentIndex);
			moveTabLine();

			// The about button is hidden while AppContext's active flag is true and shown
			// otherwise.
			if (AppContext.getInstance().active) {
				rightLayout.setVisibility(View.GONE);
			} else {
				rightLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 滑动页面时移动滑动条
	 */
	private void moveTabLine() {
		// Each tab slot is screenWidth / 4 = lineWidth + 2 × lineOffset pixels wide, so page n
		// moves the line n slots right. For example, a 1080-pixel screen and a 100-pixel line give
		// lineOffset = (270 − 100) / 2 = 85, and page 2 moves 85 × 4 + 100 × 2 = 540 pixels. Every
		// animation starts from delta 0, so the line slides out from the first slot rather than
		// from the previous tab. fillAfter keeps it at the end point, index 0 puts it back, and
		// indices outside 0 to 3 leave it unchanged.
		if (currentIndex == 0) {
			animation = new TranslateAnimation(0, 0, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			tabLine.startAnimation(animation);
		} else if (currentIndex == 1) {
			animation = new TranslateAnimation(0, (lineOffset * 2) + lineWidth,
					0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			tabLine.startAnimation(animation);
		} else if (currentIndex == 2) {
			animation = new TranslateAnimation(0, (lineOffset * 4)
					+ lineWidth * 2, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			tabLine.startAnimation(animation);
		} else if (currentIndex == 3) {
			animation = new TranslateAnimation(0, (lineOffset * 6)
					+ lineWidth * 3, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			tabLine.startAnimation(animation);
		}
	}

	/**
	 * 让标签全部字体恢复为灰色
	 */
	final void resetTabColors() {
		// Greys all four tabs, so that a highlightTab call afterwards leaves just one tab red.
		tab1.setTextColor(getResources().getColor(R.color.text_grey2));
		tab2.setTextColor(getResources().getColor(R.color.text_grey2));
		tab3.setTextColor(getResources().getColor(R.color.text_grey2));
		tab4.setTextColor(getResources().getColor(R.color.text_grey2));
	}

	/**
	 * 高亮并选中标签
	 * @param index
	 */
	void highlightTab(int index) {
		switch (index) {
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
		default:
			break;
		}
	}

	/**
	 * 初始化滑动条
	 */
	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		Bitmap tabLineBitmap = BitmapFactory.decodeResource(
				getResources(), R.drawable.line_4);
		// The bitmap is decoded only to read its width.
		lineWidth = tabLineBitmap.getWidth();
		// Centres the line in the first quarter of the screen. Integer division drops remainders,
		// so a 1081-pixel screen gives the same 270-pixel slot as 1080.
		lineOffset = (screenWidth / 4 - lineWidth) / 2;
		Matrix matrix = new Matrix();
		// Shifts the drawn image so the line starts centred under tab1; moveTabLine's deltas are
		// measured from this position.
		matrix.postTranslate(lineOffset, 0);
		tabLine.setImageMatrix(matrix);
	}

	@Override
	public void onClick(View view) {
		// Only the top-right layout is handled here.
		switch (view.getId()) {
		case R.id.right://跳转到关于页面
			Intent intent = new Intent(activity, AboutActivity.class);
			startActivity(intent);
			break;
		}
	}
	
}
