/*
 * Handles load-more on the points-detail list. Without a network it shows the no-net state. On the
 * last page it stops paging, and otherwise it shows loading and requests the next page.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

class IntegralMyLoadMoreListener implements CustomListView.OnLoadMoreListener {
    final IntegralMyFragment fragment;

    IntegralMyLoadMoreListener(IntegralMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
            fragment.showToast("网络连接失败，请检查您的网络");
            fragment.showState("nonet", "");
        } else {
            // When currentPageNo equals totalPage, as on page 5 of 5, load more is switched off
            // and the footer is closed.
            if (fragment.page.currentPageNo == fragment.page.totalPage) {
                fragment.listView.setCanLoadMore(false);
                fragment.listView.onLoadMoreComplete();
            } else {
                //弹出加载更多的布局
                fragment.loadingLayout.setVisibility(View.VISIBLE);
                // 1 is the same value that IntegralMyLoadThread treats as load-more.
                fragment.loadIntegrals(1);
            }
        }
    }
}
