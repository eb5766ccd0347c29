/*
 * Help center with ten clickable views, each opening a static help page in WebViewShowActivity.
 * onClick maps the clicked view's id to a path under AppContext.statusText and a title.
 * openWebPage strips "/yqxqrest" from the URL and passes the URL and title as extras.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.application.AppContext;

public class HelpCenterActivity extends BaseFragementActivity implements View.OnClickListener {
	protected static final String TAG = "MainActivity";
	private LinearLayout registerLoginLayout;
	private LinearLayout rechargeWithdrawLayout;
	private LinearLayout investFinanceLayout;
	private LinearLayout pointsCouponLayout;
	private LinearLayout productLayout1;
	private LinearLayout productLayout2;
	private LinearLayout productLayout3;
	private LinearLayout productLayout4;
	/** 平台背景 **/
	private TextView platformBackgroundText;
	/** 安全保障 **/
	private TextView safetyText;
	/** 返回按钮 **/
	private LinearLayout backLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_center);
		backLayout = (LinearLayout) this.findViewById(R.id.btnBack);
		// The back layout gets its own listener class, while the ten content views share this
		// activity's onClick.
		backLayout.setOnClickListener(new HelpCenterCloseClickListener(this));
		initViews();
		registerLoginLayout.setOnClickListener(this);
		rechargeWithdrawLayout.setOnClickListener(this);
		investFinanceLayout.setOnClickListener(this);
		pointsCouponLayout.setOnClickListener(this);
		productLayout1.setOnClickListener(this);
		productLayout2.setOnClickListener(this);
		productLayout3.setOnClickListener(this);
		productLayout4.setOnClickListener(this);
		platformBackgroundText.setOnClickListener(this);
		safetyText.setOnClickListener(this);
	}

	/**
	 * 打开WebView界面
	 */
	private void openWebPage(String url, String webTitle) {
		// replace removes every occurrence of the segment, not only a prefix, so a base ending in
		// "/yqxqrest" loses it and the page path resolves from the site root.
		url = url.replace("/yqxqrest", "");
		Bundle bundle = new Bundle();
		// These two extras are all that WebViewShowActivity receives from this screen.
		bundle.putString("url", url);
		bundle.putString("title", webTitle);
		Intent intent = new Intent(this, WebViewShowActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void initViews() {
		registerLoginLayout = (LinearLayout) findViewById(R.id.layout1);
		rechargeWithdrawLayout = (LinearLayout) findViewById(R.id.layout2);
		investFinanceLayout = (LinearLayout) findViewById(R.id.layout3);
		pointsCouponLayout = (LinearLayout) findViewById(R.id.layout4);
		productLayout1 = (LinearLayout) findViewById(R.id.layout5);
		productLayout2 = (LinearLayout) findViewById(R.id.layout6);
		productLayout3 = (LinearLayout) findViewById(R.id.layout7);
		productLayout4 = (LinearLayout) findViewById(R.id.layout8);
		platformBackgroundText = (TextView) findViewById(R.id.textView1);
		safetyText = (TextView) findViewById(R.id.textView2);
	}

	@Override
	public void onClick(View view) {
		// Ids not listed do nothing. Each case reads statusText at click time, so a changed base
		// takes effect on the next click.
		switch (view.getId()) {
		case R.id.textView1:
			String urlStr = AppContext.getInstance().statusText + "/static/mobile/platfrombg_safe/platformbg.html";
			openWebPage(urlStr, "平台背景");
			break;
		case R.id.textView2:
			urlStr = AppContext.getInstance().statusText + "/static/mobile/platfrombg_safe/safe.html";
			openWebPage(urlStr, "安全保障");
			break;
		case R.id.layout1:
			urlStr = AppContext.getInstance().statusText + "/static/mobile/help_center/help_center1.html";
			openWebPage(urlStr, "注册/登录");
			break;
		case R.id.layout2:
			urlStr = AppContext.getInstance().statusText + "/static/mobile/help_center/help_center2.html";
			openWebPage(urlStr, "充值/提现");
			break;
		case R.id.layout3:
			urlStr = AppContext.getInstance().statusText + "/static/mobile/help_center/help_center3.html";
			openWebPage(urlStr, "投资/理财");
			break;
		case R.id.layout4:
			urlStr = AppContext.getInstance().statusText + "/static/mobile/help_center/help_center4.html";
			openWebPage(urlStr, "积分/优惠券");
			break;
		case R.id.layout5:
			// The four product entries open one page under the same title and differ only in the
			// fragment, from #1 to #4.
			urlStr = AppContext.getInstance().statusText + "/static/mobile/help_center/productInformation.html#1";
			openWebPage(urlStr, "了解产品");
			break;
		case R.id.layout6:
			urlStr = AppContext.getInstance().statusText + "/static/mobile/help_center/productInformation.html#2";
			openWebPage(urlStr, "了解产品");
			break;
		case R.id.layout7:
			urlStr = AppContext.getInstance().statusText + "/static/mobile/help_center/productInformation.html#3";
			openWebPage(urlStr, "了解产品");
			break;
		case R.id.layout8:
			urlStr = AppContext.getInstance().statusText + "/static/mobile/help_center/productInformation.html#4";
			openWebPage(urlStr, "了解产品");
			break;
		}
	}
}
