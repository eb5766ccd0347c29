/*
 * Applies results posted for the used-coupon list, running on the handler's looper thread. What 0
 * carries a List, which is applied according to fragment.selectedIndex. What -1 carries a server
 * message string, and 101 shows a retry-later toast. Both failure codes then end the list's
 * pending refresh or load-more.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

import java.util.List;

class CouponUsedHandler extends Handler {
	private final ConponHasUsedFragment fragment;

	CouponUsedHandler(ConponHasUsedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {// success
			fragment.loadingLayout.setVisibility(View.GONE);
			// msg.obj must be a List here, or the cast throws ClassCastException.
			List list= (List) msg.obj;
			// 11 replaces the list and ends a refresh, and 10 appends to it and ends a load-more.
			// Any other value replaces the list and calls showList.
			if(fragment.selectedIndex==11){
				fragment.couponList.clear();
				fragment.couponList.addAll(list);
				if (fragment.adapter != null) {
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.listView.onRefreshComplete();
			}else if(fragment.selectedIndex==10){
				fragment.couponList.addAll(list);
				if (fragment.adapter != null) {
					fragment.adapter.setCoupons(fragment.couponList);
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.listView.onLoadMoreComplete();
			}else{
				fragment.couponList.clear();
				fragment.couponList.addAll(list);				
				fragment.showList();
			}

		} else if (msg.what == -1) {//fail
			fragment.loadingLayout.setVisibility(View.GONE);
			String message = (String) msg.obj;
			fragment.handleServerMessage(message);
		} else if (msg.what == 101) {// 网络出错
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
