/*
 * Paged list of the user's own messages on a CustomListView, with pull-to-refresh and load-more.
 * onCreate sets page 1 and calls loadPage, which either shows the reload prompt or shows the
 * loading bar and starts MessageMyLoadThread. showMessages updates the list from the shared
 * messages list and page object and re-attaches the refresh and load-more callbacks. fetchPage
 * starts MessageMyPageThread for a given page. The inner MessageAdapter renders each MessageNotice
 * and attaches a click listener to its row.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.MessageNotice;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MessageMyActivity extends BaseActivity {
	/**
	 * 关闭当前页
	 */
	private LinearLayout backButton;
	/**
	 * 消息列表
	 */
	CustomListView listView;
	/**
	 * 消息数据集适配器
	 */
	MessageAdapter adapter;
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
	 * 消息集
	 */
	List<MessageNotice> messages = new ArrayList<MessageNotice>();
	/**
	 * 分页对象
	 */
	Page page = new Page();
	/**
	 * 临时消息对象
	 */
	MessageNotice tempNotice = new MessageNotice();
	/**
	 * 线程间消息机制-用于线程间通信
	 */
	Handler handler = new MessageMyHandler(this);	
	/**
	 * 标题控件
	 */
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.content_main);
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new MessageMyCloseListener(this));
		initViews();
		titleView.setText(getResources().getString(R.string.mymessage));
		// Tapping the reload prompt goes through MessageMyRefreshListener.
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
	private View.OnClickListener reloadClickListener = new MessageMyRefreshListener(this);	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * 加载消息
	 * @param paramPage 要加载的分页
	 */
	void loadPage(Page paramPage) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络连接失败，请检查您的网络");
			// The prompt text comes from R.string.zaishiyici and is stored in the inherited
			// message field.
			message = getResources().getString(R.string.zaishiyici);			
			showPrompt(true,message);
		} else {						
			//显示顶部加载进度条
			loadingLayout.setVisibility(View.VISIBLE);			
			new MessageMyLoadThread(this,paramPage).start();			
		}
	}	

	/**
	 * 显示消息
	 */
	public void showMessages() {
		// An empty list swaps the list view for the reload prompt; a non-empty list restores the
		// list.
		if (messages.size() == 0) {
			message = getResources().getString(R.string.zaishiyici);			
			showPrompt(true,message);
		} else {
			showPrompt(false,"");
		}
		// 如果适配器不为空
		if (adapter != null&&messages.size()>0) {
			// 通知刷新
			adapter.notifyDataSetChanged();
		} else {
			// This branch runs on the first display and also whenever messages is empty. It
			// creates a new adapter over the same messages list, so later changes to that list
			// appear after notifyDataSetChanged.
			adapter = new MessageAdapter(this, messages);
			// 填充ListView
			listView.setAdapter(adapter);
			// 该页码等于总页码，表示数据已全部加载
			if (page.currentPageNo == page.totalPage) {	
				//设置不显示加载更多按钮
				listView.setCanLoadMore(false);
				// The load-more decision is made only when the adapter is rebuilt. For example,
				// with currentPageNo 3 and totalPage 3 the footer is hidden; with 2 of 3 it stays
				// enabled.
				listView.hideFooterView();
			}else{
				listView.setCanLoadMore(true);
			}
		}	
		//刷新监听
		listView.setOnRefreshListener(new MessageMyRefreshCallback(this));
		//加载更多监听
		listView.setOnLoadMoreListener(new MessageMyLoadMoreCallback(this));
	}

	/**
	 * 分页加载
	 * @param _pageIndex 加载页码
	 */
	public void fetchPage(int _pageIndex) {		
		// Only starts the thread; updating the list is left to that thread and the handler.
		new MessageMyPageThread(this, _pageIndex).start();		
	}
	
	final void showPrompt(boolean flag,String _message){
		// true shows the reload prompt with _message and hides the list; false shows the list
		// again and leaves the prompt text as it is.
		if(flag){
			reloadLayout.setVisibility(View.VISIBLE);					
			listView.setVisibility(View.GONE);
			promptText.setText(_message);
		}else{
			reloadLayout.setVisibility(View.GONE);					
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	public class MessageAdapter extends BaseAdapter {   
		/**
		 * Kept so the row click listener can reach the enclosing activity through the adapter.
		 */
		final MessageMyActivity activity = MessageMyActivity.this;
		/**
		 * 最后的位置
		 */
		int lastPosition;
		/** 属性集合 */
		private List<MessageNotice> items = new ArrayList<MessageNotice>();
		/** 上下文 */
		Context context;

		/**
		 * 构造方法。
		 * @param context
		 *            上下文。
		 */
		public MessageAdapter(Context context) {
			this.context = context;
		}

		/**
		 * 构造方法。
		 * @param context
		 *            上下文。
		 * @param items
		 *            数据内容。
		 */
		public MessageAdapter(Context context, List<MessageNotice> items) {
			this.context = context;
			// Keeps the caller's list reference instead of a copy, so getCount reflects later
			// additions to it.
			this.items = items;
		}

		/**
		 * 设置适配器中的集合。
		 * @param items
		 *            内容
		 */
		public void setItems(List<MessageNotice> items) {
			this.items = items;
		}

		/**
		 * 获取集合的大小。
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * 根据集合的位置获取指向的数据。
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int index) {
			return items.get(index);
		}

		/**
		 * 获取ListView的ItemID。
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {
			// Records the last position queried, as a side effect of returning the position as the
			// id.
			this.lastPosition = position;
			return position;
		}

		/**
		 * 获取列表项视图
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final MessageNotice item = this.items.get(position);
			ViewHolder holder = null;
			// Rows are inflated and given a ViewHolder only when no recycled view is supplied;
			// otherwise the holder is read back from the tag.
			if (convertView == null) {
				LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// 获取View
				convertView = layoutInflater.inflate(R.layout.message_item, null);
				holder = new ViewHolder();
				// 发送日期
				holder.dateView = (TextView) convertView.findViewById(R.id.PUB_DATE);
				holder.contentView = (TextView) convertView.findViewById(R.id.CONTENT);
				holder.titleView = (TextView) convertView.findViewById(R.id.TITLE);
				holder.circleView = (View) convertView.findViewById(R.id.circleView);
				convertView.setTag(holder);
			} else { 
                holder = (ViewHolder) convertView.getTag();
            } 
			holder.dateView.setText(item.PUB_DATE);
			//摘要信息
			holder.contentView.setText(item.CONTENT);
			holder.titleView.setText(item.TITLE);
			// An ISCHECK of "0" shows the circle marker. Any other value makes it INVISIBLE rather
			// than GONE, so the row layout keeps its space.
			if(item.ISCHECK.equals("0")){
				holder.circleView.setVisibility(View.VISIBLE);
			}else{
				holder.circleView.setVisibility(View.INVISIBLE);
			}
			//点击事件监听
			convertView.setOnClickListener(new MessageNoticeItemClickListener(this,item));			
			return convertView;
		}
	}
	
	/**
	 * Caches one row's child views so getView does not call findViewById on recycled rows.
	 */
	class ViewHolder { 		 
        //日期 
        TextView  dateView;   
        //内容 
        TextView  contentView;   
        //标题
        TextView  titleView;  
        View circleView;
    } 	
}
