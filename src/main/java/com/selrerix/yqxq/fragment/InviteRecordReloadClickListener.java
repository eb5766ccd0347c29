/*
 * Retries the first invite-record load on click when a network is available, calling loadRecords
 * directly for page 1.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;

class InviteRecordReloadClickListener implements View.OnClickListener {

    final InviteRecordFragment fragment;

    InviteRecordReloadClickListener(InviteRecordFragment inviterecordfragment) {
        fragment = inviterecordfragment;
    }

    @Override
    public void onClick(View view) {

        if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
            fragment.showToast("网络连接失败，请检查您的网络");
            fragment.showState("nonet");
        } else {
            // A pageCount of 0 matches neither 11 nor 10, so the reply replaces the rows and calls
            // updateListView; both footers are closed first so neither stays spinning.
            fragment.pageCount = 0;
            fragment.listView.setCanLoadMore(true);
            fragment.listView.onRefreshComplete();
            fragment.listView.onLoadMoreComplete();
            fragment.page.currentPageNo = 1;
            fragment.loadRecords(fragment.page);
        }
    }
}
