/*
 * Shows a paged list of plans in a CustomListView with no header row, backed by TopPlanAdapter
 * over the plans field. loadPage checks connectivity and then starts HappyPageSendThread for the
 * first load, while refresh and load-more go through fetchPage and HappyLoadThread, each given
 * this fragment. updateList builds the adapter on its first call and afterwards only notifies it.
 * showState keeps one of the list, no-data and no-network panels visible, and the fragment stays
 * in the static NetBroadcastReceiver.listeners list from onCreateView to onDestroyView.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.NetBroadcastReceiver;
import com.selrerix.yqxq.adapter.TopPlanAdapter;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.util.NetworkTypeUtil;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class QiHappyFragment extends BaseFragment implements View.OnClickListener, NetBroadcastReceiver.NetworkChangeListener {

	RelativeLayout loadingLayout;
	CustomListView listView;
	TopPlanAdapter adapter;
	private LinearLayout noNetLayout, noDataLayout, headerLayout;
	private TextView promptText;
	/**
	 * List handed to TopPlanAdapter; after it changes, updateList or onResume calls
	 * notifyDataSetChanged so the rows are redrawn.
	 */
	List<IceCreamPlan> plans = new ArrayList<IceCreamPlan>();
	/**
	 * Paging cursor: reset to page 1 on first load, refresh and retry, and compared with totalPage
	 * in updateList.
	 */
	Page page = new Page();
	int pageIndex = 0;
	private int selectedIndex;
	private IceCreamPlan selectedPlan;

	// Receives the page results posted by the loader threads
	Handler handler = new HappyHandler(this);
	HappyHolder holder = new HappyHolder();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.qi_new_product, container, false);
		bindViews(view);

		noNetLayout.setOnClickListener(this);
		// Joining the static list is what gets onNetworkChanged called; onDestroyView removes the
		// fragment again.
		NetBroadcastReceiver.listeners.add(this);
		return view;
	}

	private void bindViews(View view) {
		noNetLayout = (LinearLayout) view.findViewById(R.id.noNetLayout);
		noDataLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);
		promptText = (TextView) view.findViewById(R.id.promptText);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.loading);
		listView = (CustomListView) view.findViewById(R.id.listview);
		listView.setCacheColorHint(0x000000);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		page.currentPageNo = 1;
		listView.setCanLoadMore(true);
		loadPage(page);
	}

	/**
	 * With no network it shows a toast and the no-network panel and returns; otherwise it shows
	 * the list, makes the loading overlay visible and starts HappyPageSendThread with the shared
	 * page object.
	 */
	void loadPage(Page page) {
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			showToast("网络连接失败，请检查您的网络");
			showState("nonet", "");
			return;
		}
		showState("", "");
		loadingLayout.setVisibility(View.VISIBLE);
		HappyPageSendThread send = new HappyPageSendThread(this, page);
		send.start();
	}

	public void updateList() {
		if (plans.size() == 0) {
			showState("nodata", "暂无产品");
		} else {
			showState("", "");
		}
		// adapter starts null, so the first call always creates it; later calls with rows only
		// notify it.
		if (adapter == null || plans.size() <= 0) {
			adapter = new TopPlanAdapter(activity, plans);
			listView.setAdapter(adapter);
			// Load-more stays on unless the current page equals totalPage, as on page 3 of 3.
			if (page.currentPageNo == page.totalPage) {
				listView.setCanLoadMore(false);
				listView.hideFooterView();
			} else {
				listView.setCanLoadMore(true);
			}
		} else {
			adapter.notifyDataSetChanged();
		}
		// The refresh and load-more listeners are replaced on every call.
		listView.setOnRefreshListener(new HappyRefreshListener(this));
		listView.setOnLoadMoreListener(new HappyLoadMoreListener(this));
	}

	/**
	 * Starts HappyLoadThread for the given page number with no network check and no loading
	 * overlay.
	 */
	public void fetchPage(int currentPageNo) {
		HappyLoadThread thread = new HappyLoadThread(this, currentPageNo);
		thread.start();
	}

	class RefreshListener implements CustomListView.OnRefreshListener {
		@Override
		public void onRefresh() {
			// Refresh restarts at page 1 and re-enables load-more, which the last page may have
			// turned off.
			page.currentPageNo = 1;
			listView.setCanLoadMore(true);
			fetchPage(page.currentPageNo);
		}

	}

	class LoadMoreListener implements CustomListView.OnLoadMoreListener {
		@Override
		public void onLoadMore() {
			fetchPage(page.currentPageNo);
		}

	}

	/**
	 * Any state other than "nodata" or "nonet", including "", shows the list; text is used only
	 * for the no-data prompt.
	 */
	private void showState(String state, String text) {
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

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null && plans.size() > 0) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with unregisterReceiver in onStop, which throws IllegalArgumentException for a
		// receiver that is not registered.
		activity.registerReceiver(netReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
	}

	@Override
	public void onStop() {
		super.onStop();
		activity.unregisterReceiver(netReceiver);
	}

	@Override
	public void onDestroyView() {
		NetBroadcastReceiver.listeners.remove(this);
		super.onDestroyView();
	}

	BroadcastReceiver netReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
		}

	};

	@Override
	public void onNetworkChanged() {
		// Only a type of 0 changes the panel, to no-network; other values leave it as it is.
		int netType = NetworkTypeUtil.getNetworkType(context);
		if (netType == 0) {
			showState("nonet", "");
		}

	}

	@Override
	public void onClick(View v) {
		// Tapping the no-network panel rechecks the network, then resets to page 1 and calls
		// loadPage.
		switch (v.getId()) {
		case R.id.noNetLayout:
			if (!NetworkUtil.isNetworkAvailable(getActivity())) {
				showToast("网络连接失败，请检查您的网络");
				showState("nonet", "");
				return;
			}
			pageIndex = 0;
			page.currentPageNo = 1;
			listView.setCanLoadMore(true);
			loadPage(page);
			break;

		default:
			break;
		}
	}

	class HappyHolder {
		TextView planName, planId, yearIncome, limitText, totalText,
				progressText;
		ProgressBar progressBar;
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case 0:
				break;
			default:
				break;
			}
		}
	};
}
