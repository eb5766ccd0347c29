/*
 * Shows one pageable list of investment records (PurchaseCust items), filtered by the "key"
 * argument that InvestMyFragment sets to all, publish, income or finish. The view is built in
 * onCreateView, and loading starts on resume or when the fragment is shown. loadPage either marks
 * the screen as offline or shows the loading layout and starts InvestContentPageThread. showList
 * switches between the list and the empty prompt, creates the adapter over purchaseCusts once and
 * afterwards only notifies it. The animating flag and ItemToggleListener coordinate row expand and
 * collapse animations by flipping a record's show state when an animation ends.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.PurchaseCustAdapter;
import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.model.PurchaseCust;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class InvestContentAllFragment extends BaseFragment { 
	
	private LinearLayout noNetLayout, noDataLayout;
	RelativeLayout loadingLayout;
	private TextView promptText;
	PurchaseCustAdapter adapter;
	CustomListView listView; 
	View contentView;
	/**
	 * Index into purchaseCusts of the expanded row, or -1 when none; it changes only in
	 * ItemToggleListener.onAnimationEnd.
	 */
	private int expandedPosition = -1;
	
	/**
	 * The adapter is built over this list, so the rows on screen are whatever it holds when
	 * showList or notifyDataSetChanged runs, not the list passed to showList.
	 */
	List<PurchaseCust> purchaseCusts = new ArrayList<PurchaseCust>();  
	Page page = new Page();
	
	/**
	 * Starts at 0 and becomes 11 when a resume or reshow reloads page 1 after the first load;
	 * nothing in this class sets it back.
	 */
	int pageMode = 0;
	
	/**
	 * Read from the "key" argument in onCreateView; InvestMyFragment passes all, publish, income
	 * or finish.
	 */
	String argKey; 
	
	/**
	 * 动画效果状态的锁，动画执行时为false
	 */
	boolean animating = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.qi_new_product, container, false);  
		bindViews(view); 
		noNetLayout.setOnClickListener(noNetClickListener);
		// getArguments() is non-null only when the creator called setArguments, as
		// InvestMyFragment does for every page it builds.
		Bundle arg = getArguments();
		argKey = arg.getString("key");
		return view;
	}
	
	/**
	 * 绑定视图
	 * @param view
	 */
	private void bindViews(View view){
		promptText = (TextView) view.findViewById(R.id.promptText);
		noNetLayout = (LinearLayout) view.findViewById(R.id.noNetLayout);
		noDataLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.loading);
		listView = (CustomListView) view.findViewById(R.id.listview);
		listView.setCacheColorHint(0);  
	}
	
	/**
	 * 初始化标识，1表示已经加载过，0表示还没有加载
	 */
	private int initialized = 0;
	/**
	 * The first call loads page 1 with load-more enabled. Later calls reload page 1 with pageMode
	 * 11. onHiddenChanged(boolean) repeats this, so each path starts its own load thread.
	 */
	@Override
	public void onResume() {
		super.onResume(); 
		// This only refreshes an adapter that already has data; on the first resume the adapter is
		// still null because showList has not run yet.
		if(adapter != null && purchaseCusts.size() > 0){
			adapter.notifyDataSetChanged();  
		}
		if(initialized == 0){
			// The first load also turns load-more back on, and showList may turn it off again when
			// page 1 is the last page.
			page.currentPageNo = 1;
			listView.setCanLoadMore(true);
			loadPage(page);
			initialized = 1;
		}else{
			//已经加载过，则从第一页刷新
			page.currentPageNo = 1; pageMode = 11; loadPage(page);
		}
	} 
	
	/**
	 * 加载页面
	 * @param page 翻页参数
	 */
	void loadPage(Page page){
		// When offline, a toast and the no-network panel replace the list and no thread starts, so
		// the loading layout is never shown; tapping that panel goes to noNetClickListener.
		if(!NetworkUtil.isNetworkAvailable(activity)){
	       	showToast("网络连接失败，请检查您的网络");
	       	showStatus("nonet", "");
		}else{
			// Nothing in this class hides the loading layout again after the thread starts.
			loadingLayout.setVisibility(View.VISIBLE); 
			new InvestContentPageThread(InvestContentAllFragment.this, page).start();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			if(initialized == 0){
				page.currentPageNo = 1;
				listView.setCanLoadMore(true);
				loadPage(page);
				initialized = 1;
			}else{
				//已经加载过，则从第一页刷新
				page.currentPageNo = 1; pageMode = 11; loadPage(page);
			}
		}
	}


	/**
	 * 展示投资记录
	 * @param list
	 */
	public void showList(List list){ 
	   	// Only the size of list is used here, to choose between the empty prompt and the list; the
	   	// rows themselves come from purchaseCusts.
	   	if(list.size() == 0){
	   		showStatus("nodata", "暂无投资记录"); 
	   	}
	   	else{
	   		showStatus("", "");
	   	}
		// On the first call, if the first page is also the last one, load-more is turned off.
		if(adapter == null){
			adapter = new PurchaseCustAdapter(activity, purchaseCusts); 
			listView.setAdapter(adapter); 
		   	// Example: currentPageNo 1 with totalPage 1 hides the footer, while totalPage 3 keeps
		   	// load-more on.
		   	if(page.currentPageNo == page.totalPage){
		   		listView.setCanLoadMore(false);
		   		listView.hideFooterView();
		   	}else{
		   		listView.setCanLoadMore(true);
		   	}
		}else{
			adapter.notifyDataSetChanged();
		}	  
		// New listener objects are attached on every call and replace the earlier ones.
		listView.setOnItemClickListener(new InvestContentItemClickListener(this));
	 	listView.setOnRefreshListener(new InvestContentRefreshListener(this)); 
	    listView.setOnLoadMoreListener(new InvestContentLoadMoreListener(this));
	}
	
	/**
	 * 启动加载线程
	 * @param action 传给加载线程的参数
	 */
	public void loadDetail(int action){
	   	// action is passed unchanged to InvestContentLoadThread.
	   	new InvestContentLoadThread(InvestContentAllFragment.this, action).start(); 
	}    
	
	/**
	 * 显示不同的状态，根据不同的状态显示不同的提示
	 * @param status nodata:无数据  nonet:无网络
	 */
	void showStatus(String status, String msg){
		// Any other status, including the empty string, shows the list. msg is used only for
		// nodata, so promptText keeps its old text in the other cases.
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
	 * 无网络提示的点击监听器
	 */
	private OnClickListener noNetClickListener = new InvestContentAllClickListener(InvestContentAllFragment.this);
	
	/**
	 * 加载线程的消息处理器
	 */
	Handler handler9 = new InvestContentAllHandler(InvestContentAllFragment.this);

    /**
     * Listens to one row's expand or collapse animation. position is one above the index into
     * purchaseCusts, so position 3 refers to element 2.
     */
    class ItemToggleListener implements AnimationListener {
        private int position;
        private boolean expandOnEnd;

        public ItemToggleListener(int position) {
            this.position = position;
        }

        /**
         * With expandOnEnd false, the item's show flag still flips at the end, but
         * expandedPosition and the adapter are left alone.
         */
        public ItemToggleListener(int position, boolean expandOnEnd) {
            this.position = position;
            this.expandOnEnd = expandOnEnd;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            animating = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // do nothing
        }

        @Override
        public void onAnimationEnd(Animation animation) { 
            PurchaseCust c = purchaseCusts.get(position - 1);
            c.setShow(!c.isShow());
            if (expandOnEnd) {
                // Example: position 3 gives index 2. If index 2 was already expanded the value
                // becomes -1, otherwise it becomes 2, so toggling the same row twice returns to
                // -1.
                expandedPosition = (position - 1 == expandedPosition ? -1
                		: position - 1);
                adapter.notifyDataSetChanged();
            }
            animating = true;
        }
    } 

}
