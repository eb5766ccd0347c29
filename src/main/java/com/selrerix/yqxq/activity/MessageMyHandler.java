/*
 * Applies server replies to the personal message list on the handler's thread. Code 0 carries a
 * page of MessageNotice items, merged according to the pageIndex the caller set before loading.
 * Code 1 confirms a read mark for tempNotice. Codes -1 and 101 report errors and also end any
 * pending list state through onLoadFailed. The handler and the page threads share pageIndex, page,
 * messages and tempNotice on the activity.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.MessageNotice;

import java.util.List;

class MessageMyHandler extends Handler {
    final MessageMyActivity activity;

    MessageMyHandler(MessageMyActivity activity0) {
        activity = activity0;

    }

    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.loadingLayout.setVisibility(View.GONE);
            // Unchecked cast: whatever sends code 0 must put a List of MessageNotice in obj.
            List<MessageNotice> messages = (List<MessageNotice>) msg.obj;
            // pageIndex says how the page was requested. 11 (pull-to-refresh) replaces the list.
            // 10 (load-more) appends. Anything else, such as 0 from the retry button, replaces the
            // list and calls showMessages.
            if (activity.pageIndex == 11) {
                activity.messages.clear();
                activity.messages.addAll(messages);
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.listView.onRefreshComplete();
            } else if (activity.pageIndex == 10) {
                activity.messages.addAll(messages);
                if (activity.adapter != null) {
                    // On load-more the adapter is handed the grown list again before it is told to
                    // redraw.
                    activity.adapter.setItems(activity.messages);
                    activity.adapter.notifyDataSetChanged();
                }
                activity.listView.onLoadMoreComplete();
            } else {
                activity.messages.clear();
                activity.messages.addAll(messages);
                activity.showMessages();

            }
        } else if (msg.what == 1) {
            // mark the opened message as read and refresh the unread count
            for (MessageNotice m : activity.messages) {
                // The item click sets tempNotice to the opened notice before the read reply
                // arrives; only the first row with a matching UID is updated.
                if (m.UID.equals(activity.tempNotice.UID)) {
                    m.ISCHECK = "1";
                    break;
                }
            }
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            activity.tempNotice = new MessageNotice();
            // Any receiver registered for the action com.selrerix.yqxq gets this intent; the
            // extra's value is the same text as its key.
            Intent msgIntent = new Intent("com.selrerix.yqxq");
            msgIntent.putExtra("unreadAmount", "unreadAmount");
            activity.sendBroadcast(msgIntent);

        } else if (msg.what == -1) {
            activity.loadingLayout.setVisibility(View.GONE);
            String message = (String) msg.obj;
            activity.handleError(message);
        } else if (msg.what == 101) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.message = activity.activityContext.getResources().getString(R.string.shaohou);
            activity.showToast(activity.message);
        }
        // A failed refresh or load-more is ended, and a failed load-more gives back its page number.
        if (msg.what == -1 || msg.what == 101) {
            activity.listView.onLoadFailed(activity.pageIndex, activity.page);
        }
        // Handler.handleMessage in the base class is empty, so this call only keeps the usual
        // chain.
        super.handleMessage(msg);
    }
}
