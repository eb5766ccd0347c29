/*
 * Shows the user's account records. onCreate fills the two amount views once from
 * ServerApi.loginCustInfo and loads page 1 through loadRecords, which checks the network, shows
 * the loading layout and starts FundRecordPageSaveThread. showRecordList binds the shared records
 * list to a PurchaseHistoryAdapter, and loadPage starts FundRecordPageLoader for later pages.
 * showState switches among the list, the no-data view and the no-network view. The threads, the
 * handler and the listeners receive this activity and share records, page and loadingLayout.
 */
package com.selrerix.yqxq.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.PurchaseHistoryAdapter;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.model.TradeHistory;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows frozen and usable capital from ServerApi.loginCustInfo above a paged purchase history.
 */
@SuppressLint("NewApi")
public class FundRecordActivity extends BaseActivity{
	CustomListView listView;
	RelativeLayout loadingLayout;
	PurchaseHistoryAdapter recordAdapter;
	private LinearLayout noNetLayout;
	private LinearLayout backLayout;
	private LinearLayout noDataLayout;
	private Button retryButton;
	private static final int REQUEST_CODE = 1;
	int pageIndex=0;
	/**
	 * The adapter wraps this same list object, so new pages must be added to it for
	 * notifyDataSetChanged to show them.
	 */
	List<TradeHistory> records=new ArrayList<TradeHistory>();
	Page page=new Page();
	Handler handler=new FundRecordHandler(this);
	private TextView usableAmountText;
	private TextView lockAmountText;
	private View.OnClickListener noNetClickListener=new FundRecordQueryClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_record);
        initViews();
        backLayout=(LinearLayout)findViewById(R.id.btnBack);
        backLayout.setOnClickListener(new FundRecordCloseClickListener(this));
        retryButton.setOnClickListener(new FundRecordBackClickListener(this));
        noNetLayout.setOnClickListener(noNetClickListener);
        // Pages are numbered from 1, and showRecordList compares currentPageNo with totalPage.
        page.currentPageNo = 1;
        listView.setCanLoadMore(true);
        // The amounts are read only here. onResume does not refresh them, so they keep the values
        // loginCustInfo held when the screen opened.
        lockAmountText.setText(ServerApi.loginCustInfo.frozenCapital);
        usableAmountText.setText(ServerApi.loginCustInfo.usableAmount);
        loadRecords(page);
	}
	
	private void initViews() {
		noNetLayout=(LinearLayout)findViewById(R.id.noNetLayout);
	    noDataLayout=(LinearLayout)findViewById(R.id.noDataLayout);
		retryButton=(Button)findViewById(R.id.button);
		usableAmountText=(TextView)findViewById(R.id.usableAmount);
		lockAmountText=(TextView)findViewById(R.id.lockAmount);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		listView = (CustomListView) findViewById(R.id.listview);
		listView.setCacheColorHint(0);
	}
	
	@Override
	public void onResume() {
		// Only the superclass runs, so nothing on this screen is reloaded when the user returns to
		// it.
		super.onResume();
	}
	/**
	 * 加载记录
	 * 
	 * @param page
	 */
	void loadRecords(Page page){
		if (!NetworkUtil.isNetworkAvailable(FundRecordActivity.this)) {
			showToast("网络连接失败，请检查您的网络");
			// Without a network, the no-network view replaces the list and no thread starts.
			showState("nonet");
			return;
		}
		// Unlike the recharge history screen, the loading layout is shown before the thread
		// starts.
		loadingLayout.setVisibility(View.VISIBLE);
		new FundRecordPageSaveThread(this,page).start();
	}
	
	public void showRecordList() {
		if(records.size()==0){
			// An empty list puts a string resource into the inherited message field and shows the
			// no-data view.
			message=getResources().getString(R.string.zaishiyici);
			showState("nodata");
		} else {
			showState("");
		}
		// The adapter is created only on the first call, so the load-more decision below is made
		// once; later calls just refresh the list.
		if (recordAdapter == null) {
			recordAdapter = new PurchaseHistoryAdapter(this, records);
			listView.setAdapter(recordAdapter);
			// When the first page is also the last, load-more is turned off.
			if (page.currentPageNo == page.totalPage) {
				listView.setCanLoadMore(false);
				listView.hideFooterView();
			} else {
				listView.setCanLoadMore(true);
			}
		} else {
			recordAdapter.notifyDataSetChanged();
		}
		// The listeners are reset on every call, replacing the previous ones.
		listView.setOnRefreshListener(new FundRecordRefreshListener(this));
		listView.setOnLoadMoreListener(new FundRecordLoadMoreListener(this));
	}
	public void loadPage(int page){
		new FundRecordPageLoader(this,page).start();
	}
	void showState(String state){
		// Any state other than "nodata" or "nonet", including "", shows the list and hides both
		// status views.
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
