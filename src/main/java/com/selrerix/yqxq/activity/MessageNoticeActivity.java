/*
 * Paged bulletin list built like the personal message list, but using Notice items and the shared
 * NoticeAdapter. onCreate sets page 1 and calls loadPage, which starts MessageNoticeLoadThread
 * when the network is up. showNotices updates the prompt, the adapter and the load-more state.
 * fetchPage starts MessageNoticePageThread for later pages; the handler and listener classes all
 * receive this activity.
 */
package com.selrerix.yqxq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.NoticeAdapter;
import com.selrerix.yqxq.model.Notice;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息公告
 */
public class MessageNoticeActivity extends BaseActivity {
	/**
	 * 关闭当前页
	 */
	private LinearLayout backButton;
	/**
	 * 公告列表
	 */
	CustomListView listView;
	/**
	 * 公告适配器
	 */
	NoticeAdapter adapter;
	/**
	 * 重新加载布局
	 */
	private LinearLayout reloadLayout;
	/**
	 * 顶部加载进度条控件
	 */
	RelativeLayout loadingLayout;
	/**
	 * 提示文本控件
	 */
	private TextView promptText;	
	/**
	 * 当前页码
	 */
	int pageIndex = 0;	
	/**
	 * 公告集
	 */
	List<Notice> notices = new ArrayList<Notice>();
	/**
	 * 分页对象
	 */
	Page page = new Page();
	/**
	 * 线程间消息机制-用于线程间通信
	 */
	Handler handler = new MessageNoticeHandler(this);	
	/**
	 * 标题控件
	 */
	private TextView titleView;
	private LinearLayout extraLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.content_main);
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new MessageNoticeCloseListener(this));
		initViews();
		titleView.setText(getResources().getString(R.string.bulletin));
		// The reload tap goes through MessageNoticeRefreshListener.
		reloadLayout.setOnClickListener(reloadClickListener);
		//设置开始页为1
		page.currentPageNo = 1;
		//设置是否显示加载更多按钮
		listView.setCanLoadMore(true);
		//加载第一页
		loadPage(page);		
	}
	
	/**
	 * 初始化所有视图
	 */
	private void initViews(){
		reloadLayout = (LinearLayout) findViewById(R.id.reload);		
		promptText = (TextView)findViewById(R.id.promptText);
		titleView = (TextView)findViewById(R.id.titleTextView);
		loadingLayout = (RelativeLayout)findViewById(R.id.loading);
		listView = (CustomListView)findViewById(R.id.listview);
		// 防止滑动时出现背景色 		
		listView.setCacheColorHint(0);
	}	
	
	/**
	 * 重新加载监听
	 */
	private View.OnClickListener reloadClickListener = new MessageNoticeRefreshListener(this);	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * 加载公告
	 * @param paramPage 要加载的分页
	 */
	void loadPage(Page paramPage) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络连接失败，请检查您的网络");
			// The prompt text is stored in the inherited message field before it is shown.
			message = getResources().getString(R.string.zaishiyici);			
			showPrompt(true,message);
		} else {						
			//显示顶部加载进度条
			loadingLayout.setVisibility(View.VISIBLE);			
			// The loading bar was made visible just before this, while the thread runs.
			new MessageNoticeLoadThread(this,paramPage).start();			
		}
	}	

	/**
	 * 显示公告
	 */
	public void showNotices() {
		if (notices.size() == 0) {
			message = getResources().getString(R.string.zaishiyici);			
			showPrompt(true,message);
		} else {
			showPrompt(false,"");
		}
		// Unlike the personal message list, the adapter is created only once, even if the list is
		// empty at that time. Later calls only notify it.
		if (adapter == null) {
			adapter = new NoticeAdapter(this, notices);
			// 填充ListView
			listView.setAdapter(adapter);
			// 该页码等于总页码，表示数据已全部加载
			if (page.currentPageNo == page.totalPage) {	
				//设置不显示加载更多按钮
				listView.setCanLoadMore(false);
				// Checked only when the adapter is created; for example, page 1 of 1 hides the
				// footer at first display.
				listView.hideFooterView();
			}else{
				listView.setCanLoadMore(true);
			}
		}else {
			// 通知刷新
			adapter.notifyDataSetChanged();
		}		
		//刷新监听
		listView.setOnRefreshListener(new MessageNoticeRefreshCallback(this));
		//加载更多监听
		listView.setOnLoadMoreListener(new MessageNoticeLoadMoreCallback(this));
	}

	/**
	 * 分页加载
	 * @param _pageIndex 加载页码
	 */
	public void fetchPage(int _pageIndex) {		
		// Only starts the thread for the requested page.
		new MessageNoticePageThread(this, _pageIndex).start();		
	}
	
	final void showPrompt(boolean flag,String _message){
		// true hides the list and shows the reload prompt with _message; false does the reverse.
		if(flag){
			reloadLayout.setVisibility(View.VISIBLE);					
			listView.setVisibility(View.GONE);
			promptText.setText(_message);
		}else{
			reloadLayout.setVisibility(View.GONE);					
			listView.setVisibility(View.VISIBLE);
		}
	}
}
