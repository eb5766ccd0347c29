/*
 * Shows one bulletin in detail: the header title, creation date, title, source and remark go into
 * text views, and the HTML content goes into a WebView. The Notice is read from the "Notice"
 * serializable extra in onCreate after the views are looked up, and showNotice then fills them and
 * makes the WebView visible.
 */
package com.selrerix.yqxq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.Notice;

public class MessageNoticeDetailActivity extends BaseActivity {
	/**
	 * 关闭当前页
	 */
	private LinearLayout backButton;
	/**
	 * 标题内容
	 */
	private TextView titleTextView;
	private TextView publishDateView;
	private TextView titleView;
	private TextView sourceView;
	private TextView infoRemarkView;
	private WebView contentWebView;
	
	Notice notice;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_notice_detail);
		initViews();
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new MessageNoticeDetailCloseListener(this));
		// showNotice reads this object's fields, so the extra must be present.
		notice = (Notice) getIntent().getSerializableExtra("Notice");
		showNotice();
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		publishDateView = (TextView) findViewById(R.id.PUB_DATE);
		titleView = (TextView) findViewById(R.id.TITLE);
		titleTextView =(TextView) findViewById(R.id.titleTextView);
		sourceView = (TextView) findViewById(R.id.SOURCE);
		infoRemarkView = (TextView) findViewById(R.id.INFO_REMARK);
		contentWebView = (WebView) findViewById(R.id.webView);
	}
	
	/**
	 * 显示公告
	 */
	private void showNotice() {
		titleTextView.setText(getResources().getString(R.string.bulletin));
		publishDateView.setText(notice.CREATE_DATE);
		titleView.setText(notice.INFO_TITLE);
		// The source is shown with the "来源:" label in front of it.
		sourceView.setText("来源:"+notice.SOURCE);
		infoRemarkView.setText(notice.INFO_REMARK);
		//加载WebView数据
		WebSettings webSettings = contentWebView.getSettings();
		//透明
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //加载内容
        contentWebView.loadDataWithBaseURL(null, notice.CONTENT, "text/html", "utf-8", null);        
        // The WebView is made visible only after its content has been loaded.
        contentWebView.setVisibility(View.VISIBLE);
	}
}
