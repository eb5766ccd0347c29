/*
 * Lists enjoy-type products page by page in a CustomListView, with layouts for loading, no network
 * and no data. onCreateView starts at page 1 and calls loadPlans, which checks connectivity before
 * starting EnjoyPageSendThread. updateListView binds the plans list to an adapter and wires
 * pull-to-refresh and load-more, which go through loadPage. While the view exists, the fragment is
 * registered with NetBroadcastReceiver, and a change reporting network type 0 switches to the
 * no-network layout. Tapping that layout retries from page 1.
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
import com.selrerix.yqxq.activity.NetBroadcastReceiver;
import com.selrerix.yqxq.adapter.IceCreamPlanAdapter;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.util.NetworkTypeUtil;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 享受型产品
 */
@SuppressLint("NewApi")
public class QiEnjoyFragment extends BaseFragment implements View.OnClickListener,
		NetBroadcastReceiver.NetworkChangeListener {
	private LinearLayout noNetLayout;
	private LinearLayout noDataLayout;
	private TextView promptText;
	private LinearLayout extraLayout;
	RelativeLayout loadingLayout;
	CustomListView listView;//定制的listview
	IceCreamPlanAdapter adapter;//适配器

	/**
	 * Reset to 0 by the retry tap, together with page.currentPageNo.
	 */
	int currentPage = 0;//当前页码

	/**
	 * updateListView reads its size to choose between the no-data and list states.
	 */
	List<IceCreamPlan> plans = new ArrayList<IceCreamPlan>();//保存产品集合
	Page page = new Page();//页码

	Handler handler = new QiEnjoyHandler(this);
	
	/**
	 *加载数据
	 */
	private View.OnClickListener noNetClickListener = new EnjoyResetClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.qi_new_product, container, false);
		initViews(view);
		page.currentPageNo = 1;
		listView.setCanLoadMore(true);
		loadPlans(page);
		noNetLayout.setOnClickListener(this);
		// 添加网络监听广播接收器
		NetBroadcastReceiver.listeners.add(this);
		return view;
	}

	@Override
	public void onDestroyView() {
		// onCreateView adds this fragment to the static listener list, and removing it here keeps
		// onNetworkChanged from being called on views that no longer exist.
		NetBroadcastReceiver.listeners.remove(this);
		super.onDestroyView();
	}

	private void initViews(View view) {
		noNetLayout = (LinearLayout) view.findViewById(R.id.noNetLayout);
		noDataLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);
		promptText = (TextView) view.findViewById(R.id.promptText);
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

	void loadPlans(Page page) {
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			showToast("网络连接失败，请检查您的网络");
			showState("nonet", "");
		} else {
			// Clearing the state first shows the list again, for example after a retry from the
			// no-network layout.
			showState("", "");
			loadingLayout.setVisibility(View.VISIBLE);
			new EnjoyPageSendThread(this, page).start();// 数据请求线程
		}
	}

	/**
	 * 更新列表界面
	 */
	public void updateListView() {
		if (plans.size() == 0) {
			// The message goes into promptText and is used only in the "nodata" state.
			showState("nodata", "暂无产品");
		} else {
			showState("", "");
		}
		// The adapter is reused only when one exists and plans is not empty. An empty result
		// builds a new adapter.
		if(adapter != null && plans.size() > 0){
			adapter.notifyDataSetChanged();
		}else{
			adapter = new IceCreamPlanAdapter(activity, plans);
			listView.setAdapter(adapter);
			// Load-more is set only when a new adapter is built. When the current page equals the
			// total, e.g. page 1 of 1, load-more is turned off and the footer is hidden.
			if (page.currentPageNo == page.totalPage) {
				listView.setCanLoadMore(false);
				listView.hideFooterView();
			} else {
				listView.setCanLoadMore(true);
			}
		}
		
		// Both listeners are replaced with new instances on every call.
		listView.setOnRefreshListener(new EnjoyRefreshListener(this));// 为listView加下拉刷新监听器
		listView.setOnLoadMoreListener(new EnjoyLoadMoreListener(this));// 为listView加加载更多监听器
	}

	public void loadPage(int pageNo) {
		// Unlike loadPlans, this neither checks connectivity nor shows the loading layout.
		new EnjoyLoadThread(this, pageNo).start();
	}

	/**
	 * 状态显示
	 * 
	 * @param state
	 */
	private void showState(String state, String message) {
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

	@Override
	public void onNetworkChanged() {
		int networkType = NetworkTypeUtil.getNetworkType(context);
		// Only type 0 changes the screen; any other type leaves it as it is and triggers no
		// reload.
		if (networkType == 0) {
			showState("nonet", "");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.noNetLayout:
			// The check runs here and again in loadPlans. On success, currentPage, the page number
			// and load-more are reset before reloading from page 1.
			if (!NetworkUtil.isNetworkAvailable(getActivity())) {
				showToast("网络连接失败，请检查您的网络");
				showState("nonet", "");
			} else {
				currentPage = 0;
				page.currentPageNo = 1;
				listView.setCanLoadMore(true);

				loadPlans(page);
			}
			break;
		default:
			break;
		}
	}
}
