/*
 * Handles load-more for InviteRecordFragment: with no network it toasts and shows the nonet state;
 * on the last page, where currentPageNo equals totalPage, it disables load-more and ends the
 * footer; otherwise it shows the loading layout and calls loadPage(1).
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

class InviteRecordLoadMoreListener implements CustomListView.OnLoadMoreListener {

    final InviteRecordFragment fragment;

    InviteRecordLoadMoreListener(InviteRecordFragment inviterecordfragment) {
        fragment = inviterecordfragment;
    }

    @Override
    public void onLoadMore() {

        if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
            fragment.showToast("网络连接失败，请检查您的网络");
            fragment.showState("nonet");
        } else {
            if (fragment.page.currentPageNo == fragment.page.totalPage) {
                fragment.listView.setCanLoadMore(false);
                fragment.listView.onLoadMoreComplete();
            } else {
                fragment.loadingLayout.setVisibility(View.VISIBLE);
                fragment.loadPage(1);
            }
        }
    }
}
