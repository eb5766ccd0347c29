/*
 * Confirmation screen shown once a withdrawal request has been accepted. onCreate inflates the
 * layout and shows a colored notice that the money arrives within two working days. It also hands
 * the back, cancel, confirm and history views to listener classes that each get this activity.
 */
package com.selrerix.yqxq.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;

/**
 * 提现申请成功界面
 */
@SuppressLint("NewApi")
public class FundWithDrawSucceedActivity extends BaseActivity {

	// 提现说明
	private TextView describeText;
	// 取消按钮
	private TextView cancelText;
	// 确认按钮
	private TextView confirmText;
	// 历史记录
	private TextView historyText;
	// 返回按钮布局
	private LinearLayout backLayout;
	// 历史记录
	private View.OnClickListener historyClickListener;
	// 当前handler
	private Handler uiHandler;

	/**
	 * 构造函数
	 */
	public FundWithDrawSucceedActivity() {
		super();
		// Both objects are built before onCreate, while every view field is still null.
		historyClickListener = new FundWithDrawSucceedHistoryClickListener(this);
		uiHandler = new FundWithDrawSucceedHandler(this);
	}

	/**
	 * 生命周期开始
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_withdraw_succeed);
		backLayout = (LinearLayout) this.findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new FundWithDrawSucceedCloseClickListener(this));
		// initViews must run before the calls below, which use the fields it fills.
		initViews();
		cancelText.setOnClickListener(new FundWithDrawSucceedDoneClickListener(this));
		confirmText.setOnClickListener(new FundWithDrawSucceedBroadcastClickListener(this));
		describeText
				.setText(Html
						.fromHtml("<font color='#4b4b4b'>预计</font>" + ""
								+ "<font color='#f6594d'>2个工作日</font>"
								+ "<font color='#4b4b4b'>内到达您的银行卡账户</font>"));
		historyText.setOnClickListener(historyClickListener);
	}

	/**
	 * 生命周期继续
	 */
	public void onResume() {
		super.onResume();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		historyText = (TextView) findViewById(R.id.withDrawHistoryTextView);
		describeText = (TextView) findViewById(R.id.withDrawDescribeTextView);
		cancelText = (TextView) findViewById(R.id.cancelTextView);
		confirmText = (TextView) findViewById(R.id.confirmTextView);
	}

}
