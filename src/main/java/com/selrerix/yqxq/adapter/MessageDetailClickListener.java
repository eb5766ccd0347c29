/*
 * Opens MessageDetailActivity for one MessageNotice, carrying it serialized under "MessageNotice".
 * It reaches the context through MessageNoticeAdapter's package-visible field, so this listener
 * must stay in that adapter's package.
 */
package com.selrerix.yqxq.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrerix.yqxq.activity.MessageDetailActivity;
import com.selrerix.yqxq.model.MessageNotice;

class MessageDetailClickListener implements View.OnClickListener {
		final MessageNoticeAdapter adapter;
		private final MessageNotice notice;

		MessageDetailClickListener(MessageNoticeAdapter adapter, MessageNotice notice) {
			this.adapter = adapter;
			this.notice = notice;
		}

		@Override
		public void onClick(View v) {
			Intent mIntent = new Intent(adapter.context,MessageDetailActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("MessageNotice", notice);
			mIntent.putExtras(mBundle);
			adapter.context.startActivity(mIntent);
		}
	}
