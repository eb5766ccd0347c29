/*
 * Handles the notice retry button. After the network check it resets the list's refresh and
 * load-more states, goes back to page 1 and calls loadPage directly instead of going through
 * fetchPage.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.NetworkUtil;

class MessageNoticeRefreshListener implements View.OnClickListener {
    final MessageNoticeActivity activity;

    MessageNoticeRefreshListener(MessageNoticeActivity activity0) {
        activity = activity0;
    }

    public void onClick(View view) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.showToast("网络连接失败，请检查您的网络");
            activity.message = activity.getResources().getString(R.string.zaishiyici);
            activity.showPrompt(true, activity.message);
        } else {
            // pageIndex 0 makes the handler replace the list and call showNotices.
            activity.pageIndex = 0;
            activity.listView.setCanLoadMore(true);
            // Both complete calls close any header or footer still showing before the new load
            // starts.
            activity.listView.onRefreshComplete();
            activity.listView.onLoadMoreComplete();
            activity.page.currentPageNo = 1;
            activity.loadPage(activity.page);
        }
    }
}
