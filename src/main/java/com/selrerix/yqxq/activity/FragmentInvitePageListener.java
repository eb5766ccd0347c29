/*
 * Moves the underline of FragmentInviteActivity's two tabs when the ViewPager selects a page.
 * Colors are reset and the chosen tab is highlighted. A 300 ms slide then runs between offset 0
 * and lineWidth + 2 * lineOffset.
 */
package com.selrerix.yqxq.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

class  FragmentInvitePageListener implements ViewPager.OnPageChangeListener {
    final FragmentInviteActivity activity;

    FragmentInvitePageListener(final FragmentInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int arg0) {
    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
    }

    @Override
    public void onPageSelected(final int arg0) {
        activity.resetTabColors();
        FragmentInviteActivity.applyTabHighlight(activity, arg0);
        TranslateAnimation animation = null;
        // Only a change between tabs 0 and 1 builds a slide. For example, with lineWidth 150 and
        // lineOffset 15 the line moves from 0 to 180 when page 1 is selected.
        switch (arg0) {
            case 0:
                if (activity.currentTab == 1) {
                    animation = new TranslateAnimation(
                            activity.lineWidth+activity.lineOffset*2,
                            0, 0, 0);
                }
                break;

            case 1:
                if (activity.currentTab == 0) {
                    animation = new TranslateAnimation(0, activity.lineWidth+activity.lineOffset*2,
                            0, 0);
                }
                break;
        }
        activity.currentTab = arg0;
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.tabLine.startAnimation(animation);
    }
}
