/*
 * Applies an invite-record page reply to InviteRecordFragment. A what of 0 carries the list of
 * records, -1 an error string for handleServerMessage, and 101 shows R.string.shaohou as a toast;
 * each hides the loading layout. pageCount, set before each request, picks the merge: 11 replaces
 * the rows and ends the refresh, 10 appends them and ends the load-more, and any other value
 * replaces them and calls updateListView.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

import java.util.List;

class InviteRecordHandler extends Handler {

    final InviteRecordFragment fragment;

    InviteRecordHandler(InviteRecordFragment inviterecordfragment) {
        fragment = inviterecordfragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            fragment.loadingLayout.setVisibility(View.GONE);
            List records = (List) message.obj;
            if (fragment.pageCount == 11) {
                fragment.records.clear();
                fragment.records.addAll(records);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.listView.onRefreshComplete();
            } else if (fragment.pageCount == 10) {
                // After pages 1 and 2 have loaded, a third page is added below the earlier rows,
                // and the adapter is handed the list again before it redraws.
                fragment.records.addAll(records);
                if (fragment.adapter != null) {
                    fragment.adapter.setInviteRecords(fragment.records);
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.listView.onLoadMoreComplete();
            } else {
                // Mode 0, set by the reload button, lands here and builds the list view from
                // scratch.
                fragment.records.clear();
                fragment.records.addAll(records);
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
        // A failed refresh or load-more is ended, and a failed load-more gives back its page number.
        if (message.what == -1 || message.what == 101) {
            fragment.listView.onLoadFailed(fragment.pageCount, fragment.page);
        }
        super.handleMessage(message);
    }
}
