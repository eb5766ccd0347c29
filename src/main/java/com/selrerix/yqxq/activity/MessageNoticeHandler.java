/*
 * Applies notice-list replies to MessageNoticeActivity on the handler's thread. Code 0 carries a
 * List of Notice items, merged according to the pageIndex that the page threads or the retry
 * button set before loading. Codes -1 and 101 hide the loading layout, report the error and call
 * onLoadFailed so the list can end its pending refresh or load-more. Any other code only reaches
 * the base handler.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.Notice;

import java.util.List;

class MessageNoticeHandler extends Handler {
    final MessageNoticeActivity activity;

    MessageNoticeHandler(MessageNoticeActivity activity0) {
        this.activity = activity0;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.loadingLayout.setVisibility(View.GONE);
            // Unchecked cast: code 0 must carry a List of Notice in obj.
            List<Notice> notices = (List<Notice>) msg.obj;
            // 11 (pull-to-refresh) replaces the list and closes the header. 10 (load-more) appends
            // and closes the footer. Anything else replaces the list and calls showNotices.
            if (activity.pageIndex == 11) {
                activity.notices.clear();
                activity.notices.addAll(notices);
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.listView.onRefreshComplete();
            } else if (activity.pageIndex == 10) {
                activity.notices.addAll(notices);
                if (activity.adapter != null) {
                    // On load-more the adapter is handed the grown list before it is told to
                    // redraw.
                    activity.adapter.setNotices(activity.notices);
                    activity.adapter.notifyDataSetChanged();
                }
                activity.listView.onLoadMoreComplete();
            } else {
                activity.notices.clear();
                activity.notices.addAll(notices);
                activity.showNotices();

            }
        } else if (msg.what == -1) {
            activity.loadingLayout.setVisibility(View.GONE);
            String message = (String) msg.obj;
            activity.handleError(message);
        } else if (msg.what == 101) {
            activity.loadingLayout.setVisibility(View.GONE);
            // Resources come from activityContext here; the string is also kept in
            // activity.message.
            activity.message = activity.activityContext.getResources().getString(R.string.shaohou);
            activity.showToast(activity.message);
        }
        // A failed refresh or load-more is ended, and a failed load-more gives back its page number.
        if (msg.what == -1 || msg.what == 101) {
            activity.listView.onLoadFailed(activity.pageIndex, activity.page);
        }
        // Handler.handleMessage in the base class is empty, so this call changes nothing.
        super.handleMessage(msg);
    }
}
