/*
 * Shows the join records (purchases) of one IceCreamPlan passed in the arguments. They appear in a
 * paged CustomListView with a header row, next to an action button whose text and colour follow
 * the plan state and the login state. onCreateView reads the plan, resets paging and calls
 * loadData, which starts DetailJoinRecordThread or shows the no-network panel. showList builds or
 * refreshes PurchaseOrderAdapter over purchases and attaches refresh and load-more listeners that
 * call requestPage. onResume refreshes the list and checks the newbie button again.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.PurchaseOrderAdapter;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.model.Purchase;
import com.selrerix.yqxq.util.MappingUtils;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class DetailJoinRecordFragment extends BaseFragment {
	CustomListView listView;
	PurchaseOrderAdapter adapter;
	private LinearLayout noNetLayout;
	private LinearLayout noDataLayout;
	private TextView promptText;
	private Button actionButton;
	IceCreamPlan plan;
	private LinearLayout headerLayout;
	RelativeLayout loadingLayout;
	List<Purchase> purchases = new ArrayList<Purchase>();
	int selectedIndex = 0;
	Page page = new Page();
	Handler handler5;

	public DetailJoinRecordFragment() {
		handler5 = new DetailJoinHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.join_record, container, false);
		initViews(layout);
		noNetLayout.setOnClickListener(noNetClickListener);
		// The plan must be read before updateButton, which reads its STATE and PLAN_TYPE. The
		// arguments must hold a serializable plan under iceCreamPlan.
		plan = (IceCreamPlan) getArguments()
				.getSerializable("iceCreamPlan");
		page.currentPageNo = 1;
		listView.setCanLoadMore(true);
		loadData(page);
		updateButton();
		actionButton.setOnClickListener(buttonClickListener);
		return layout;
	}

	private void updateButton() {
		actionButton.setText(MappingUtils.toLoanStatusText(plan.STATE));
		// States above 1 turn the button grey, for example STATE 2. Lower states keep the default
		// background and show only the mapped text.
		if (plan.STATE > 1) {
			actionButton.setBackgroundResource(R.drawable.btn_round_bg_grey);
		}
		updateNewbieButton();
	}

	private void updateNewbieButton() {
		// All four conditions must hold: the app is active, the plan type is NEWBIE_PLAN, STATE is
		// below 2, and the login info is expired. Only then does the button get the newbie-only
		// text on grey. PLAN_TYPE must not be null here.
		if (AppContext.getInstance().isActive() && plan.PLAN_TYPE.equals("NEWBIE_PLAN")
				&& plan.STATE < 2 && ServerApi.loginCustInfo.expired) {
			actionButton.setText("新手专享");
			actionButton.setBackgroundResource(R.drawable.btn_round_bg_grey);
		}
	}

	private void initViews(View layout) {
		noNetLayout = (LinearLayout) layout.findViewById(R.id.noNetLayout);
		noDataLayout = (LinearLayout) layout.findViewById(R.id.noDataLayout);
		promptText = (TextView) layout.findViewById(R.id.promptText);
		loadingLayout = (RelativeLayout) layout.findViewById(R.id.loading);
		listView = (CustomListView) layout.findViewById(R.id.listview);
		listView.setCacheColorHint(0);
		actionButton = (Button) layout.findViewById(R.id.button);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is refreshed only if it exists and has data. The newbie check then runs
		// again, so the button reflects the current login info on every resume.
		if (adapter != null && purchases.size() > 0) {
			adapter.notifyDataSetChanged();
		}
		updateNewbieButton();
	}

	void loadData(Page page) {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			showToast("网络连接失败，请检查您的网络");
			showState("nonet", "");
		} else {
			// The list is made visible before the request starts, which clears any earlier
			// no-network or no-data panel.
			showState("", "");
			loadingLayout.setVisibility(View.VISIBLE);
			new DetailJoinRecordThread(this, page).start();
		}
	}

	private void initHeader(View layout) {
		// The header labels use the text_top colour. The outer columns get 10 pixels of padding on
		// their outer side.
		int color = context.getResources().getColor(R.color.text_top);
		TextView nameLabel = (TextView) layout.findViewById(R.id.textView1);
		nameLabel.setText("姓名");
		nameLabel.setTextColor(color);
		nameLabel.setPadding(10, 0, 0, 0);
		TextView investmentLabel = (TextView) layout
				.findViewById(R.id.textView3);
		investmentLabel.setText("投资金额");
		investmentLabel.setTextColor(color);
		investmentLabel.setPadding(0, 0, 10, 0);
		TextView timeLabel = (TextView) layout.findViewById(R.id.textView2);
		timeLabel.setText("加入时间");
		timeLabel.setTextColor(color);
	}

	public void showList() {
		if (purchases.size() == 0) {
			showState("nodata", "暂无加入记录");
		} else {
			showState("", "");
		}

		// Unlike the empty-list branch above, this part runs even with no purchases. The header is
		// therefore added once, before setAdapter, together with the first adapter.
		if (adapter == null) {
			headerLayout = (LinearLayout) LayoutInflater.from(activity)
					.inflate(R.layout.qicai_purchase_header, null);
			initHeader(headerLayout);
			listView.addHeaderView(headerLayout);

			// The adapter gets the application context saved in onAttach.
			adapter = new PurchaseOrderAdapter(context, purchases);
			listView.setAdapter(adapter);
			// When the first page is also the last, load-more is turned off.
			if (page.currentPageNo == page.totalPage) {
				listView.setCanLoadMore(false);
				listView.onLoadMoreComplete();
			} else {
				// For example, page 1 of 5 keeps load-more on.
				listView.setCanLoadMore(true);
			}
		} else {
			adapter.notifyDataSetChanged();
		}

		// Both listeners are replaced on every call, even when the list is empty.
		listView.setOnRefreshListener(new DetailJoinRefreshListener(this));
		listView.setOnLoadMoreListener(new DetailJoinLoadMoreListener(this));
	}

	public void requestPage(int mode) {
		// mode is passed to DetailJoinRecordPageThread unchanged.
		new DetailJoinRecordPageThread(this, mode).start();
	}

	private View.OnClickListener buttonClickListener = new DetailJoinClickListener(
			this);
	private View.OnClickListener noNetClickListener = new DetailJoinReloadClickListener(
			this);

	/**
	 * nodata shows the prompt text, and nonet shows the retry panel. Anything else shows the list;
	 * the loading layout is left as it is.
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
