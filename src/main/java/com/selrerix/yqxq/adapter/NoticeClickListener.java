/*
 * Opens MessageNoticeDetailActivity for one Notice, passed serialized under "Notice". It uses
 * NoticeAdapter's package-visible context to start the activity.
 */
package com.selrerix.yqxq.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrerix.yqxq.activity.MessageNoticeDetailActivity;
import com.selrerix.yqxq.model.Notice;

class NoticeClickListener implements View.OnClickListener {
		final NoticeAdapter adapter;
		private final Notice notice;

		NoticeClickListener(NoticeAdapter adapter, Notice notice) {
			this.adapter = adapter;
			this.notice = notice;
		}

		@Override
		public void onClick(View v) {
			Intent mIntent = new Intent(adapter.context,MessageNoticeDetailActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("Notice", notice);
			mIntent.putExtras(mBundle);
			adapter.context.startActivity(mIntent);
		}
	}
