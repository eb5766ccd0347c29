/*
 * Lists Notice entries as rows of creation date and title, built from message_notice_item with
 * recycled rows reused through a holder in the tag. Every bind hides the row's circle view and
 * attaches a NoticeClickListener. Through this adapter's context, that listener opens the detail
 * screen for the tapped notice.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.Notice;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter{
	
	private List<Notice> notices = new ArrayList<Notice>();
	/**
	 * Package-visible because NoticeClickListener reads it to start the detail activity.
	 */
	Context context;
	int lastPosition;
	public NoticeAdapter(Context context){
		this.context = context;
	}
	
	public NoticeAdapter(Context context,List<Notice> notices2){
		this.context = context;
		this.notices = notices2;
	}
	
	/**
	 * Only swaps the list reference; notifyDataSetChanged must follow for the rows to change.
	 */
	public void setNotices(List<Notice> notices2){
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
		lastPosition = position;
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final Notice notice = notices.get(position);
		NoticeViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.message_notice_item, null);
			viewHolder = new NoticeViewHolder();
			viewHolder.pubDate = (TextView) convertView.findViewById(R.id.PUB_DATE);
			viewHolder.title = (TextView) convertView.findViewById(R.id.TITLE);
			viewHolder.circleView = (View)convertView.findViewById(R.id.circleView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (NoticeViewHolder) convertView.getTag();
		}
		viewHolder.pubDate.setText(notice.CREATE_DATE);
		viewHolder.title.setText(notice.INFO_TITLE);
		// The circle view is set to GONE on every bind, and nothing here ever shows it.
		viewHolder.circleView.setVisibility(View.GONE);
		// Re-set on each bind so a recycled row opens the notice it now shows.
		convertView.setOnClickListener(new NoticeClickListener(this,notice));
		
		return convertView;
	}
	
	class NoticeViewHolder{
		TextView pubDate;
		TextView title;
		View circleView;
	}
}
