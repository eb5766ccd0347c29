/*
 * Handles pull-to-refresh on the notice list. Without a network it shows a toast and the
 * zaishiyici prompt. Otherwise it shows the loading layout, turns load-more back on and calls
 * fetchPage(0), which restarts at page 1.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

class MessageNoticeRefreshCallback implements CustomListView.OnRefreshListener {
    final MessageNoticeActivity activity;

    MessageNoticeRefreshCallback(MessageNoticeActivity activity0) {
        activity = activity0;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.showToast("网络连接失败，请检查您的网络");
            activity.message = activity.getResources().getString(R.string.zaishiyici);
            activity.showPrompt(true, activity.message);
        } else {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            // Needed because reaching the last page turns load-more off.
            activity.listView.setCanLoadMore(true);
            activity.fetchPage(0);
        }
    }
}
