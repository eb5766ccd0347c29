/*
 * Applies points-shop order replies to IntegraRecordFragment on the UI thread. On success,
 * currentPage picks how the new rows join the points list: 11 replaces, 10 appends and any other
 * value replaces and rebuilds the list. On failure the list view is told the load failed.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

import java.util.List;

class IntegraRecordHandler extends Handler {
    final IntegraRecordFragment fragment;

    IntegraRecordHandler(IntegraRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.loadingLayout.setVisibility(View.GONE);
            List orderList = (List) msg.obj;
            // 11 is the refresh case: the rows are replaced and the pull-to-refresh header is
            // finished.
            if (fragment.currentPage == 11) {
                fragment.points.clear();
                fragment.points.addAll(orderList);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.listView.onRefreshComplete();
            } else if (fragment.currentPage == 10) {
                fragment.points.addAll(orderList);
                if (fragment.adapter != null) {
                    // Passes the same points list back to the adapter before notifying it of the
                    // change.
                    fragment.adapter.setPoints(fragment.points);
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.listView.onLoadMoreComplete();
            } else {
                fragment.points.clear();
                fragment.points.addAll(orderList);
                fragment.refreshList();
            }
        } else if (msg.what == -1) {
            // what -1 carries a server message string for handleServerMessage.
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
            fragment.listView.onLoadFailed(fragment.currentPage, fragment.page);
        }
        // The base handler call comes last, after all fragment updates.
        super.handleMessage(msg);
    }
}
