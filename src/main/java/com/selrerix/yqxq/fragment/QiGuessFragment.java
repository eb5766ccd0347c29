/*
 * Shows a paged list of plans in a CustomListView, with the first plan of a result split off into
 * a header row above the list. loadPage checks connectivity and then starts GuessPageSendThread
 * for the first load, while refresh and load-more go through fetchPage and GuessLoadThread; each
 * thread is given this fragment. setPlanList must run before the first updateList call, because
 * building the header reads topPlan. showState keeps exactly one of the list, no-data and
 * no-network panels visible. The fragment sits in the static NetBroadcastReceiver.listeners list
 * from onCreateView to onDestroyView, and registers its own receiver from onStart to onStop.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.NetBroadcastReceiver;
import com.selrerix.yqxq.activity.QiNewPlanActivity;
import com.selrerix.yqxq.adapter.NewPlanAdapter;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.util.NetworkTypeUtil;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.util.NumberUtils;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's NewApi check is suppressed for the whole class, so calls above the minimum API level are
 * not flagged here.
 */
@SuppressLint("NewApi")
public class QiGuessFragment extends BaseFragment implements View.OnClickListener, NetBroadcastReceiver.NetworkChangeListener {

	RelativeLayout loadingLayout;
	CustomListView listView;
	NewPlanAdapter adapter;
	private LinearLayout noNetLayout, noDataLayout, headerLayout;
	private TextView promptText;
	/**
	 * Set by setPlanList from element 0 of a result; the header fields and the detail click
	 * listeners read it, so it must be non-null before bindHeader runs.
	 */
	IceCreamPlan topPlan;
	/**
	 * List handed to NewPlanAdapter; setPlanList only appends to it, and updateList then calls
	 * notifyDataSetChanged so the new rows are drawn.
	 */
	List<IceCreamPlan> plans = new ArrayList<IceCreamPlan>();
	/**
	 * Paging cursor: currentPageNo is reset to 1 on first load, refresh and retry, and updateList
	 * compares it with totalPage to decide whether load-more stays on.
	 */
	Page page = new Page();
	int pageIndex = 0;

