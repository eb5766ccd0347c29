/*
 * Lists payment plans for one range, chosen by the "key" argument that InvestGatherFragment sets
 * to within or outside the recent three months. The first page is requested as soon as the view is
 * created. loadPage shows the loading layout and starts InvestGatherPaymentPageThread, or shows
 * the no-network panel when offline. The first time showList runs for a view, it adds a column
 * header and an adapter over payments and decides whether load-more stays on; later runs only
 * notify the adapter. Refresh and load-more gestures are handed to listener objects built with
 * this fragment.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.PaymentAdapter;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.model.Payment;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款计划列表 
 */
@SuppressLint("NewApi")
public class InvestGatherPaymentFragment extends BaseFragment {   
	RelativeLayout loadingLayout;
	private LinearLayout noNetLayout, noDataLayout;
	private TextView promptText; 
	CustomListView listView;  
	private LinearLayout headerView;
	
	/**
	 * 区分三个月内和三个月外的收款计划
	 */
	String key;
	/**
	 * 收款记录
	 */
	PaymentAdapter adapter;
	
	/**
	 * 收款计划
	 */
	List<Payment> payments = new ArrayList<Payment>();
	
	int selectedPosition = 0;
	
	/**
	 * Passed to the page thread. currentPageNo and totalPage decide in showList whether load-more
	 * stays on.
	 */
	Page page = new Page();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.qi_new_product, container, false); 
		bindViews(view); 
		// Cleared on each new view so the next showList adds the header and adapter to this
		// listView instead of keeping ones tied to an earlier view.
		adapter = null;
		noNetLayout.setOnClickListener(noNetClickListener);
		Bundle arg = getArguments();
		key = arg.getString("key"); 
		// Loading starts here rather than in onResume, so page 1 is requested again each time the
		// view is created.
		page.currentPageNo = 1; listView.setCanLoadMore(true); loadPage(page); 
		return view;
	}

	/**
	 * 绑定视图
	 * @param view
	 */
	private void bindViews(View view){
		loadingLayout = (RelativeLayout) view.findViewById(R.id.loading);
		promptText = (TextView) view.findViewById(R.id.promptText);
		noNetLayout = (LinearLayout) view.findViewById(R.id.noNetLayout);
		noDataLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);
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
	
	/**
	 * 加载页面
	 */
	void loadPage(Page page){
		// When offline no thread starts and the loading layout stays hidden; tapping the
		// no-network panel goes to noNetClickListener.
		if(!NetworkUtil.isNetworkAvailable(activity)){
			showToast("网络连接失败，请检查您的网络");
			showStatus("nonet", "");
		}else{
			loadingLayout.setVisibility(View.VISIBLE);  
			new InvestGatherPaymentPageThread(InvestGatherPaymentFragment.this, page).start();
		}
	}

	
	/**
	 * 显示收款计划列表
	 */ 
	public void showList(){
		// Empty payments shows the prompt and hides the list. The adapter is still created below,
		// so later loads can refresh it.
		if(payments.size() == 0){
			showStatus("nodata", "暂无收款计划");
		}  
		else{
			showStatus("", "");
		}
		// The header is added before setAdapter, because ListView on older Android versions
		// rejects addHeaderView once an adapter is set.
		if(adapter == null){
		    // Inflated with a null parent, so the layout parameters of the header's root element
		    // are not applied.
		    headerView = (LinearLayout) LayoutInflater.from(activity).inflate(
			R.layout.qicai_purchase_header, null);
			initHeader(headerView);
			listView.addHeaderView(headerView);

			adapter = new PaymentAdapter(activity, payments);
			listView.setAdapter(adapter);
			// If the first page is also the last one, load-more is turned off.
			if(page.currentPageNo == page.totalPage){
				listView.setCanLoadMore(false);
				listView.hideFooterView();
			}else{
				listView.setCanLoadMore(true);
			}
		}else{
			adapter.notifyDataSetChanged();
		}
		
		// Both listeners are replaced on every call.
		listView.setOnRefreshListener(new InvestGatherPaymentRefreshListener(InvestGatherPaymentFragment.this));
		listView.setOnLoadMoreListener(new InvestGatherPaymentLoadMoreListener(InvestGatherPaymentFragment.this));
	}
	
	/**
	 * 无网络时的点击监听器
	 */
	private OnClickListener noNetClickListener = new InvestGatherPaymentReloadClickListener(InvestGatherPaymentFragment.this);

		
	/**
	 * 加载线程的消息处理器
	 */
	Handler handler10 = new InvestGatherPaymentHandler(InvestGatherPaymentFragment.this);
	
	/**
	 * 启动加载线程
	 * @param action 传给加载线程的参数
	 */
	public void loadDetail(int action){
	   	new InvestGatherPaymentLoadThread(InvestGatherPaymentFragment.this, action).start(); 
	}
	
	/**
	 * 显示不同的状态，根据不同的状态显示不同的提示
	 * @param status nodata:无数据  nonet:无网络
	 */
	void showStatus(String status, String msg){
		// Only nodata uses msg; any other status, including the empty string, shows the list.
		if("nodata".equals(status)){
			noDataLayout.setVisibility(View.VISIBLE);
			promptText.setText(msg);
			listView.setVisibility(View.GONE); 
			noNetLayout.setVisibility(View.GONE); 
		}else if("nonet".equals(status)){
			noDataLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE); 
			noNetLayout.setVisibility(View.VISIBLE); 
		}else{
			listView.setVisibility(View.VISIBLE); 
			noDataLayout.setVisibility(View.GONE); 
			noNetLayout.setVisibility(View.GONE); 
		}
	}  
	
	/**
	 * 初始化ListView收款计划的表头 
	 */
    private void initHeader(View view) {
		// The labels go to textView1, textView3 and textView2 in that order, so which column shows
		// name/date, amount and period-of-total follows the layout's ids, not their numbering.
		int color = context.getResources().getColor(R.color.text_top);
 
		TextView nameTV = (TextView) view.findViewById(R.id.textView1);
		nameTV.setText("项目名称/还款时间"); 
		nameTV.setTextColor(color);

		nameTV = (TextView) view.findViewById(R.id.textView3);
		nameTV.setText("还款金额");
		nameTV.setTextColor(color);

		nameTV = (TextView) view.findViewById(R.id.textView2); 
		nameTV.setText("第几期/总期数");
		nameTV.setTextColor(color);
	} 


}
