/*
 * Forwards pager page changes to the tab row by clicking the tab at the selected index, so the
 * tab's own click handling runs; scroll events are ignored.
 */
package com.selrerix.yqxq.activity;

import android.support.v4.view.ViewPager;

class HelpCenterPageListener implements ViewPager.OnPageChangeListener {
    final HelpCenterActivity1 activity;

    HelpCenterPageListener(HelpCenterActivity1 activity0) {
        activity = activity0;
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped while tabGroup is not set; position must be a valid child index of the group.
        if (activity.tabGroup != null) {
            activity.tabGroup.getChildAt(position).performClick();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixel) {
    }
}
