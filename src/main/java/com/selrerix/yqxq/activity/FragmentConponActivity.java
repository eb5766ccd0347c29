/*
 * Shows the user's coupons as three swipeable pages (unused, used and stale) under three text tabs
 * with a sliding underline image. onCreate finds the views, builds the pager and positions the
 * underline. Tapping a tab moves the pager through TabClickListener, and page changes go to
 * FragmentConponPageListener; resetTabColors and applyTabHighlight are the package-level hooks for
 * recolouring the tabs. The exchange text opens a dialog whose button is handled by
 * ExchangeSubmitListener, and fetchData starts an ExchangeSubmitThread only when NetworkUtil
 * reports a connection.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.TabFragmentPagerAdapter;
import com.selrerix.yqxq.fragment.ConponHasUsedFragment;
import com.selrerix.yqxq.fragment.ConponStaleFragment;
import com.selrerix.yqxq.fragment.ConponUnUsedFragment;
import com.selrerix.yqxq.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券
 */
public class FragmentConponActivity extends BaseFragementActivity implements OnClickListener {
	/**
	 * Views in onCreate are all looked up by initViews, which must run before anything
	 * below touches them.
	 */
	private LinearLayout backButton; //返回按钮
	private TextView exchangeButton; //转让按钮
	//1、Tab界面
	private TabFragmentPagerAdapter pagerAdapter;
	ViewPager viewPager;
	TextView tab1Text;
	TextView tab2Text;
	TextView tab3Text;
	ImageView tabLine;
	private ConponUnUsedFragment unUsedFragment;
	private ConponHasUsedFragment hasUsedFragment;
	private ConponStaleFragment staleFragment;
	private List<Fragment> fragments = new ArrayList<Fragment>(); //tab标签 
	/**
	 * Measured in initLineOffset from the pixel width of the line_3 drawable.
	 */
	int lineWidth = 0; //Tab Width
	int lineOffset = 0; //Tab Left Offset
	/**
	 * Starting page index; page 0 is the unused-coupon page.
	 */
	int currentTab = 0;
	//2、Dialog
	Dialog exchangeDialog;
	//3、其他
	private int screenWidth;
	/**
	 * Built around this activity when the activity object is constructed; setHandler replaces it.
	 */
	Handler handler = new FragmentConponHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_conpon);
		initViews();
		//back button
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new FragmentConponCloseListener(this));
		setupPager(); //set up the view pager
		initLineOffset(); //the Tab button postion 
		//initial click event
		tab1Text.setOnClickListener(new TabClickListener(1));
		tab2Text.setOnClickListener(new TabClickListener(2));
		tab3Text.setOnClickListener(new TabClickListener(3));
		exchangeButton.setOnClickListener(this); //转让
	}

	/**
	 * Tab text
	 */
	private void initViews() {
		tab1Text = (TextView) findViewById(R.id.btn1);
		tab2Text = (TextView) findViewById(R.id.btn2);
		tab3Text = (TextView) findViewById(R.id.btn3);
		tabLine = (ImageView) findViewById(R.id.tab_line);
		viewPager = (ViewPager) findViewById(R.id.id_page_vp);
		exchangeButton = (TextView) findViewById(R.id.exchangeTextView); 
	}

	/**
	 * Creates the tab fragments and sets up the view pager
	 */
	private void setupPager() {
		// Fragments are created only if still null, but each call appends all three to fragments,
		// so this runs once from onCreate.
		if (hasUsedFragment == null) {
			hasUsedFragment = new ConponHasUsedFragment();
		}
		if (unUsedFragment == null) {
			unUsedFragment = new ConponUnUsedFragment();
		}
		if (staleFragment == null) {
			staleFragment = new ConponStaleFragment();
		}
		// List order fixes the page order: unused is page 0, used is page 1 and stale is page 2,
		// matching tab1Text to tab3Text.
		fragments.add(unUsedFragment);
		fragments.add(hasUsedFragment);
		fragments.add(staleFragment);
		pagerAdapter = new TabFragmentPagerAdapter(this.getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentTab);
		// A limit of 3 is more than the two neighbours any of the three pages can have, so once
		// created all pages stay attached while swiping.
		viewPager.setOffscreenPageLimit(3);
		// setCurrentItem runs before the page listener is attached, so the starting tab is
		// coloured here directly.
		highlightTab(currentTab);
		viewPager.setOnPageChangeListener(new FragmentConponPageListener(this));
	}

	/**
	 * Resets all tab texts to the unselected color
	 */
	final void resetTabColors() {
		tab1Text.setTextColor(getResources().getColor(R.color.text_grey2));
		tab2Text.setTextColor(getResources().getColor(R.color.text_grey2));
		tab3Text.setTextColor(getResources().getColor(R.color.text_grey2));
	}

	/**
	 * Lets the page change listener highlight the selected tab
	 */
	static void applyTabHighlight(FragmentConponActivity activity, int index) {
		activity.highlightTab(index);
	}

	/**
	 * change the color when tab is selected
	 * @param columnIndex selected tab index
	 */
	private void highlightTab(int columnIndex) {
		// Only the chosen tab is coloured and the others keep their colour, so resetTabColors must
		// run first when the selection moves. An index outside 0 to 2 changes nothing.
		switch (columnIndex) {
		case 0:
			tab1Text.setTextColor(getResources().getColor(R.color.top_red_color));
			break;
		case 1:
			tab2Text.setTextColor(getResources().getColor(R.color.top_red_color));
			break;
		case 2:
			tab3Text.setTextColor(getResources().getColor(R.color.top_red_color));
			break;
		}
	}

	/**
	 * Initial tab left offset
	 */
	private void initLineOffset() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		lineWidth = BitmapFactory.decodeResource(getResources(), R.drawable.line_3).getWidth();
		// Centres the underline in the first third of the screen: with a 1080 px screen and a 120
		// px line, (360 - 120) / 2 = 120 px. A line wider than a third gives a negative offset.
		lineOffset = (screenWidth / 3 - lineWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(lineOffset, 0);
		tabLine.setImageMatrix(matrix);
	}
	/*
	 * 主要响应：转让按钮
	 */
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.exchangeTextView: //转让
			showExchangeDialog(); 
		default:
			break;
		}
	}

	/**
	 * 启动显示自定义转让dialog
	 */
	public void showExchangeDialog() {
		// Each call builds a new dialog and replaces the field; the dialog closes on a tap outside
		// it.
		exchangeDialog = new Dialog(this, R.style.alertDialog);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.fragment_conpon_exchange, null);
		exchangeDialog.setContentView(view);
		exchangeDialog.setCanceledOnTouchOutside(true);
		int Width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		exchangeDialog.getWindow().setGravity(Gravity.CENTER);
		// Dialog content is 80% of the screen width, for example 864 px on a 1080 px screen.
		view.getLayoutParams().width = (int) (0.8 * Width);
		final TextView exchangeNumView = (TextView) view.findViewById(R.id.exchange_num); //转让数量
		Button button = (Button) view.findViewById(R.id.btn_charge);
		// The listener gets the count field so it can read the entered number when the button is
		// pressed.
		button.setOnClickListener(new ExchangeSubmitListener(this, exchangeNumView));
		exchangeDialog.show();
	}
	
	/**
	 * 网络请求转让(开多线程启动)
	 * @param exchangeStoreId 转让数据
	 */
	final void fetchData(final String exchangeStoreId){
		if(NetworkUtil.isNetworkAvailable(this)){
		    // The request runs on its own thread so the UI thread is not blocked. With no
		    // connection only a toast is shown and no thread starts.
		    ExchangeSubmitThread exThread=new ExchangeSubmitThread(this,exchangeStoreId);
		    exThread.start();
		} else{
			showToast("网络连接失败，请检查您的网络");
		}
	}
	public void setHandler(Handler handler){
		this.handler=handler;
	}
	/**
	 * PageViewer Click Listener
	 *
	 */
	private class TabClickListener implements OnClickListener {
		int index = 0;
		public TabClickListener(int i) {
			// Converts the 1-based tab number to a page index, so tab 1 opens page 0.
			index = i - 1;
		}
		@Override
		public void onClick(View v) {
			// Hides the soft keyboard from the tapped view before the page changes.
			hideSoft(v);  //隐藏键盘
			viewPager.setCurrentItem(index);
		}
	}
	
}
