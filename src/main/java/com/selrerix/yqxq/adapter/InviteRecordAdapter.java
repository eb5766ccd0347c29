/*
 * Feeds a list widget with InviteRecord entries, one row per record showing invite date, user name
 * and money. Records come from the constructor or setInviteRecords, and getView binds each one
 * into a fragment_invite_item row, reusing recycled rows through a holder stored in the row's tag.
 * The layout's textView1, textView2 and textView3 hold name, date and money.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.InviteRecord;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordAdapter extends BaseAdapter{
	
	/**
	 * Empty at first, so nothing shows until records are set. setInviteRecords replaces the
	 * reference, and notifyDataSetChanged must follow for a redraw.
	 */
	private List<InviteRecord> records = new ArrayList<InviteRecord>();
	private Context context;
	int lastPosition;
	public InviteRecordAdapter(Context context){
		this.context = context;
	}
	
	public InviteRecordAdapter(Context context,List<InviteRecord> records2){
		this.context = context;
		this.records = records2;
	}
	
	public void setInviteRecords(List<InviteRecord> records2){
		this.records = records2;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position as id and remembers it in lastPosition.
		lastPosition = position;
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteRecord record = records.get(position);
		InviteRecordViewHolder viewHolder = null;
		// The three text views are looked up only when a row is first inflated.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.fragment_invite_item, null);
			viewHolder = new InviteRecordViewHolder();
			viewHolder.inviteDate = (TextView) convertView.findViewById(R.id.textView2);//邀请日期
			viewHolder.userName = (TextView) convertView.findViewById(R.id.textView1);//用户名
			viewHolder.money = (TextView) convertView.findViewById(R.id.textView3);//金额
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (InviteRecordViewHolder) convertView.getTag();
		}
		viewHolder.inviteDate.setText(record.inviteDate);
		viewHolder.userName.setText(record.USER_NAME);
		// A null or empty money shows "0" in grey; otherwise it shows red with a plus, so "15"
		// shows "+15". Both branches set colour and text, so a reused row never keeps the previous
		// record's colour.
		if (record.money == null || "".equals(record.money)) {
			viewHolder.money.setText("0");
			viewHolder.money.setTextColor(context.getResources().getColor(R.color.text_grey));
		}else {
			viewHolder.money.setTextColor(context.getResources().getColor(R.color.red_color_main));
			viewHolder.money.setText("+" + record.money);
		}
		return convertView;
	}
	
	class InviteRecordViewHolder{
		TextView inviteDate;
		TextView userName;
		TextView money;
	}
}
