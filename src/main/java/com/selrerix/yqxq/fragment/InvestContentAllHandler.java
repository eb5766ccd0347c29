/*
 * Applies purchase-list replies to InvestContentAllFragment on the UI thread. On success, pageMode
 * picks the merge: 11 replaces, 10 appends and any other value replaces and calls showList. A -1
 * or 101 reply shows a message or toast and reports a failed load to the list view.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

import java.util.List;

class InvestContentAllHandler extends Handler {
    final InvestContentAllFragment fragment;

    InvestContentAllHandler(InvestContentAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.loadingLayout.setVisibility(View.GONE);
            List custs = (List) msg.obj;
            // 11 is the refresh case: rows are replaced and the pull-to-refresh header is
            // finished.
            if (fragment.pageMode == 11) {
                fragment.purchaseCusts.clear();
                fragment.purchaseCusts.addAll(custs);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.listView.onRefreshComplete();
            } else if (fragment.pageMode == 10) {
                fragment.purchaseCusts.addAll(custs);
                if (fragment.adapter != null) {
                    // Passes the same purchaseCusts list back to the adapter before notifying it.
                    fragment.adapter.setPurchaseCusts(fragment.purchaseCusts);
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.listView.onLoadMoreComplete();
            } else {
                fragment.purchaseCusts.clear();
                fragment.purchaseCusts.addAll(custs);
                // showList gets the reply list itself, not purchaseCusts, even though both now
                // hold the same rows.
                fragment.showList(custs);
            }
        } else if (msg.what == -1) {
            fragment.loadingLayout.setVisibility(View.GONE);
            String message = (String) msg.obj;
            fragment.handleServerMessage(message);
        } else if (msg.what == 101) {
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.text = fragment.context.getResources().getString(R.string.shaohou);
            fragment.showToast(fragment.text);
        }
        // A failed refresh or load-more is ended, and a failed load-more gives back its page number.
        if (msg.what == -1 || msg.what == 101) {
            // pageMode is passed so the list view knows whether a refresh or a load-more failed.
            fragment.listView.onLoadFailed(fragment.pageMode, fragment.page);
        }
        // The base handler call comes last, after the fragment has been updated.
        super.handleMessage(msg);
    }
}
