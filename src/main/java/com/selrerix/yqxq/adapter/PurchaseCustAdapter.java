/*
 * Lists a user's PurchaseCust holdings. Each row shows a 1-based index, income, plan name, join
 * date, amount, rate, end date and period, plus an action button chosen by the holding's FLAG.
 * getView reuses recycled rows through a holder in the tag and re-sets every field on each bind.
 * It attaches one of four click listeners, each of which reads this adapter's context to open the
 * matching screen for that holding.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.PurchaseCust;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseCustAdapter extends BaseAdapter{
	
	private List<PurchaseCust> purchaseCusts = new ArrayList<PurchaseCust>();
	/**
	 * Package-visible because the four PurchaseCust click listeners read it to start activities.
	 */
	Context context;
	int lastPosition;
	public PurchaseCustAdapter(Context context){
		this.context = context;
	}
	
	public PurchaseCustAdapter(Context context,List<PurchaseCust> purchaseCusts2){
		this.context = context;
		this.purchaseCusts = purchaseCusts2;
	}
	
	public void setPurchaseCusts(List<PurchaseCust> purchaseCusts2){
		this.purchaseCusts = purchaseCusts2;
	}

	@Override
	public int getCount() {
		return purchaseCusts.size();
	}

	@Override
	public Object getItem(int position) {
		return purchaseCusts.get(position);
	}

	@Override
	public long getItemId(int position) {
		lastPosition = position;
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Final so it can be handed to the click listener built for this row.
		final PurchaseCust cust = purchaseCusts.get(position);
		PurchaseCustViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.qicai_purchase_custid_item, null);
			viewHolder = new PurchaseCustViewHolder();
			viewHolder.index = (TextView) convertView.findViewById(R.id.num);//编号
			viewHolder.income = (TextView) convertView.findViewById(R.id.INCOME_AMOUNT);//实际收益
			viewHolder.planName = (TextView) convertView.findViewById(R.id.PLAN_NAME);//计划名称
			viewHolder.joinTime = (TextView) convertView.findViewById(R.id.JOIN_TIME);//加入时间
			viewHolder.joinMoney = (TextView) convertView.findViewById(R.id.JOIN_MONEY);//投资金额
			viewHolder.planRate = (TextView) convertView.findViewById(R.id.PLAN_RATE);//期望收益
			viewHolder.endTime = (TextView) convertView.findViewById(R.id.END_TIME);//到期日期
			viewHolder.periodLock = (TextView) convertView.findViewById(R.id.PERIOD_LOCK);//周期
			viewHolder.moreLayout = convertView.findViewById(R.id.more_layout);
			viewHolder.operate = (TextView) convertView.findViewById(R.id.operate);//答题/地址
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (PurchaseCustViewHolder) convertView.getTag();
		}
		// Shows position plus one, so the first row reads "1".
		viewHolder.index.setText((position + 1) + "");
		// A null or empty INCOME_AMOUNT shows "0.00元"; otherwise the stored text is shown
		// unchanged, with no suffix added.
		if (cust.INCOME_AMOUNT != null && !"".equals(cust.INCOME_AMOUNT)) {
			viewHolder.income.setText(cust.INCOME_AMOUNT);
		}else {
			viewHolder.income.setText("0.00元");
		}
		viewHolder.joinTime.setText(cust.START_DATE);
		// JOIN_MONEY gets a 元 suffix, and PERIOD_LOCK gets 个月 below, so a period of 6 shows "6个月".
		viewHolder.joinMoney.setText(cust.JOIN_MONEY+"元");
		viewHolder.planName.setText(cust.PLAN_NAME);
		// PLAN_RATE is multiplied by 100 through NumberUtils.multiplyToString and given a percent
		// sign, so a stored fraction such as 0.08 reads as a percentage.
		viewHolder.planRate.setText(NumberUtils.multiplyToString(cust.PLAN_RATE, 100.0)+"%");
		viewHolder.endTime.setText(cust.END_TIME);
		viewHolder.periodLock.setText(cust.PERIOD_LOCK+"个月");
		// Set on every bind from isShow, so a recycled row does not keep the previous holding's
		// expanded state.
		viewHolder.moreLayout.setVisibility(cust.isShow() ? View.VISIBLE : View.GONE);
		// 奇猜 and 奇享 rows offer the step their FLAG still needs, or its outcome
		viewHolder.operate.setVisibility(View.VISIBLE);
		// FLAG is checked against four AppConstants values in turn, and each match sets the button
		// label and its listener. The visibility reset just above is needed because a recycled row
		// may have been hidden by the last branch.
		if (AppConstants.ANSWER_NOT_ANSWERED.equals(cust.FLAG)) {
			viewHolder.operate.setText("去答题");
			viewHolder.operate.setOnClickListener(new InvestClickListener(this, cust));
		} else if (AppConstants.ANSWER_ANSWERED.equals(cust.FLAG)) {
			viewHolder.operate.setText("答题结果");
			viewHolder.operate.setOnClickListener(new QiGuessAnswerResultClickListener(this, cust));
		} else if (AppConstants.ADDRESS_NOT_ADDED.equals(cust.FLAG)) {
			viewHolder.operate.setText("填写收货地址");
			viewHolder.operate.setOnClickListener(new ShippingAddressClickListener(this, cust));
		} else if (AppConstants.ADDRESS_ADDED.equals(cust.FLAG)) {
			viewHolder.operate.setText("查看物流");
			viewHolder.operate.setOnClickListener(new ShippingAddressDetailClickListener(this, cust));
		} else {
			// A FLAG matching none of the four hides the button.
			viewHolder.operate.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	class PurchaseCustViewHolder{
		TextView index;
		TextView income;
		TextView planName;
		TextView joinTime;
		TextView joinMoney;
		TextView planRate;
		TextView endTime;
		TextView periodLock;
		View moreLayout;
		TextView operate;
	}
}
