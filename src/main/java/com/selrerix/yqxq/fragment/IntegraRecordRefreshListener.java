package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

/**
 * Pull-to-refresh handler. It turns load more back on, because reaching the last page turns it
 * off, before calling loadPoints(0).
 */
class IntegraRecordRefreshListener implements CustomListView.OnRefreshListener {
    final IntegraRecordFragment fragment;

    IntegraRecordRefreshListener(IntegraRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
            fragment.showToast("网络连接失败，请检查您的网络");
            fragment.showState("nonet", "");
        } else {
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            fragment.listView.setCanLoadMore(true);
            fragment.loadPoints(0);
        }
    }
}
