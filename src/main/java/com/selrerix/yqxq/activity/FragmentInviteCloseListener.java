/*
 * Click listener that finishes its FragmentInviteActivity and closes that screen; it holds no
 * other state.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class FragmentInviteCloseListener implements View.OnClickListener {
    final FragmentInviteActivity activity;

    FragmentInviteCloseListener(final FragmentInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
