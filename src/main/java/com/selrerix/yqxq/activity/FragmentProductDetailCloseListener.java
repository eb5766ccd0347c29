/*
 * Click listener bound to a FragmentProductDetailActivity; clicking its view calls finish on that
 * activity and does nothing else.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * close the current activity.
 *
 */
class FragmentProductDetailCloseListener implements View.OnClickListener {
    final FragmentProductDetailActivity activity;

    FragmentProductDetailCloseListener(final FragmentProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