	// Receives the page results posted by the loader threads
	Handler handler = new GuessHandler(this);
	Holder holder = new Holder();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.qi_new_product, container, false);
		bindViews(view);

		noNetLayout.setOnClickListener(this);
		// Joining the static list is what gets onNetworkChanged called; the removal in
		// onDestroyView stops the list holding this fragment once its view is gone.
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
		// Runs after onCreateView, so listView is already bound; the cursor starts at page 1
		// before the first request.
		page.currentPageNo = 1;
		listView.setCanLoadMore(true);
		loadPage(page);
	}

	/**
	 * With no network it shows a toast and the no-network panel and starts nothing; otherwise it
	 * shows the list panel, makes the loading overlay visible and starts GuessPageSendThread with
	 * the shared page object.
	 */
	void loadPage(Page page) {
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			showToast("网络连接失败，请检查您的网络");
			showState("nonet", "");
			return;
		}
		showState("", "");
		loadingLayout.setVisibility(View.VISIBLE);
		GuessPageSendThread send = new GuessPageSendThread(this, page);
		send.start();

	}

	// The first plan is shown in the header, the rest go into the list
	void setPlanList(List<IceCreamPlan> plansFromServer) {
		// An empty list makes get(0) throw IndexOutOfBoundsException, so callers must pass at
		// least one plan; for five plans, plan 0 becomes topPlan and plans 1 to 4 are appended,
		// with nothing cleared first.
		topPlan = plansFromServer.get(0);
		for (int i = 1; i < plansFromServer.size(); i++) {
			plans.add(plansFromServer.get(i));
		}
	}

	public void updateList() {
		if (plans.size() == 0) {
			showState("nodata", "暂无产品");
		} else {
			showState("", "");
		}
		// The first call always takes this branch because adapter starts null, so headerLayout is
		// assigned before it is used further down; later calls with rows only refresh the adapter.
		if (adapter == null || plans.size() <= 0) {
			headerLayout = (LinearLayout) LayoutInflater.from(activity).inflate(
					R.layout.qi_guess_item_top, null);
			bindHeader(headerLayout);
			listView.addHeaderView(headerLayout);
			adapter = new NewPlanAdapter(activity, plans);
			listView.setAdapter(adapter);
			// Load-more is switched off and the footer hidden only when the current page equals
			// totalPage: page 3 of 3 turns it off, page 2 of 3 keeps it on.
			if (page.currentPageNo == page.totalPage) {
				listView.setCanLoadMore(false);
				listView.hideFooterView();
			} else {
				listView.setCanLoadMore(true);
			}
		} else {
			adapter.notifyDataSetChanged();
		}
		// These listeners are set anew on every call, replacing the previous ones.
		headerLayout.setOnClickListener(new GuessNewPlanClickListener(this));
		listView.setOnRefreshListener(new GuessRefreshListener(this));
		listView.setOnLoadMoreListener(new GuessLoadMoreListener(this));
	}

	class NewPlanClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			openPlanDetail(v, topPlan);

		}
	}

	/**
	 * Looks up the header views by id into the shared holder and fills them at once, so topPlan
	 * must already be set.
	 */
	private void bindHeader(View header) {
		holder.planName = (TextView) header.findViewById(R.id.planName);
		holder.planId = (TextView) header.findViewById(R.id.id);
		holder.yearIncome = (TextView) header.findViewById(R.id.nianShouyi);
		holder.limitText = (TextView) header.findViewById(R.id.limit);
		holder.totalText = (TextView) header.findViewById(R.id.planTotal);
		holder.dayText = (TextView) header.findViewById(R.id.tianTextView);
		holder.progressText = (TextView) header
				.findViewById(R.id.progressTextView);
		holder.progressBar = (ProgressBar) header.findViewById(R.id.ProgressBar);
		holder.buyButton = (Button) header.findViewById(R.id.button);
		fillHeader(holder);
	}

	/**
	 * The rate goes through NumberUtils.multiplyToString with 100.0 and gets the literal "+X"
	 * suffix, the total goes through divideIntegerPart with 10000.0, and the bid value from
	 * toBoundedPercent is used both as text with " %" and as the bar position.
	 */
	void fillHeader(Holder holder) {
		holder.planName.setText(topPlan.planName);
		holder.planId.setText(topPlan.id);
		holder.dayText.setText("个月");
		holder.yearIncome.setText("" + NumberUtils.multiplyToString(topPlan.planRate, 100.0) + "+X");
		holder.limitText.setText(topPlan.periodLock);
		holder.totalText.setText(NumberUtils.divideIntegerPart(topPlan.planTotal, 10000.0));
		int bidPro = NumberUtils.toBoundedPercent(topPlan.bidPro, 100.0);
		holder.progressText.setText(bidPro + " %");
		holder.progressBar.setProgress(NumberUtils.toBoundedPercent(topPlan.bidPro, 100.0));
		holder.buyButton.setOnClickListener(new GuessShareClickListener(this));

	}

	class shareClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			openPlanDetail(v, topPlan);

		}

	}

	/**
	 * The plan is stored in the extras as a Serializable under the key "iceCreamPlan", so
	 * QiNewPlanActivity has to read that same key.
	 */
	void openPlanDetail(View view, IceCreamPlan iceCreamPlan) {
		Intent intent = new Intent(activity, QiNewPlanActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("iceCreamPlan", iceCreamPlan);
		intent.putExtras(mBundle);
		activity.startActivity(intent);
	}

	/**
	 * Unlike loadPage, this neither checks the network nor shows the loading overlay; it only
	 * starts GuessLoadThread for the given page number.
	 */
	public void fetchPage(int currentPageNo) {
		GuessLoadThread thread = new GuessLoadThread(this, currentPageNo);
		thread.start();
	}

	class RefreshListener implements CustomListView.OnRefreshListener {
		@Override
		public void onRefresh() {
			// Pull-to-refresh restarts at page 1 and re-enables load-more, which the last page may
			// have turned off.
			page.currentPageNo = 1;
			listView.setCanLoadMore(true);
			fetchPage(page.currentPageNo);
		}

	}

	class LoadMoreListener implements CustomListView.OnLoadMoreListener {
		@Override
		public void onLoadMore() {
			// Requests the page number as currently stored; this listener does not advance it.
			fetchPage(page.currentPageNo);
		}

	}

	/**
	 * "nodata" and "nonet" select their panels, and any other string, including "", shows the
	 * list; text is used only for the no-data prompt.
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
		// Paired with unregisterReceiver in onStop; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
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
		// A network type of 0 switches to the no-network panel; other values leave the current
		// panel as it is, so regaining a connection does not reload anything here.
		int netType = NetworkTypeUtil.getNetworkType(context);
		if (netType == 0) {
			showState("nonet", "");
		}

	}

	@Override
	public void onClick(View v) {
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

	class Holder {
		TextView planName, planId, yearIncome, limitText, totalText,
				progressText, dayText;
		ProgressBar progressBar;
		Button buyButton;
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
