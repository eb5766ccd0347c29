/*
 * Animates the tab underline of FragmentProductDetailActivity as its ViewPager changes pages. Each
 * selection resets tab colors and highlights the chosen tab. It then stores a TranslateAnimation
 * in activity.tabAnimation that runs from the old tab's offset to the new one. The new index is
 * saved in activity.startIndex for the next call.
 */
package com.selrerix.yqxq.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

// =============================================================
//
// Listener for viewPager's page changed event
//
// =============================================================
class FragmentProductDetailPageListener implements ViewPager.OnPageChangeListener {
    final FragmentProductDetailActivity activity;

    FragmentProductDetailPageListener(final FragmentProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the final page selection matters; the intermediate scroll callbacks are left empty.
     */
    @Override
    public void onPageScrollStateChanged(final int arg0) {

    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {

    }

    @Override
    public void onPageSelected(final int arg0) {
        activity.resetTabColors();
        activity.highlightTab(arg0);
        // Tab offsets step by tabLineWidth + 2 * tabLineOffset. With 120 and 12, tab 1 is at 144
        // and tab 2 at 288, so moving from tab 1 to tab 2 slides from 144 to 288.
        switch (arg0) {
            case 0:
                if (activity.startIndex == 1) {
                    activity.tabAnimation = new TranslateAnimation(
                            activity.tabLineWidth+activity.tabLineOffset*2,
                            0, 0, 0);

                } else if (activity.startIndex == 2) {
                    activity.tabAnimation = new TranslateAnimation(
                            activity.tabLineWidth*2+activity.tabLineOffset*4,
                            0, 0, 0);
                }
                break;

            case 1:
                if (activity.startIndex == 0) {
                    activity.tabAnimation = new TranslateAnimation(0, activity.tabLineWidth+activity.tabLineOffset*2,
                            0, 0);

                } else if (activity.startIndex == 2) {
                    activity.tabAnimation = new TranslateAnimation(
                            activity.tabLineWidth*2+activity.tabLineOffset*4,
                            activity.tabLineWidth+activity.tabLineOffset*2, 0, 0);
                }
                break;

            case 2:
                if (activity.startIndex == 0) {
                    activity.tabAnimation = new TranslateAnimation(0, activity.tabLineWidth*2+activity.tabLineOffset*4,
                            0, 0);

                } else if (activity.startIndex == 1) {
                    activity.tabAnimation = new TranslateAnimation(activity.tabLineWidth+activity.tabLineOffset*2,
                            activity.tabLineWidth*2+activity.tabLineOffset*4, 0, 0);
                }
                break;
        }
        // If no branch assigned a new animation, as when the same tab is reselected, the animation
        // already stored in tabAnimation is started again.
        activity.startIndex = arg0;
        activity.tabAnimation.setFillAfter(true);
        activity.tabAnimation.setDuration(300);
        activity.tabLine.startAnimation(activity.tabAnimation);
    }
}
