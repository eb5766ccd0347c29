/*
 * Applies a plan-list reply to QiEnjoyFragment. A what of 0 carries the plans, -1 an error string
 * for handleServerMessage, and 101 shows R.string.shaohou as a toast; each of these hides the
 * loading layout. currentPage picks the path: 11 replaces the plans and ends the refresh, 10 ends
 * the load-more footer, and any other value replaces the plans and calls updateListView.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

import java.util.List;

class QiEnjoyHandler extends Handler {

    final QiEnjoyFragment fragment;

    QiEnjoyHandler(QiEnjoyFragment qiEnjoyFragment) {
        fragment = qiEnjoyFragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            fragment.loadingLayout.setVisibility(View.GONE);
            List plans = (List) message.obj;
            // Mode 11 keeps no old rows: with 20 plans on screen and 20 received, the list still
            // holds 20.
            if (fragment.currentPage == 11) {
                fragment.plans.clear();
                fragment.plans.addAll(plans);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.listView.onRefreshComplete();
            } else if (fragment.currentPage == 10) {
                fragment.listView.onLoadMoreComplete();
            } else {
                fragment.plans.clear();
                fragment.plans.addAll(plans);
                fragment.updateListView();
            }

        } else if (message.what == -1) {
            fragment.loadingLayout.setVisibility(View.GONE);
            String error = (String) message.obj;
            fragment.handleServerMessage(error);
        } else if (message.what == 101) {
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.text = fragment.context.getResources().getString(R.string.shaohou);
            fragment.showToast(fragment.text);
        }
        // A failed refresh is ended.
        if (message.what == -1 || message.what == 101) {
            if (fragment.currentPage == 11) {
                fragment.listView.onRefreshComplete();
            }
        }
        super.handleMessage(message);
    }
}
