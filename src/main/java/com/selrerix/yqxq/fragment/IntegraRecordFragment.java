/*
 * Shows the user's exchange records in a paged list that supports pull-to-refresh and load-more,
 * swapping among list, no-data and no-network panels. onCreateView sets the shared Page to page 1,
 * turns on load-more and calls loadPage. loadPage shows the no-network panel when offline;
 * otherwise it shows the loading overlay and starts an IntegraRecordDetailThread with that Page.
 * refreshList chooses the panel from the size of points and creates the PointAdapter on its first
 * call only. After that it just notifies the adapter, so the end-of-pages check runs once.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.PointAdapter;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.model.Point;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class IntegraRecordFragment extends BaseFragment {
	RelativeLayout loadingLayout;
	CustomListView listView;
	PointAdapter adapter;
	private LinearLayout noNetLayout, noDataLayout;
	private TextView promptText;
	int currentPage = 0;
	List<Point> points = new ArrayList<Point>();
	/**
	 * A single Page object is shared by the fragment and the threads it starts; refreshList reads
	 * its currentPageNo and totalPage.
	 */
	Page page = new Page();

	Handler handler7 = new IntegraRecordHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.qi_new_product, container, false);
		bindViews(view);
		noNetLayout.setOnClickListener(retryListener);
		// 加载第一页数据
		page.currentPageNo = 1;
		listView.setCanLoadMore(true);
		loadPage(page);
		return view;
	}

	private View.OnClickListener retryListener = new IntegraRecordClickListener(this);

	private void bindViews(View view) {
		promptText = (TextView) view.findViewById(R.id.promptText);
		noNetLayout = (LinearLayout) view.findViewById(R.id.noNetLayout);
		noDataLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.loading);
		listView = (CustomListView) view.findViewById(R.id.listview);
		// A cache color hint of 0 gives the list a transparent hint while it scrolls.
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
	 * 加载兑换记录
	 * 
	 * @param page
	 *            页码
	 */
	void loadPage(Page page) {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			showToast("网络连接失败，请检查您的网络");
			showState("nonet", "");
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			new IntegraRecordDetailThread(IntegraRecordFragment.this, page)
					.start();
		}
	}

	public void refreshList() {
		if (points.size() == 0) {
			showState("nodata", "暂无任何兑换记录,要加油哦");
		} else {
			showState("", "");
		}
		// The adapter is built only on the first call. Later calls just notify it, so the
		// last-page test below runs once. For example, if the first load reports totalPage 1 while
		// currentPageNo is 1, load-more is switched off.
		if (adapter == null) {
			adapter = new PointAdapter(activity, points);
			listView.setAdapter(adapter);
			// 判断是否还可以加载下一页数据
			if (page.currentPageNo == page.totalPage) {
				// 不需要再加载更多数据
				listView.setCanLoadMore(false);
				// 判断是否显示加载更多字样
				listView.onLoadMoreComplete();
			} else {
				listView.setCanLoadMore(true);
			}
		} else {
			adapter.notifyDataSetChanged();
		}
		// New refresh and load-more listener objects are set on every call, replacing the earlier
		// ones.
		listView.setOnRefreshListener(new IntegraRecordRefreshListener(this));
		listView.setOnLoadMoreListener(new IntegraRecordLoadMoreListener(this));
	}

	/*
	 * 加载兑换记录
	 */
	public void loadPoints(int removeCount) {
		new IntegraRecordLoadThread(IntegraRecordFragment.this, removeCount)
				.start();
	}

	/**
	 * Only one panel is visible at a time. message is shown only in the "nodata" case, and any
	 * other state string shows the list.
	 */
	void showState(String state, String message) {
		if ("nodata".equals(state)) {
			noDataLayout.setVisibility(View.VISIBLE);
			promptText.setText(message);
			listView.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.GONE);
		} else if ("nonet".equals(state)) {
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.GONE);
		}
	}
}
