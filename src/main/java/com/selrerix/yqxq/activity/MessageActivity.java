/*
 * Message center entry screen with links to the user's own messages and to the bulletin list, plus
 * an unread-count badge. Every onResume calls loadUnreadCount, which starts MessageLoadThread only
 * when the network is up and the user is logged in. showUnreadCount reads
 * ServerApi.loginCustInfo.unreadAmount to update the badge; it is public for callers outside this
 * class. Clicks that ClickUtils reports as too fast are ignored.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.util.ClickUtils;
import com.selrerix.yqxq.util.NetworkUtil;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	/**
	 * 关闭当前页
	 */
	private LinearLayout backButton;
	/**
	 * 我的消息
	 */
	private RelativeLayout myMessageLayout;
	/**
	 * 公告栏
	 */
	private RelativeLayout bulletinLayout;
	/**
	 * 未读消息数容器
	 */
	public LinearLayout unreadBadge;
	/**
	 * 未读消息数
	 */
	public TextView unreadCountView;
	
	/**
	 * 线程间消息机制
	 */
	Handler handler = new MessageHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_message);
		initViews();
		backButton = (LinearLayout)findViewById(R.id.btnBack);
		backButton.setOnClickListener(new MessageCloseListener(this));
		myMessageLayout.setOnClickListener(this);
		bulletinLayout.setOnClickListener(this);
	}
	
	/**
	 * 初始化所有视图
	 */
	private void initViews(){
		myMessageLayout = (RelativeLayout) findViewById(R.id.myMessageLayout);
		bulletinLayout = (RelativeLayout) findViewById(R.id.bulletinLayout);
		unreadBadge = (LinearLayout)findViewById(R.id.mailNumLayout);
		unreadCountView = (TextView)findViewById(R.id.mailNumTextView);
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here, not in onCreate, updates the count each time the user comes back to
		// this screen.
		loadUnreadCount();
	}

	@Override
	public void onClick(View v) {
		// When isFastClick returns true the click is dropped.
		if(!ClickUtils.isFastClick()){
			switch (v.getId()) {
			case R.id.myMessageLayout:
				// A user who is not logged in is sent to LoginActivity instead of the message
				// list.
				if(!AppContext.getInstance().isActive()){
					Intent intent = new Intent();  
					intent.setClass(this, LoginActivity.class); 
					startActivity(intent);  
				}else{	
					Intent intent = new Intent(this, MessageMyActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.bulletinLayout:
				// The bulletin list opens without a login check.
				Intent intent = new Intent(this, MessageNoticeActivity.class);
				startActivity(intent);
				break;
			}			
		}
	}
	
	/**
	 * 根据未读消息数更新提示
	 */
	public void showUnreadCount() {	
		if (AppContext.getInstance().isActive()) {
			// There are three ranges: below 1 hides the badge and sets "0"; 1 to 99 shows the
			// number, e.g. 5 shows "5"; 100 and above shows "...", e.g. 150.
			if (ServerApi.loginCustInfo.unreadAmount < 1) {
				unreadBadge.setVisibility(View.GONE);
				unreadCountView.setText("0");
			}
			if(ServerApi.loginCustInfo.unreadAmount>0&&ServerApi.loginCustInfo.unreadAmount<100){
				unreadBadge.setVisibility(View.VISIBLE);
				unreadCountView.setText(ServerApi.loginCustInfo.unreadAmount+"");
			}
			if (ServerApi.loginCustInfo.unreadAmount >=100) {
				unreadBadge.setVisibility(View.VISIBLE);
				unreadCountView.setText("...");
			}			
		} else {
			// When logged out, both the badge and the count text are hidden.
			unreadBadge.setVisibility(View.GONE);
			unreadCountView.setVisibility(View.GONE);
		}			
	}
	
	/**
	 * 加载消息数
	 */
	public void loadUnreadCount() {
		// With no network, a toast is shown and no thread is started, so the badge keeps its last
		// state.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			this.showToast("网络连接失败，请检查您的网络");
		} else {
			if(AppContext.getInstance().isActive()){
				new MessageLoadThread(this).start();
			}			
		}
	}
}
