/*
 * Click listener that finishes its FragmentInvestActivity and closes that screen; it holds no
 * other state.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class FragmentInvestCloseListener implements View.OnClickListener {
    final FragmentInvestActivity activity ;

    FragmentInvestCloseListener(final FragmentInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
