/*
 * Shows a list of Payment entries, each row giving date, name, number and money from
 * fragment_invest_gather_item. getView inflates a row only when none is recycled and keeps its
 * text views in a holder set as the row's tag. The date is reformatted through DateUtils, while
 * the other fields are shown as stored.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.Payment;
import com.selrerix.yqxq.util.DateUtils;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Must not be null, since getCount reads its size. getPayments returns this same reference, so
	 * edits through it show after notifyDataSetChanged.
	 */
	private List<Payment> payments;
	/**
	 * Overwritten on each getView, so it only ever holds the holder of the row last bound.
	 */
	PaymentViewHolder holder;
	boolean editable = false;
	public PaymentAdapter(Context context, List<Payment> payments) {
		this.context = context;
		this.payments = payments;
	}
	
	public List<Payment> getPayments() {
		return payments;
	}

	public void setPayments(List<Payment> payments) {
		this.payments = payments;
	}

	@Override
	public int getCount() {
		return payments.size();
	}

	@Override
	public Object getItem(int i) {
		return payments.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Ids are positions, so they change whenever the list is reordered.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		Payment _payment = payments.get(i);
		
		if(view==null){
			view = View.inflate(context, R.layout.fragment_invest_gather_item, null);
			holder = new PaymentViewHolder();
			holder.date=(TextView) view.findViewById(R.id.date);
			holder.name=(TextView) view.findViewById(R.id.name);
			holder.number=(TextView) view.findViewById(R.id.number);
			holder.money=(TextView) view.findViewById(R.id.money);
			view.setTag(holder);
		}else{
			holder = (PaymentViewHolder) view.getTag();
		}
		// The raw date goes through DateUtils.formatNextSecondDate, and name, number and money are
		// shown as stored.
		holder.date.setText(DateUtils.formatNextSecondDate(_payment.date));
		holder.name.setText(_payment.name);
		holder.number.setText(_payment.number);
		holder.money.setText(_payment.money);
		return view;
	}
	class PaymentViewHolder{
		TextView date;
		TextView name;
		TextView number;
		TextView money;
	}
}
