/*
 * Paged withdrawal history. onCreate sets page 1, enables load-more and calls loadHistory. If the
 * device is online, loadHistory starts FundWithdrawHistorySaveThread with the shared Page;
 * otherwise it shows the no-network layout, whose click listener gives the user a retry.
 * showHistory picks the empty or list state, builds the adapter over records on its first call and
 * only notifies it afterwards. records, page, pageNo, listView and loadingLayout are
 * package-visible for the helper classes built with this activity.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.WithdrawHistoryAdapter;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.model.WithDrawHistory;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现历史记录界面
 */
public class FundWithdrawHistoryActivity extends BaseActivity {
	/** 列表数据 **/
	CustomListView listView;
	/** adapter **/
	WithdrawHistoryAdapter historyAdapter;

	/** 正在加载布局 **/
	RelativeLayout loadingLayout;
	Context context;
	/** 提示文本 **/
	private TextView promptText;
	/** 无网络布局 **/
	private LinearLayout noNetLayout;
	/** 系统无提现数据布局 **/
	private LinearLayout noDataLayout;
	/** 返回布局 **/
	private LinearLayout backLayout;

	/** 页码 **/
	int pageNo = 0;
	/** 记录 **/
	List<WithDrawHistory> records = new ArrayList<WithDrawHistory>();
	/** 当前handler **/
	Handler uiHandler;
	/** 无网络监听事件 **/
	private View.OnClickListener retryClickListener;
	/** page对象 **/
	Page page = new Page();

	/**
	 * 构造函数
	 */
	public FundWithdrawHistoryActivity() {
		super();
		uiHandler = new FundWithdrawHistoryHandler(this);
		retryClickListener = new FundWithdrawHistoryRetryClickListener(this);
	}

	/**
	 * 生命周期开始
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_withdraw_history);
		initViews();
		backLayout = (LinearLayout) this.findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new FundWithdrawHistoryCloseClickListener(this));
		noNetLayout.setOnClickListener(retryClickListener);
		// Page numbering starts at 1 here, while the pageNo field starts at 0.
		page.currentPageNo = 1;
		// Stays enabled until showHistory finds the last page.
		listView.setCanLoadMore(true);
		loadHistory(page);
	}

	/**
	 * Lets code that holds only an activity reference run loadHistory for any Page.
	 */
	static void access$1300(FundWithdrawHistoryActivity activity, Page page) {
		activity.loadHistory(page);
	}

	/**
	 * 加载数据到列表
	 * 
	 * @param page
	 */
	void loadHistory(Page page) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络连接失败，请检查您的网络");
			// The text is empty because the nonet branch of showState never reads it.
			showState("nonet", "");
		} else {
			new FundWithdrawHistorySaveThread(this, page).start();
		}
	}

	/**
	 * 界面初始化设置
	 */
	private void initViews() {
		promptText = (TextView) findViewById(R.id.promptText);
		noNetLayout = (LinearLayout) findViewById(R.id.noNetLayout);
		noDataLayout = (LinearLayout) findViewById(R.id.noDataLayout);
		loadingLayout = (RelativeLayout) this.findViewById(R.id.loading);
		listView = (CustomListView) this.findViewById(R.id.listview);
		listView.setCacheColorHint(0);
	}

	/**
	 * 加载提现数据，更新至界面
	 */
	public void showHistory() {
		// No records shows the nodata layout with this message; one or more records shows the
		// list.
		if (records.size() == 0) {
			showState("nodata", "您还没有提现过呢，暂无记录");
		} else {
			showState("", "");
		}
		if (historyAdapter == null) {
			// Only the first call sets the adapter and decides load-more from page. Example:
			// currentPageNo 1 and totalPage 1 turns load-more off and hides the footer, while
			// totalPage 3 leaves it on.
			historyAdapter = new WithdrawHistoryAdapter(this, records);
			listView.setAdapter(historyAdapter);

			// When the first page is also the last, load-more is turned off.
			if (page.currentPageNo == page.totalPage) {
				listView.setCanLoadMore(false);
				listView.hideFooterView();
			} else {
				listView.setCanLoadMore(true);
			}
		} else {
			historyAdapter.notifyDataSetChanged();
		}
		// Both listeners are replaced with new instances on every call.
		listView.setOnRefreshListener(new FundWithdrawHistoryRefreshListener(this));
		listView.setOnLoadMoreListener(new FundWithdrawHistoryLoadMoreListener(this));
	}

	/**
	 * 加载页码
	 * 
	 * @param pageNo
	 */
	public void loadPage(int pageNo) {
		// Starts FundWithdrawHistoryPageLoader for the given page without the network check that
		// loadHistory makes.
		new FundWithdrawHistoryPageLoader(this, pageNo).start();
	}

	/**
	 * 提现界面加载
	 * 
	 * @param stateCode
	 * @param text
	 */
	final void showState(String stateCode, String text) {
		// Any code other than "nodata" or "nonet", including "", shows the list and hides both
		// state layouts. text is used only for "nodata".
		if ("nodata".equals(stateCode)) {
			noDataLayout.setVisibility(View.VISIBLE);
			this.promptText.setText(text);
			listView.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.GONE);
		} else if ("nonet".equals(stateCode)) {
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
