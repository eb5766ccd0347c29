/*
 * Applies creditor query replies to the single-plan fragment on the UI thread. what 0 carries a
 * Creditor to show, 5 refreshes the newbie button, -1 carries a server message and 101 shows the
 * try-later toast. Any other code is ignored.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.Creditor;

class DetailPlanIntroduceSingleHandler extends Handler {
    final DetailPlanIntroduceSingleFragment fragment;

    DetailPlanIntroduceSingleHandler(DetailPlanIntroduceSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Stops once the fragment is detached, because the getResources call in the 101 branch
        // would throw IllegalStateException on a detached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        if (msg.what == 0) {
            fragment.loadingLayout.setVisibility(View.GONE);
            // Cast without a check: a what-0 message must carry a Creditor, or this throws
            // ClassCastException.
            Creditor creditor = (Creditor) msg.obj;
            fragment.showCreditor(creditor);
        } else if (msg.what == 5) {
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.updateNewbieButton();
        } else if (msg.what == -1) {
            // On failure the loading layout goes INVISIBLE instead of GONE, so it keeps its space
            // in the layout.
            fragment.loadingLayout.setVisibility(View.INVISIBLE);
            String message = (String) msg.obj;
            fragment.handleServerMessage(message);
        } else if (msg.what == 101) {
            fragment.loadingLayout.setVisibility(View.INVISIBLE);
            fragment.text = fragment.getResources().getString(R.string.shaohou);
            fragment.showToast(fragment.text);
        }
    }
}
