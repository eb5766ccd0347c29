/*
 * Shows one personal message: the header title, date and title go into text views, and the HTML
 * body goes into a WebView. The MessageNotice comes from the "MessageNotice" serializable extra
 * and is read in onCreate before showNotice runs, so views and data are both ready when the
 * content is rendered.
 */
package com.selrerix.yqxq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.MessageNotice;

/**
 * 我的消息详情
 */
public class MessageDetailActivity extends BaseActivity {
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
	private WebView contentWebView;
	
	MessageNotice notice;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_detail);
		initViews();
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new MessageDetailCloseListener(this));
		// showNotice reads this object's fields, so the extra must be present.
		notice = (MessageNotice) getIntent().getSerializableExtra("MessageNotice");
		showNotice();
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		publishDateView = (TextView) findViewById(R.id.PUB_DATE);
		titleView = (TextView) findViewById(R.id.TITLE);
		titleTextView =(TextView) findViewById(R.id.titleTextView);
		contentWebView = (WebView) findViewById(R.id.webView);
	}
	
	/**
	 * 显示消息
	 */
	private void showNotice() {
		titleTextView.setText(getResources().getString(R.string.mymessage));
		publishDateView.setText(notice.PUB_DATE);
		// PUB_DATE and TITLE are shown as plain text, while CONTENT is rendered as HTML below.
		titleView.setText(notice.TITLE);
		
		//加载WebView数据
		WebSettings webSettings = contentWebView.getSettings();
		//透明
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //加载内容
        contentWebView.loadDataWithBaseURL(null, notice.CONTENT, "text/html", "utf-8", null);
	}
}
