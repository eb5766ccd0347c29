package com.selrerix.yqxq.fragment;

import android.view.View;

/**
 * Forwards every click, with its view, to openPlanDetail.
 */
class HomeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openPlanDetail(v);
    }
}
