/*
 * Moves the tab underline of FragmentConponActivity when its ViewPager settles on a new page. On
 * each selection it resets all tab colors and highlights the chosen tab. It then builds a 300 ms
 * TranslateAnimation from the previous tab's offset to the new one. Finally it records the new tab
 * in activity.currentTab, which the next call reads as its starting point.
 */
package com.selrerix.yqxq.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

class FragmentConponPageListener implements ViewPager.OnPageChangeListener {
    final FragmentConponActivity activity;

    FragmentConponPageListener(final FragmentConponActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is ignored; the line moves only once a page is selected.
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
        FragmentConponActivity.applyTabHighlight(activity, arg0);
        final TranslateAnimation animation;
        // Tab n sits at n * (lineWidth + 2 * lineOffset). With lineWidth 100 and lineOffset 20,
        // tab 1 is at 140 and tab 2 at 280, so going from tab 2 to tab 0 slides from 280 to 0.
        // Each branch also calls hideSoft with the matching tab's text view.
        switch (arg0) {
            case 0:   // 代金券
                if (activity.currentTab == 1) {
                    animation = new TranslateAnimation(
                            activity.lineWidth+activity.lineOffset*2,
                            0, 0, 0);

                } else if (activity.currentTab == 2) {
                    animation = new TranslateAnimation(
                            activity.lineWidth*2+activity.lineOffset*4,
                            0, 0, 0);
                } else {
                    animation = null;
                }
                activity.hideSoft(activity.tab1Text);
                break;

            case 1:  // 加息券
                if (activity.currentTab == 0) {
                    animation = new TranslateAnimation(0, activity.lineWidth+activity.lineOffset*2,
                            0, 0);

                } else if (activity.currentTab == 2) {
                    animation = new TranslateAnimation(
                            activity.lineWidth*2+activity.lineOffset*4,
                            activity.lineWidth+activity.lineOffset*2, 0, 0);
                } else {
                    animation = null;
                }
                activity.hideSoft(activity.tab2Text);
                break;

            case 2://   投资礼金
                if (activity.currentTab == 0) {
                    animation = new TranslateAnimation(0, activity.lineWidth*2+activity.lineOffset*4,
                            0, 0);

                } else if (activity.currentTab == 1) {
                    animation = new TranslateAnimation(activity.lineWidth+activity.lineOffset*2,
                            activity.lineWidth*2+activity.lineOffset*4, 0, 0);
                } else {
                    animation = null;
                }
                activity.hideSoft(activity.tab3Text);
                break;

            default:
                animation = null;
                break;
        }
        // Keeps up to four pages on each side of the current one alive, so all three tab pages
        // stay built while switching.
        activity.viewPager.setOffscreenPageLimit(4);
        activity.currentTab = arg0;
        // setFillAfter leaves the line at the end position after the animation finishes, so it
        // stays under the selected tab.
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.tabLine.startAnimation(animation);
    }
}
