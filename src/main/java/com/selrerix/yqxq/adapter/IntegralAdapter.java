/*
 * Feeds a list widget with Integral entries, one row each showing a reason, a date and a signed
 * amount. The list comes from the constructor or setIntegrals, and getView binds the entry at each
 * position into a row inflated from fragment_invite_item. Recycled rows are reused through a view
 * holder kept in the row's tag.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.Integral;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends BaseAdapter{
	
	/**
	 * Starts empty, so getCount is 0 until a list is given. setIntegrals only swaps the reference,
	 * so notifyDataSetChanged must follow for the list to redraw, and a null list makes getCount
	 * throw.
	 */
	private List<Integral> integrals = new ArrayList<Integral>();
	private Context context;
	int lastPosition;
	public IntegralAdapter(Context context){
		this.context = context;
	}
	
	public IntegralAdapter(Context context,List<Integral> integrals2){
		this.context = context;
		this.integrals = integrals2;
	}
	
	public void setIntegrals(List<Integral> integrals2){
		this.integrals = integrals2;
	}

	@Override
	public int getCount() {
		return integrals.size();
	}

	@Override
	public Object getItem(int position) {
		return integrals.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, and the position last asked for is kept in
		// lastPosition.
		lastPosition = position;
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Integral integral = integrals.get(position);
		IntegralViewHolder viewHolder = null;
		// Only a fresh row is inflated and searched for its text views; a recycled row brings its
		// holder in its tag.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.fragment_invite_item, null);
			viewHolder = new IntegralViewHolder();
			viewHolder.date = (TextView) convertView.findViewById(R.id.textView2);//系统日期
			viewHolder.reason = (TextView) convertView.findViewById(R.id.textView1);//变化原因
			viewHolder.amount = (TextView) convertView.findViewById(R.id.textView3);//数量
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (IntegralViewHolder) convertView.getTag();
		}
		viewHolder.reason.setText(integral.reason);
		viewHolder.date.setText(integral.date);
		// An IN_OUT of "+" gives red text and any other value green, and the shown text is IN_OUT
		// joined to the amount, so "+" and "20" show "+20".
		if (integral.IN_OUT.equals("+")) {
			viewHolder.amount.setTextColor(context.getResources().getColor(R.color.red_color_main));
			viewHolder.amount.setText(integral.IN_OUT + integral.integral);
		}else {
			viewHolder.amount.setTextColor(context.getResources().getColor(R.color.green_1));
			viewHolder.amount.setText(integral.IN_OUT + integral.integral);
		}
		return convertView;
	}
	
	/**
	 * Holds one row's three text views, so each is found once per inflated row.
	 */
	class IntegralViewHolder{
		TextView reason;
		TextView date;
		TextView amount;
	}
}
