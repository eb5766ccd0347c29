/*
 * On a click on a MessageNotice row, starts a thread that marks the notice read on the server and
 * stores the notice as the activity's tempNotice for the read reply. It then opens
 * MessageDetailActivity, passing the notice as a Serializable extra under the key MessageNotice.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrerix.yqxq.model.MessageNotice;

class MessageNoticeItemClickListener implements View.OnClickListener {
    final MessageMyActivity.MessageAdapter holder;
    private final MessageNotice notice;

    MessageNoticeItemClickListener(MessageMyActivity.MessageAdapter messageAdapter, MessageNotice notice0) {
        this.holder = messageAdapter;
        notice = notice0;
    }

    public void onClick(View v) {
        new MessageNoticeItemThread(this, notice).start();
        holder.activity.tempNotice = notice;
        Intent intent = new Intent(holder.context, MessageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MessageNotice", notice);
        intent.putExtras(bundle);
        holder.context.startActivity(intent);
    }
}
