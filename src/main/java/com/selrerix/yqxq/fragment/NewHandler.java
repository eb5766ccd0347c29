/*
 * Applies query results for QiNewFragment's list, running on the handler's looper thread. What 0
 * carries a SendIceCreamPlanCombineHeaderPic, and its iceCreamPlansRecommend list is applied
 * according to fragment.pageIndex. What -1 passes a server message string to handleServerMessage,
 * and 101 shows a retry-later toast. Both failure codes then end the pending refresh or load-more.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.SendIceCreamPlanCombineHeaderPic;

import java.util.List;

class NewHandler extends Handler {
	private final QiNewFragment fragment;

	NewHandler(QiNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {// success
			fragment.loadingLayout.setVisibility(View.GONE);
			List list = ((SendIceCreamPlanCombineHeaderPic) msg.obj).iceCreamPlansRecommend;
			// An empty result only shows the retry-later toast, and plans and the header stay as
			// they were.
			if (list.size() == 0) {
				fragment.text = fragment.getResources().getString(R.string.shaohou);
				fragment.showToast(fragment.text);
			} else {
				// 11 (refresh) clears plans, refills them and the header, and ends the refresh. 10
				// (load-more) appends and ends the load-more. Any other value fills plans and
				// calls updateList.
				if (fragment.pageIndex == 11) {
					fragment.plans.clear();
					fragment.setPlanList(list);
					fragment.fillHeader(fragment.holder);
					if (fragment.adapter != null) {
						fragment.adapter.notifyDataSetChanged();
					}
					fragment.listView.onRefreshComplete();
				} else if (fragment.pageIndex == 10) {
					fragment.plans.addAll(list);
					if (fragment.adapter != null && fragment.plans.size()>0) {
						fragment.adapter.setPlans(fragment.plans);
						fragment.adapter.notifyDataSetChanged();
					}
					fragment.listView.onLoadMoreComplete();
				} else {
					fragment.setPlanList(list);
					fragment.updateList();
				}
			}
		} else if (msg.what == -1) {// fail
			fragment.loadingLayout.setVisibility(View.GONE);
			String message = (String) msg.obj;
			fragment.handleServerMessage(message);
		} else if (msg.what == 101) {// network error
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.text = fragment.getResources().getString(R.string.shaohou);
			fragment.showToast(fragment.text);
		}
		// A failed refresh or load-more is ended, and a failed load-more gives back its page number.
		if (msg.what == -1 || msg.what == 101) {
			fragment.listView.onLoadFailed(fragment.pageIndex, fragment.page);
		}
	}
}
