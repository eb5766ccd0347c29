/*
 * Lists the user's used coupons in a paged CustomListView. onCreateView resets paging to page 1
 * and calls loadData, which either shows the no-network panel or starts UsedCouponThread. showList
 * then shows couponList: it builds or refreshes the adapter and attaches refresh and load-more
 * listeners that call requestPage. showState switches between the list, no-data and no-network
 * panels.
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
import com.selrerix.yqxq.adapter.CouponAdapter;
import com.selrerix.yqxq.model.ConPon;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ConponHasUsedFragment extends BaseFragment {
	RelativeLayout loadingLayout;
	CustomListView listView;
	CouponAdapter adapter;
	private LinearLayout noNetLayout;
	private LinearLayout noDataLayout;
	private TextView promptText;

	int selectedIndex = 0;
	List<ConPon> couponList = new ArrayList<ConPon>();
	Page page = new Page();
	Handler handler2;

	public ConponHasUsedFragment() {
		handler2 = new CouponUsedHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.qi_new_product, container,
				false);
		initViews(layout);
		noNetLayout.setOnClickListener(retryClickListener);
		// Each time the view is recreated, paging restarts at page 1 and load-more is switched on
		// before the first request.
		page.currentPageNo = 1;
		listView.setCanLoadMore(true);
		loadData(page);
		return layout;
	}

	private void initViews(View layout) {
		promptText = (TextView) layout.findViewById(R.id.promptText);
		noNetLayout = (LinearLayout) layout.findViewById(R.id.noNetLayout);
		noDataLayout = (LinearLayout) layout.findViewById(R.id.noDataLayout);
		loadingLayout = (RelativeLayout) layout.findViewById(R.id.loading);
		listView = (CustomListView) layout.findViewById(R.id.listview);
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

	void loadData(Page page) {
		// Without a network no request is made; only the retry panel shows, and its click listener
		// retries.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			showToast("网络连接失败，请检查您的网络");
			showState("nonet", "");
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			new UsedCouponThread(this, page).start();
		}
	}

	public void showList() {
		// An empty list shows the no-data panel with its prompt, and no adapter is created in that
		// case.
		if (couponList.size() == 0) {
			showState("nodata", "暂无已使用记录，有劵记得及使用哦～");
		} else {
			showState("", "");
			if (adapter == null) {
				// Built once over couponList; later calls only notify it.
				adapter = new CouponAdapter(activity, couponList);
				listView.setAdapter(adapter);
				// When the first page is also the last, load-more is turned off.
				if (page.currentPageNo == page.totalPage) {
					listView.setCanLoadMore(false);
					listView.onLoadMoreComplete();
				} else {
					// For example, currentPageNo 1 with totalPage 3 keeps load-more enabled.
					listView.setCanLoadMore(true);
				}
			} else {
				adapter.notifyDataSetChanged();
			}
			// Every non-empty showList replaces both listeners, and each one holds this fragment.
			listView.setOnRefreshListener(new HasUsedRefreshListener(this));
			listView.setOnLoadMoreListener(new HasUsedLoadMoreListener(this));
		}
	}

	public void requestPage(int mode) {
		// mode is passed to HasUsedPageThread unchanged.
		new HasUsedPageThread(this, mode).start();
	}

	private View.OnClickListener retryClickListener = new CouponRetryClickListener(
			this);

	/**
	 * Any state other than nodata or nonet, such as the empty string, shows the list. text is used
	 * only for nodata, and the loading layout is not changed here.
	 */
	void showState(String state, String text) {
		if ("nodata".equals(state)) {
			noDataLayout.setVisibility(View.VISIBLE);
			promptText.setText(text);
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
