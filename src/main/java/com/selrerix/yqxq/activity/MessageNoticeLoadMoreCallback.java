/*
 * Handles the notice list's load-more request. With no network it shows a toast and the zaishiyici
 * prompt. On the last page it turns load-more off and closes the footer. Otherwise it shows the
 * loading layout and calls fetchPage(1).
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

class MessageNoticeLoadMoreCallback implements CustomListView.OnLoadMoreListener {
    final MessageNoticeActivity activity;

    MessageNoticeLoadMoreCallback(MessageNoticeActivity activity0) {
        activity = activity0;
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.showToast("网络连接失败，请检查您的网络");
            activity.message = activity.getResources().getString(R.string.zaishiyici);
            activity.showPrompt(true, activity.message);
        } else if (activity.page.currentPageNo == activity.page.totalPage) {
            activity.listView.setCanLoadMore(false);
            activity.listView.onLoadMoreComplete();
        } else {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.fetchPage(1);
        }
    }
}
