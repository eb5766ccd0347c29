/*
 * Lists MessageNotice entries, each row showing publish date, content and title from the
 * message_item layout. getView binds the notice at a position, reuses recycled rows through a
 * holder in the row's tag, and attaches a MessageDetailClickListener. That listener reads this
 * adapter's context to open the detail screen for the tapped notice.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.MessageNotice;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeAdapter extends BaseAdapter{
	
	private List<MessageNotice> notices = new ArrayList<MessageNotice>();
	/**
	 * Package-visible because MessageDetailClickListener reads it to start the detail activity.
	 */
	Context context;
	int lastPosition;
	public MessageNoticeAdapter(Context context){
		this.context = context;
	}
	
	public MessageNoticeAdapter(Context context,List<MessageNotice> notices2){
		this.context = context;
		this.notices = notices2;
	}
	
	public void setMessageNotices(List<MessageNotice> notices2){
		this.notices = notices2;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, and the last one asked for is kept in lastPosition.
		lastPosition = position;
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final MessageNotice notice = notices.get(position);
		MessageNoticeViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.message_item, null);
			viewHolder = new MessageNoticeViewHolder();
			viewHolder.pubDate = (TextView) convertView.findViewById(R.id.PUB_DATE);
			viewHolder.content = (TextView) convertView.findViewById(R.id.CONTENT);
			viewHolder.title = (TextView) convertView.findViewById(R.id.TITLE);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (MessageNoticeViewHolder) convertView.getTag();
		}
		viewHolder.pubDate.setText(notice.PUB_DATE);
		viewHolder.content.setText(notice.CONTENT);
		viewHolder.title.setText(notice.TITLE);
		
		// A new listener is set on every bind, not only on inflation, so a recycled row opens the
		// notice now shown in it rather than the one it first held.
		convertView.setOnClickListener(new MessageDetailClickListener(this,notice));
		
		return convertView;
	}
	
	/**
	 * Caches the row's three text views so they are looked up once per inflated row.
	 */
	class MessageNoticeViewHolder{
		TextView pubDate;
		TextView content;
		TextView title;
	}
}
