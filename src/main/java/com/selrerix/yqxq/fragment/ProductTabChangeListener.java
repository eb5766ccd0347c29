/*
 * Slides the underline of ProductFragment's four-tab header when its ViewPager changes page. On
 * each change it resets and highlights the tab colors, builds a TranslateAnimation from the old
 * tab's x to the new one and stores it in the fragment's animation field. It then updates
 * currentIndex and plays the animation on tabLine for 300 ms.
 */
package com.selrerix.yqxq.fragment;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

class ProductTabChangeListener implements ViewPager.OnPageChangeListener {

    final ProductFragment fragment;

    ProductTabChangeListener(ProductFragment productFragment) {
        fragment = productFragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.resetTabColors();
        fragment.highlightTab(position);
        // Tab n sits at n * (lineOffset * 2 + lineWidth), so lineOffset 15 and lineWidth 90 give
        // 0, 120, 240 and 360; each branch starts at the tab held in currentIndex.
        switch (position) {
            case 0:
                if (fragment.currentIndex == 1) {
                    fragment.animation = new TranslateAnimation(
                            fragment.lineOffset * 2 + fragment.lineWidth, 0, 0, 0);
                } else if (fragment.currentIndex == 2) {
                    // Going from tab 2 back to tab 0 runs from 240 to 0 in the example.
                    fragment.animation = new TranslateAnimation(
                            fragment.lineOffset * 4 + fragment.lineWidth * 2, 0, 0, 0);
                } else if (fragment.currentIndex == 3) {
                    fragment.animation = new TranslateAnimation(
                            fragment.lineOffset * 6 + fragment.lineWidth * 3, 0, 0, 0);
                }

                break;
            case 1:
                if (fragment.currentIndex == 0) {
                    fragment.animation = new TranslateAnimation(0,
                            fragment.lineOffset * 2 + fragment.lineWidth, 0, 0);
                } else if (fragment.currentIndex == 2) {
                    fragment.animation = new TranslateAnimation(
                            fragment.lineOffset * 4 + fragment.lineWidth * 2, fragment.lineOffset * 2
                            + fragment.lineWidth, 0, 0);
                } else if (fragment.currentIndex == 3) {
                    // Going from tab 3 to tab 1 runs from 360 to 120, two steps to the left.
                    fragment.animation = new TranslateAnimation(
                            fragment.lineOffset * 6 + fragment.lineWidth * 3, fragment.lineOffset * 2
                            + fragment.lineWidth, 0, 0);
                }
                break;
            case 2:
                if (fragment.currentIndex == 0) {
                    fragment.animation = new TranslateAnimation(0,
                            fragment.lineOffset * 4 + fragment.lineWidth * 2, 0, 0);
                } else if (fragment.currentIndex == 1) {
                    fragment.animation = new TranslateAnimation(
                            fragment.lineOffset * 2 + fragment.lineWidth, fragment.lineOffset * 4
                            + fragment.lineWidth * 2, 0, 0);
                } else if (fragment.currentIndex == 3) {
                    fragment.animation = new TranslateAnimation(
                            fragment.lineOffset * 6 + fragment.lineWidth * 3, fragment.lineOffset * 4
                            + fragment.lineWidth * 2, 0, 0);
                }

                break;
            case 3:
                if (fragment.currentIndex == 0) {
                    // Going from tab 0 to tab 3 crosses the whole bar, from 0 to 360.
                    fragment.animation = new TranslateAnimation(0,
                            fragment.lineOffset * 6 + fragment.lineWidth * 3, 0, 0);
                } else if (fragment.currentIndex == 1) {
                    fragment.animation = new TranslateAnimation(
                            fragment.lineOffset * 2 + fragment.lineWidth, fragment.lineOffset * 6
                            + fragment.lineWidth * 3, 0, 0);
                } else if (fragment.currentIndex == 2) {
                    fragment.animation = new TranslateAnimation(
                            fragment.lineOffset * 4 + fragment.lineWidth * 2, fragment.lineOffset * 6
                            + fragment.lineWidth * 3, 0, 0);
                }

                break;
            default:
                break;
        }
        // Updated only after the switch, because every branch reads the old index to find the
        // start x.
        fragment.currentIndex = position;
        // Because the animation is kept in a field, when no branch matches, the one from the last
        // change is set up and started again; fill-after leaves the line drawn at its end x, since
        // a TranslateAnimation does not move the view's layout position.
        fragment.animation.setFillAfter(true);
        fragment.animation.setDuration(300);
        fragment.tabLine.startAnimation(fragment.animation);
    }
}
