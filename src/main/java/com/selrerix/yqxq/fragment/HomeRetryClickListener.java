/*
 * Handles the retry tap by forwarding the tapped view to openPlanDetail.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

class HomeRetryClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeRetryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No reload is started here; whatever happens depends entirely on what openPlanDetail does
        // with the view.
        fragment.openPlanDetail(v);
    }
}
