/*
 * Shows the logged-in user's point history in a paged list with pull-to-refresh and load-more,
 * plus a total-points label. onCreateView sets activity from getActivity(), binds views, sets the
 * shared Page to page 1 and calls loadPage. When online, loadPage starts an IntegralMyDetailThread
 * with that Page; when offline, it shows the no-network panel. refreshList picks the no-data or
 * list panel from the size of integrals, creates the IntegralAdapter on its first call only, and
 * afterwards just notifies it. showTotalPoints copies totalPoints from ServerApi.loginCustInfo
 * into the header.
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
import com.selrerix.yqxq.adapter.IntegralAdapter;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Integral;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class IntegralMyFragment extends BaseFragment {
	RelativeLayout loadingLayout;
	private LinearLayout noNetLayout, noDataLayout;
	private TextView promptText;
	CustomListView listView;
	IntegralAdapter adapter;
	private TextView totalPointsText;

	/**
	 * The fragment and its load threads share this one Page; refreshList compares its
	 * currentPageNo with totalPage.
	 */
	Page page = new Page();
	int currentPage = 0;
	List<Integral> integrals = new ArrayList<Integral>();

	Handler handler8 = new IntegralMyHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_integral_my, container, false);
		// activity is set here before loadPage uses it for the connectivity check and the toast.
		activity = getActivity();
		bindViews(view);
		listView.setCacheColorHint(0);
		noNetLayout.setOnClickListener(retryListener);
		// 加载第一页数据
		page.currentPageNo = 1;
		listView.setCanLoadMore(true);
		loadPage(page);
		return view;
	}

	private View.OnClickListener retryListener = new IntegralMyClickListener(this);

	private void bindViews(View view) {
		promptText = (TextView) view.findViewById(R.id.promptText);
		noNetLayout = (LinearLayout) view.findViewById(R.id.noNetLayout);
		noDataLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.loading);
		totalPointsText = (TextView) view
				.findViewById(R.id.totalPointsTextView);
		listView = (CustomListView) view.findViewById(R.id.listview);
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
	 * 加载积分记录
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
			new IntegralMyDetailThread(IntegralMyFragment.this, page).start();
		}
	}

	public void showTotalPoints() {
		// Reads the cached login customer info directly, so it shows whatever totalPoints holds
		// when this is called.
		totalPointsText.setText(ServerApi.loginCustInfo.totalPoints);
	}

	public void refreshList() {
		if (integrals.size() == 0) {
			showState("nodata", "暂无任何记录，要加油哦");
		} else {
			showState("", "");
		}
		// The adapter is made once, so the last-page test runs only on the first refresh. With
		// totalPage 1 and currentPageNo 1, load-more is turned off and the load-more state is
		// closed.
		if (adapter == null) {
			adapter = new IntegralAdapter(activity, integrals);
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
		// Both listeners are replaced with new objects on every refresh.
		listView.setOnRefreshListener(new IntegralMyRefreshListener(this));
		listView.setOnLoadMoreListener(new IntegralMyLoadMoreListener(this));
	}

	/*
	 * 加载用户积分信息
	 */
	public void loadIntegrals(int removeCount) {
		// Starts an IntegralMyLoadThread with removeCount and does not check the network first.
		new IntegralMyLoadThread(IntegralMyFragment.this, removeCount).start();
	}

	/**
	 * Shows exactly one panel. "nodata" puts message in promptText, "nonet" shows the retry panel,
	 * and anything else shows the list.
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
