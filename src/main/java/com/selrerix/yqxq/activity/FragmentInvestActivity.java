/*
 * Switches between two fragments inside R.id.id_content with fragment transactions, driven by two
 * text tabs rather than a pager. Each fragment is created and added the first time its tab is
 * chosen. After that it is only hidden and shown, so its state survives tab changes. onCreate
 * registers the activity with AppContext, finds the views and opens the left tab.
 */
package com.selrerix.yqxq.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.fragment.InvestGatherFragment;
import com.selrerix.yqxq.fragment.InvestMyFragment;

public class FragmentInvestActivity extends BaseFragementActivity implements OnClickListener {
	private LinearLayout backButton;
	private FragmentManager fragmentManager; //fragment dealt with object 
	private InvestMyFragment myFragment;
	private InvestGatherFragment gatherFragment;
	private TextView leftTabView; //tab TextView 左标签
	private TextView rightTabView; //右标签
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Fragments are not restored from saved state; selectTab adds them again and keeps the references.
		super.onCreate(null);
		setContentView(R.layout.fragment_invest);
		AppContext.getInstance().addActivity(this);
		this.activityContext=this;
		fragmentManager = this.getSupportFragmentManager();
	    initViews();
		//1、Back key
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new FragmentInvestCloseListener(this));
		// Must follow initViews, since selectTab recolours the tab views it finds.
		selectTab(0);
		//Tab效果
		leftTabView.setOnClickListener(this);
		rightTabView.setOnClickListener(this);
	}
	
	private void initViews() {
		leftTabView=(TextView)findViewById(R.id.invest_left_img);
		rightTabView=(TextView)findViewById(R.id.invest_right_img);
	}

	/**
	 * 根据索引选择要显示的Tab标签
	 * @param index 0-左边 ，1-右边
	 */
	@SuppressLint("NewApi") private void selectTab(final int index) {
		// Both backgrounds are cleared and both fragments hidden first, so only the chosen tab
		// ends up highlighted and shown. Any index other than 0 or 1 leaves both cleared and
		// hidden.
		this.clearTabBackgrounds();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction); //隐藏片段
		switch (index) {
		case 0: //Leftside
			leftTabView.setTextColor(getResources().getColor(R.color.top_red_color));
			rightTabView.setTextColor(getResources().getColor(R.color.white));
			leftTabView.setBackgroundResource(R.drawable.invest_left);
			// The first selection creates and adds the fragment, and later ones show the existing
			// instance. For example, a first selectTab(1) adds gatherFragment while myFragment is
			// hidden.
			if (myFragment == null) {
				myFragment = new InvestMyFragment();
				transaction.add(R.id.id_content, myFragment);
			} else {
				transaction.show(myFragment);
			}
			break;
		case 1:
			leftTabView.setTextColor(getResources().getColor(R.color.white));
			rightTabView.setTextColor(getResources().getColor(R.color.top_red_color));
			rightTabView.setBackgroundResource(R.drawable.invest_right);
			if (gatherFragment == null) {
				gatherFragment = new InvestGatherFragment();
				transaction.add(R.id.id_content, gatherFragment);
			} else {
				transaction.show(gatherFragment);
			}
			break;
		default:
			break;
		}
		// The hide, show and add steps take effect together once this transaction is executed.
		transaction.commit();
	}
    /**
     * 清除两个标签的背景
     */
	@SuppressLint("NewApi") private void clearTabBackgrounds() {
		leftTabView.setBackgroundColor(Color.TRANSPARENT); //透明
		rightTabView.setBackgroundColor(Color.TRANSPARENT);
	}
	@SuppressLint("NewApi") 
	private void hideFragments(FragmentTransaction transaction) {
		// Null checks are needed because a fragment exists only after its tab has been chosen
		// once.
		if (myFragment != null) {
			transaction.hide(myFragment);
		}
		if (gatherFragment != null) {
			transaction.hide(gatherFragment);
		}
	}
    
	@Override
	public void onClick(View v) {
		// Maps the left tab view to index 0 and the right tab view to index 1.
		switch (v.getId()) {
           case R.id.invest_left_img:  selectTab(0); break;
           case R.id.invest_right_img:  selectTab(1); break;
		}
	}
}
