/*
 * Handles pull-to-refresh for InviteRecordFragment: with no network it toasts and shows the nonet
 * state; otherwise it shows the loading layout, turns load-more back on after a last page may have
 * closed it, and calls loadPage(0).
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

class InviteRecordRefreshListener implements CustomListView.OnRefreshListener {

    final InviteRecordFragment fragment;

    InviteRecordRefreshListener(InviteRecordFragment inviterecordfragment) {
        fragment = inviterecordfragment;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
            fragment.showToast("网络连接失败，请检查您的网络");
            fragment.showState("nonet");
        } else {
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            fragment.listView.setCanLoadMore(true);
            fragment.loadPage(0);
        }
    }
}
