/*
 * Reacts to a tab check by sliding the indicator to the chosen tab, switching the pager to the
 * same index and scrolling the tab strip. The checked id is used both as child index and as page
 * index, and currentPage carries the indicator's x position from one call to the next.
 */
package com.selrerix.yqxq.activity;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class HelpCenterTabListener implements RadioGroup.OnCheckedChangeListener {
    final HelpCenterActivity1 activity;

    HelpCenterTabListener(HelpCenterActivity1 activity0) {
        activity = activity0;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.tabGroup.check(checkedId);

        // Moves from the stored x to the new tab's left edge; both y values are 0.
        TranslateAnimation trans = new TranslateAnimation(activity.currentPage, ((RadioButton)
                activity.tabGroup.getChildAt(checkedId)).getLeft(), 0, 0);

        trans.setInterpolator(new LinearInterpolator());

        trans.setDuration(300);
        trans.setFillAfter(true);

        activity.indicatorView.startAnimation(trans);

        activity.currentPage = activity.tabGroup.getChildAt(checkedId).getLeft();

        activity.viewPager.setCurrentItem(checkedId);

        // keep the selected tab roughly one tab from the left edge
        int left = 0;
        if (checkedId > 0) {
            left = ((RadioButton) activity.tabGroup.getChildAt(checkedId)).getLeft();
        }
        // Example: tab 3 with left 300 and tab 1 with left 100 scroll the strip to 200; tab 0
        // gives 0 minus tab 1's left.
        int dist = left - ((RadioButton) activity.tabGroup.getChildAt(1)).getLeft();

        activity.tabScrollView.smoothScrollTo(dist, 0);
    }
}
