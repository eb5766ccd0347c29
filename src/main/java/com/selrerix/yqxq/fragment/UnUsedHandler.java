/*
 * Main-thread handler for unused-coupon queries, sharing the fragment's couponList, adapter, list
 * view and loading layout. Code 0 carries a page of coupons. Code 1 restarts loading, -1 carries
 * server text, and 101 shows the shaohou string.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

import java.util.List;

class UnUsedHandler extends Handler {
	final ConponUnUsedFragment fragment;

	UnUsedHandler(ConponUnUsedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			fragment.loadingLayout.setVisibility(View.GONE);
			List result = (List) msg.obj;
			// Going by UnUsedPageThread, 11 means refresh and replaces the list, while 10 means
			// load-more and appends. Any other value, such as 0, replaces the list and calls
			// showList.
			if(fragment.selectedIndex==11){
				fragment.couponList.clear();
				fragment.couponList.addAll(result);
				if (null != fragment.adapter) {
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.listView.onRefreshComplete();
			}else if(fragment.selectedIndex == 10){
				fragment.couponList.addAll(result);
				if (null != fragment.adapter) {
					fragment.adapter.setCoupons(fragment.couponList);
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.listView.onLoadMoreComplete();
			}else{
				fragment.couponList.clear();
				fragment.couponList.addAll(result);
				fragment.showList();
			}
		} else if (msg.what == 1) {
			// Code 1 restarts from page 1 with selectedIndex 0 and load-more enabled. The next
			// success message therefore replaces the whole list rather than appending.
			fragment.selectedIndex = 0;
			fragment.page.currentPageNo = 1;
			fragment.listView.setCanLoadMore(true);
			fragment.loadData(fragment.page);
		} else if (msg.what == -1) {
			fragment.loadingLayout.setVisibility(View.GONE);
			String text =(String)msg.obj;
			// The server's text goes to handleServerMessage.
			fragment.handleServerMessage(text);
		} else if (msg.what == 101) {
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.text = fragment.context.getResources().getString(R.string.shaohou);
			fragment.showToast(fragment.text);
		}
		// A failed refresh or load-more is ended, and a failed load-more gives back its page number.
		if (msg.what == -1 || msg.what == 101) {
			fragment.listView.onLoadFailed(fragment.selectedIndex, fragment.page);
		}
		super.handleMessage(msg);
	}
}
