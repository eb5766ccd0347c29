/*
 * Handles load-more on the points-order list. Without a network it shows the no-net state. On the
 * last page it turns load more off, and otherwise it shows loading and asks for the next page.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

class IntegraRecordLoadMoreListener implements CustomListView.OnLoadMoreListener {
    final IntegraRecordFragment fragment;

    IntegraRecordLoadMoreListener(IntegraRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
            fragment.showToast("网络连接失败，请检查您的网络");
            fragment.showState("nonet", "");
        } else {
            //弹出加载更多的布局
            if (fragment.page.currentPageNo == fragment.page.totalPage) {
                fragment.listView.setCanLoadMore(false);
                fragment.listView.onLoadMoreComplete();
            } else {
                fragment.loadingLayout.setVisibility(View.VISIBLE);
                // 1 is the same value that IntegraRecordLoadThread treats as its load-more mode.
                fragment.loadPoints(1);
            }
        }
    }
}
