/*
 * Applies points-detail replies to IntegralMyFragment on the UI thread. Each success first updates
 * the points total. currentPage then decides how rows join the integrals list: 11 replaces, 10
 * appends and any other value replaces and rebuilds. A -1 or 101 reply is reported to the list
 * view as a failed load.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

import java.util.List;

class IntegralMyHandler extends Handler {
    final IntegralMyFragment fragment;

    IntegralMyHandler(IntegralMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.loadingLayout.setVisibility(View.GONE);
            List integralList = (List) msg.obj;
            // Runs on every successful reply, before the rows change, whichever mode is active.
            fragment.showTotalPoints();
            // 11 is the refresh case: old rows are dropped and the pull-to-refresh header is
            // finished.
            if (fragment.currentPage == 11) {
                fragment.integrals.clear();
                fragment.integrals.addAll(integralList);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.listView.onRefreshComplete();
            } else if (fragment.currentPage == 10) {
                fragment.integrals.addAll(integralList);
                if (fragment.adapter != null) {
                    // Passes the same integrals list back to the adapter before notifying it.
                    fragment.adapter.setIntegrals(fragment.integrals);
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.listView.onLoadMoreComplete();
            } else {
                // Any other value, for example 0 from a retry tap, replaces the rows and rebuilds
                // the list through refreshList.
                fragment.integrals.clear();
                fragment.integrals.addAll(integralList);
                fragment.refreshList();
            }
        } else if (msg.what == -1) {
            fragment.loadingLayout.setVisibility(View.GONE);
            String message = (String) msg.obj;
            fragment.handleServerMessage(message);
        } else if (msg.what == 101) {
            fragment.loadingLayout.setVisibility(View.GONE);
            // what 101 shows the shaohou string as a toast.
            fragment.text = fragment.context.getResources().getString(R.string.shaohou);
            fragment.showToast(fragment.text);
        }
        // A failed refresh or load-more is ended, and a failed load-more gives back its page number.
        if (msg.what == -1 || msg.what == 101) {
            fragment.listView.onLoadFailed(fragment.currentPage, fragment.page);
        }
        // The base handler call comes last, after the fragment has been updated.
        super.handleMessage(msg);
    }
}
