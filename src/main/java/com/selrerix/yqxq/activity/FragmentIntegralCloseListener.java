/*
 * Click listener that finishes its FragmentIntegralActivity and closes that screen; it holds no
 * other state.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class FragmentIntegralCloseListener implements View.OnClickListener {
    final FragmentIntegralActivity activity;

    FragmentIntegralCloseListener(final FragmentIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
