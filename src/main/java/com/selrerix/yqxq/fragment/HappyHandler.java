/*
 * Applies query results for the happy-plan list, running on the handler's looper thread. What 0
 * carries a SendIceCreamPlanCombineHeaderPic, and its iceCreamPlansRecommend list is used
 * according to pageIndex. What -1 passes a server message to handleServerMessage, and 101 shows a
 * retry-later toast. Either failure then ends the pending refresh or load-more.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.SendIceCreamPlanCombineHeaderPic;

import java.util.List;

class HappyHandler extends Handler {
	private final QiHappyFragment fragment;

	HappyHandler(QiHappyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {// success
			fragment.loadingLayout.setVisibility(View.GONE);
			List list = ((SendIceCreamPlanCombineHeaderPic) msg.obj).iceCreamPlansRecommend;
			// There is no empty check here: an empty page still clears plans on refresh and still
			// ends the refresh or load-more.
			if (fragment.pageIndex == 11) {
				fragment.plans.clear();
				fragment.plans.addAll(list);
				if (fragment.adapter != null) {
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.listView.onRefreshComplete();
			} else if (fragment.pageIndex == 10) {
				fragment.plans.addAll(list);
				if (fragment.adapter != null) {
					fragment.adapter.setPlans(fragment.plans);
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.listView.onLoadMoreComplete();
			} else {
				fragment.plans.clear();
				fragment.plans.addAll(list);
				fragment.updateList();
			}

		} else if (msg.what == -1) {// fail
			fragment.loadingLayout.setVisibility(View.GONE);
			String message = (String) msg.obj;
			fragment.handleServerMessage(message);
		} else if (msg.what == 101) {// 网络出错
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
