/*
 * Moves the underline of a four-tab header when its ViewPager changes page. Each change first
 * resets and highlights the tab labels, then builds a TranslateAnimation from the old tab's x
 * position to the new one, records the new tab in selectedTab, and plays the animation on tabLine
 * for 300 ms.
 */
package com.selrerix.yqxq.fragment;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

class InvestMyTabChangeListener implements ViewPager.OnPageChangeListener {

    final InvestMyFragment fragment;

    InvestMyTabChangeListener(InvestMyFragment investMyFragment) {
        fragment = investMyFragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        TranslateAnimation animation = null;

        fragment.resetTextColors();
        fragment.highlightTab(position);

        // Tab n lies n steps of offset * 2 + lineWidth from the left, so offset 20 and lineWidth
        // 100 put the tabs at 0, 140, 280 and 420; each branch starts at the old tab's x and ends
        // at the new one's.
        switch (position) {

            case 0:

                if (fragment.selectedTab == 1) {
                    animation = new TranslateAnimation(fragment.offset * 2 + fragment.lineWidth, 0, 0, 0);
                } else if (fragment.selectedTab == 2) {
                    animation = new TranslateAnimation(fragment.offset * 4 + fragment.lineWidth * 2, 0, 0, 0);
                } else if (fragment.selectedTab == 3) {
                    animation = new TranslateAnimation(fragment.offset * 6 + fragment.lineWidth * 3, 0, 0, 0);
                }
                break;

            case 1:

                if (fragment.selectedTab == 0) {
                    animation = new TranslateAnimation(0, fragment.offset * 2 + fragment.lineWidth, 0, 0);
                } else if (fragment.selectedTab == 2) {
                    // Going from tab 2 back to tab 1 runs from 280 to 140 in the example, one step
                    // to the left.
                    animation = new TranslateAnimation(fragment.offset * 4 + fragment.lineWidth * 2, fragment.offset * 2 + fragment.lineWidth, 0, 0);
                } else if (fragment.selectedTab == 3) {
                    animation = new TranslateAnimation(fragment.offset * 6 + fragment.lineWidth * 3, fragment.offset * 2 + fragment.lineWidth, 0, 0);
                }

                break;

            case 2:

                if (fragment.selectedTab == 0) {
                    animation = new TranslateAnimation(0, fragment.offset * 4 + fragment.lineWidth * 2, 0, 0);
                } else if (fragment.selectedTab == 1) {
                    animation = new TranslateAnimation(fragment.offset * 2 + fragment.lineWidth, fragment.offset * 4 + fragment.lineWidth * 2, 0, 0);
                } else if (fragment.selectedTab == 3) {
                    animation = new TranslateAnimation(fragment.offset * 6 + fragment.lineWidth * 3, fragment.offset * 4 + fragment.lineWidth * 2, 0, 0);
                }

                break;

            case 3:

                if (fragment.selectedTab == 0) {
                    // A jump across the whole bar, from tab 0 to tab 3, runs from 0 to 420 in the
                    // example as a single animation.
                    animation = new TranslateAnimation(0, fragment.offset * 6 + fragment.lineWidth * 3, 0, 0);
                } else if (fragment.selectedTab == 1) {
                    animation = new TranslateAnimation(fragment.offset * 2 + fragment.lineWidth, fragment.offset * 6 + fragment.lineWidth * 3, 0, 0);
                } else if (fragment.selectedTab == 2) {
                    animation = new TranslateAnimation(fragment.offset * 4 + fragment.lineWidth * 2, fragment.offset * 6 + fragment.lineWidth * 3, 0, 0);
                }

                break;

            default:
                break;
        }

        // Written only after the switch, because the branches need the old tab to pick the start
        // x.
        fragment.selectedTab = position;

        // Fill-after keeps the line drawn at its end x; without it the line would jump back to its
        // laid-out place when the animation ends.
        animation.setFillAfter(true);
        animation.setDuration(300);
        fragment.tabLine.startAnimation(animation);
    }

}
