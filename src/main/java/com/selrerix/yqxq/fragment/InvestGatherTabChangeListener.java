/*
 * Keeps a two-tab header in step with its ViewPager: on each page change it recolors the tab
 * labels and slides tabLine between the two tab positions over 300 ms. selectedTab still holds the
 * previous tab while the animation is chosen and is updated afterwards.
 */
package com.selrerix.yqxq.fragment;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

class InvestGatherTabChangeListener implements ViewPager.OnPageChangeListener {

    final InvestGatherFragment fragment;

    InvestGatherTabChangeListener(InvestGatherFragment investGatherFragment) {
        fragment = investGatherFragment;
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

        switch (position) {

            case 0:

                if (fragment.selectedTab == 1) {
                    // Tab 1 sits one step right of tab 0, a step being two offsets plus one line
                    // width: offset 20 and lineWidth 100 give 140.
                    animation = new TranslateAnimation(fragment.offset * 2 + fragment.lineWidth, 0, 0, 0);
                }
                break;

            case 1:

                if (fragment.selectedTab == 0) {
                    animation = new TranslateAnimation(0, fragment.offset * 2 + fragment.lineWidth, 0, 0);
                }

                break;

            default:
                break;
        }
        fragment.selectedTab = position;
        animation.setFillAfter(true);
        animation.setDuration(300);
        fragment.tabLine.startAnimation(animation);
    }

}
