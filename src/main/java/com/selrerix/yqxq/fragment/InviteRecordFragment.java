/*
 * Lists the user's invite records page by page in a CustomListView, with separate layouts for
 * loading, no network and no data. onCreateView starts at page 1 and calls loadRecords, which
 * checks connectivity and then starts InviteRecordPageThread. updateListView binds the records
 * list to one adapter and hooks up pull-to-refresh and load-more, which go through loadPage. The
 * host activity must implement InviteListener.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.InviteRecordAdapter;
import com.selrerix.yqxq.model.InviteRecord;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录
 */
@SuppressLint("NewApi")
public class InviteRecordFragment extends BaseFragment {
	/**
	 * Set in onAttach from the host activity; null until then.
	 */
	InviteListener listener;
	RelativeLayout loadingLayout;//加载界面
	private LinearLayout noNetLayout;//无网络界面
	private LinearLayout noDataLayout;//无数据界面
	private Button retryButton;//重试按钮
	CustomListView listView;//定制的listview
	InviteRecordAdapter adapter;//数据适配器
	Page page = new Page();//页对象
	int pageCount = 0;

	/**
	 * updateListView reads its size to choose between the no-data and list states, and the adapter
	 * is built on this list.
	 */
	List<InviteRecord> records = new ArrayList<InviteRecord>();

	public interface InviteListener {
		void onInviteRecordClick();
	}

	Handler handler12 = new InviteRecordHandler(this);
	
	/**
	 * 无网络界面重试点击事件
	 */
	private View.OnClickListener noNetClickListener = new InviteRecordReloadClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_invite_record,
				container, false);

		initViews(view);
		
		noNetLayout.setOnClickListener(noNetClickListener);
		
		// Page numbering starts at 1, and load-more stays enabled until updateListView finds that
		// the first page is also the last.
		page.currentPageNo = 1;
		listView.setCanLoadMore(true);
		loadRecords(page);//加载数据
		retryButton.setOnClickListener(new InviteRecordClickListener(this));//初始化界面画重试按钮添加点击事件
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 这样就可以确认主activity确实实现了该接口
		try {
			// If the activity does not implement InviteListener, the cast fails and the exception
			// is rethrown with the activity's name, so attaching to any other activity fails.
			listener = (InviteListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement InviteFriendInterface");
		}
	}

	/**
	 * 初始化界面部件
	 * @param view
	 */
	private void initViews(View view) {
		noDataLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);
		noNetLayout = (LinearLayout) view.findViewById(R.id.noNetLayout);
		retryButton = (Button) view.findViewById(R.id.button);
		loadingLayout =(RelativeLayout) view.findViewById(R.id.loading);
		listView = (CustomListView) view.findViewById(R.id.listview);
		listView.setCacheColorHint(0);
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
	 * 加载数据
	 */
	void loadRecords(Page page) {
		// Without a connection no thread is started; the no-network layout with its reload click
		// handler is shown instead.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			showToast("网络连接失败，请检查您的网络");
			showState("nonet");
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			new InviteRecordPageThread(this, page).start();
		}
	}

	/**
	 * 更新界面
	 */
	public void updateListView() {
		if (records.size() == 0) {
			text = getResources().getString(R.string.zaishiyici);
			showState("nodata");
		} else {
			showState("");
		}
		// The adapter is built only once and later calls just notify it, so the load-more check
		// below runs only on the first result.
		if(adapter == null){
			adapter = new InviteRecordAdapter(activity,
					records);
			listView.setAdapter(adapter);
			// When the first page is also the last, load-more is turned off.
			if (page.currentPageNo == page.totalPage) {
				listView.setCanLoadMore(false);
				listView.hideFooterView();
			} else {
				listView.setCanLoadMore(true);
			}
		}else{
			adapter.notifyDataSetChanged();
		}
		
		// Both listeners are replaced with new instances on every call.
		listView.setOnRefreshListener(new InviteRecordRefreshListener(this));//设置下拉刷新监听器
		listView.setOnLoadMoreListener(new InviteRecordLoadMoreListener(this));//设置上拉加载更多监听器
	}

	/**
	 * Unlike loadRecords, this neither checks connectivity nor shows the loading layout.
	 */
	public void loadPage(int pageNo) {//加载页数据
		new InviteRecordLoadThread(this, pageNo).start();
	}
	/**
	 * 显示状态
	 */
	void showState(String state) {
		// After each call exactly one of the three views is visible; any state other than "nodata"
		// or "nonet", including "", shows the list.
		if ("nodata".equals(state)) {
			noDataLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.GONE);
		} else if("nonet".equals(state)){
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.VISIBLE);
		}else{
			listView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.GONE);
		}
	}
}
