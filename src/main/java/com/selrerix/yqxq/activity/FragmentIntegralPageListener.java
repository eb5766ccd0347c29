/*
 * Slides the tab underline of FragmentIntegralActivity when its ViewPager changes page, after
 * resetting tab colors and highlighting the new tab. The previous tab is read from
 * activity.currentTab and replaced with the new index once the animation is chosen.
 */
package com.selrerix.yqxq.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

class FragmentIntegralPageListener implements ViewPager.OnPageChangeListener {
    final FragmentIntegralActivity activity;

    FragmentIntegralPageListener(final FragmentIntegralActivity activity) {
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
        FragmentIntegralActivity.applyTabHighlight(activity, arg0);
        TranslateAnimation animation = null;
        // Offsets are whole tab steps of lineWidth + 2 * lineOffset. From tab 0 to tab 1, with
        // lineWidth 80 and lineOffset 10, the line moves from 0 to 100.
        switch (arg0) {
            case 0:  // 积分商城
                if (activity.currentTab == 1) {
                    animation = new TranslateAnimation(
                            activity.lineWidth+activity.lineOffset*2,
                            0, 0, 0);

                } else if (activity.currentTab == 2) {
                    animation = new TranslateAnimation(
                            activity.lineWidth*2+activity.lineOffset*4,
                            0, 0, 0);
                }
                break;

            case 1:   // 积分明细
                if (activity.currentTab == 0) {
                    animation = new TranslateAnimation(0, activity.lineWidth+activity.lineOffset*2,
                            0, 0);

                } else if (activity.currentTab == 2) {
                    animation = new TranslateAnimation(
                            activity.lineWidth*2+activity.lineOffset*4,
                            activity.lineWidth+activity.lineOffset*2, 0, 0);
                }
                break;

            default:
                break;
        }
        activity.currentTab = arg0;
        // The 300 ms animation keeps its end position, so the line stays under the newly selected
        // tab.
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.tabLine.startAnimation(animation);
    }
}
