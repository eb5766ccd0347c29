/*
 * Lists Point entries, each row showing creation date, product name and status. It uses the same
 * fragment_invite_item layout as the integral and invite lists: textView1 holds product name,
 * textView2 the date and textView3 the status. Recycled rows are reused through a holder in the
 * tag.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.Point;

import java.util.ArrayList;
import java.util.List;

public class PointAdapter extends BaseAdapter{
	
	/**
	 * Empty until a list is passed in, so getCount starts at 0. setPoints swaps the reference, and
	 * notifyDataSetChanged must follow.
	 */
	private List<Point> points = new ArrayList<Point>();
	private Context context;
	int lastPosition;
	public PointAdapter(Context context){
		this.context = context;
	}
	
	public PointAdapter(Context context,List<Point> points2){
		this.context = context;
		this.points = points2;
	}
	
	public void setPoints(List<Point> points2){
		this.points = points2;
	}

	@Override
	public int getCount() {
		return points.size();
	}

	@Override
	public Object getItem(int position) {
		return points.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position as id and keeps it in lastPosition.
		lastPosition = position;
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Point point = points.get(position);
		PointViewHolder viewHolder = null;
		// Inflation and view lookup happen only for a new row.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.fragment_invite_item, null);
			viewHolder = new PointViewHolder();
			viewHolder.createDate = (TextView) convertView.findViewById(R.id.textView2);//创建日期
			viewHolder.productName = (TextView) convertView.findViewById(R.id.textView1);//产品名称
			viewHolder.status = (TextView) convertView.findViewById(R.id.textView3);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (PointViewHolder) convertView.getTag();
		}
		viewHolder.createDate.setText(point.CREATE_DATE);
		viewHolder.productName.setText(point.PRODUCT_NAME);
		// Status is shown as stored, with no colour change by value.
		viewHolder.status.setText(point.STATUS);
		return convertView;
	}
	
	class PointViewHolder{
		TextView createDate;
		TextView productName;
		TextView status;
	}
}
