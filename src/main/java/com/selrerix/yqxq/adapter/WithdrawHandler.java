/*
 * Handles the withdrawal cancel reply on the thread that created it. Code 0 reports success, marks
 * the selected row cancelled and redraws. Code -1 passes the error text in obj to handleError.
 * Code 101 shows a resource message.
 */
package com.selrerix.yqxq.adapter;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;

class WithdrawHandler extends Handler {

    final WithdrawHistoryAdapter adapter;

    WithdrawHandler(WithdrawHistoryAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        // Any other what value is ignored.
        if (msg.what == 0) {
            adapter.showToast("取消成功");
            adapter.updateCancelledItem();
            adapter.notifyDataSetChanged();
        } else if (msg.what == -1) {
            String msgText = (String) msg.obj;
            adapter.handleError(msgText);
        } else if (msg.what == 101) {
            String msgText = adapter.context.getResources().getString(R.string.shaohou);
            adapter.showToast(msgText);
        }

    }
}
