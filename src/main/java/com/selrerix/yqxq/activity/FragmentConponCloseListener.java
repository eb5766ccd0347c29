/*
 * Click listener that finishes its FragmentConponActivity and closes that screen; it holds no
 * other state.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class FragmentConponCloseListener implements View.OnClickListener {
    final FragmentConponActivity activity;

    FragmentConponCloseListener(final FragmentConponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
