/*
 * Reacts to pull-to-refresh for InvestContentAllFragment: with no network it toasts and shows the
 * nonet status; otherwise it shows the loading layout, turns load-more back on and calls
 * loadDetail(0).
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

class InvestContentRefreshListener implements CustomListView.OnRefreshListener {

    final InvestContentAllFragment fragment;

    InvestContentRefreshListener(InvestContentAllFragment investContentAllFragment) {
        fragment = investContentAllFragment;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
            fragment.showToast("网络连接失败，请检查您的网络");
            fragment.showStatus("nonet", "");
        } else {
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            fragment.listView.setCanLoadMore(true);
            fragment.loadDetail(0);
        }
    }

}
