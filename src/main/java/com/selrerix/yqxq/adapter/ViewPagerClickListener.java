/*
 * Click handler that records that the first launch is done, then moves on to the main screen
 * through the view pager adapter.
 */
package com.selrerix.yqxq.adapter;

import android.view.View;

class ViewPagerClickListener implements View.OnClickListener {

    final ViewPagerAdapter adapter;

    ViewPagerClickListener(ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.markFirstLaunchDone();
        adapter.gotoMainActivity();
    }
}
