/*
 * Shows the user's recharge history as a paged list. onCreate sets page 1 and calls loadHistory,
 * which checks the network and starts FundRechargeHistoryPageThread with the shared Page.
 * showHistoryList then binds histories to the list, and loadPage starts RechargeHistoryPageLoader
 * for a given page number. showState switches among the list, the no-data view and the no-network
 * view. The threads, the handler and the listeners receive this activity and work on its histories
 * list and page.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.RechargeHistoryAdapter;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.model.TradeHistory;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class FundRechargeHistoryActivity extends BaseActivity{
	CustomListView listView;
	Context context;
	RelativeLayout loadingLayout;
	RechargeHistoryAdapter historyAdapter;
	private LinearLayout noNetLayout;
	private LinearLayout backLayout;
	private LinearLayout noDataLayout;
	private Button retryButton;
	int pageIndex=0;
	/**
	 * The adapter is built over this same list object, so later pages must be added to it, not to
	 * a new list, for notifyDataSetChanged to show them.
	 */
	List<TradeHistory> histories=new ArrayList<TradeHistory>();
	Page page=new Page();
	Handler handler=new FundRechargeHistoryHandler(this);
	private View.OnClickListener noNetClickListener=new FundRechargeHistoryRefreshListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_recharge_history);
        initViews();
        backLayout=(LinearLayout)findViewById(R.id.btnBack);
        backLayout.setOnClickListener(new FundRechargeHistoryCloseListener(this));
        retryButton.setOnClickListener(new FundRechargeHistoryBackListener(this));
        noNetLayout.setOnClickListener(noNetClickListener);
        // Pages are numbered from 1, and showHistoryList compares currentPageNo with totalPage.
        page.currentPageNo =1;
        listView.setCanLoadMore(true);
        loadHistory(page);
	}
	
	/**
	 * 加载记录
	 * 
	 * @param page
	 */
	void loadHistory(Page page){
		if (!NetworkUtil.isNetworkAvailable(FundRechargeHistoryActivity.this)) {
			showToast("网络连接失败，请检查您的网络");
			// Without a network, the no-network view replaces the list and no thread starts.
			showState("nonet");
			return;
		}
		new FundRechargeHistoryPageThread(this,page).start();
	}
	
	private void initViews() {
		retryButton=(Button)findViewById(R.id.button);
		noNetLayout=(LinearLayout)findViewById(R.id.noNetLayout);
	    noDataLayout=(LinearLayout)findViewById(R.id.noDataLayout);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		listView = (CustomListView) findViewById(R.id.listview);
		listView.setCacheColorHint(0);
	}

	public void showHistoryList() {
		if(histories.size()==0){
			// An empty list puts a string resource into the inherited message field and shows the
			// no-data view instead of the list.
			message=getResources().getString(R.string.zaishiyici);
			showState("nodata");
		} else {
			showState("");
		}
		// The adapter is created only on the first call, and later calls just refresh it, so the
		// load-more decision below is made once, for the first load.
		if (historyAdapter == null) {
			historyAdapter = new RechargeHistoryAdapter(this, histories);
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
		// The listeners are set again on every call, replacing the previous ones.
		listView.setOnRefreshListener(new FundRechargeHistoryLoadMoreListener(this));
		listView.setOnLoadMoreListener(new RechargeHistoryLoadMoreListener(this));
	}
	public void loadPage(int page){
		new RechargeHistoryPageLoader(this,page).start();
	}
	void showState(String state){
		// Any other string, such as "", shows the list and hides both status views.
		if("nodata".equals(state)){
			noDataLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.GONE);
		} else if("nonet".equals(state)){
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
