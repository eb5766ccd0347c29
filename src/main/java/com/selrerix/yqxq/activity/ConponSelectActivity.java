/*
 * Lists the coupons passed in the "list" extra and marks the one passed as "mConpon" with a
 * checked radio image. CouponAdapter fills each row with the spend condition, applicable plans,
 * expiry, amount and minimum period, using a cached view holder. Row taps go to a
 * ConponItemClickListener built with the adapter and that row's coupon, and the confirm button
 * goes to a ConponConfirmListener built with this activity. selectedConpon is the shared state:
 * the adapter reads it on every bind to decide which row shows as checked.
 */
package com.selrerix.yqxq.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.ConPon;
import com.selrerix.yqxq.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券，点击某一行作为选中的项
 *
 */
public class ConponSelectActivity extends BaseActivity{
	private LinearLayout backLayout;
	private ListView listView;
	/**
	 * The empty list is replaced by the "list" extra in onCreate.
	 */
	private List<ConPon> conponList = new ArrayList<ConPon>(); // 传递过来的存储优惠券的结构体，用来显示优惠券
	
	private Button confirmButton; 
	
	private View.OnClickListener confirmListener = new ConponConfirmListener(this);
	
	ConPon selectedConpon ; // 当前选中的优惠券
	
	CouponAdapter adapter;
	
	public static final int REQUEST_SELECT = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_hastop);
		
		initViews();
		
		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new ConponCloseListener(this));
		
		Intent intent = getIntent();
		// The cast is unchecked, and a missing "list" extra leaves null here, which showCoupons
		// would then dereference.
		conponList = (List<ConPon>) intent.getSerializableExtra("list");
		// Must be present, because every row bind reads selectedConpon.ID.
		selectedConpon = (ConPon) intent.getSerializableExtra("mConpon");
		
		showCoupons();
		confirmButton.setOnClickListener(confirmListener);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_list);
		confirmButton = (Button) findViewById(R.id.button);
	}
	/**
	 * 加载优惠券列表数据
	 */
	public void showCoupons() {
	
		// With an empty list no adapter is set and the list view stays blank.
		if(conponList.size() > 0){
			adapter = new CouponAdapter(this, conponList);
			listView.setAdapter(adapter);	
		}
	}
	
	/**
	 * 优惠券列表适配器
	 *
	 */
	class CouponAdapter extends BaseAdapter{
		final ConponSelectActivity activity = ConponSelectActivity.this;
		private List<ConPon> items = new ArrayList<ConPon>();
		private Context context;
		/**
		 * Holds the last position passed to getItemId.
		 */
		int position;
		
		
		public CouponAdapter(Context context) {
			this.context = context;
		} 
		
		public CouponAdapter(Context context, List<ConPon> list) {
			this.context = context;
			this.items = list;
		}
		
		public void setItems(List<ConPon> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			this.position = position;
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View  getView(int position, View convertView, ViewGroup parent) {
			ConponSelectActivity.CouponViewHolder holder;
			ConPon conPon = items.get(position);
			// A new row is inflated once, its child views are looked up, and they are cached in
			// the tag; recycled rows reuse that holder.
			if (convertView == null) {
				convertView = ((LayoutInflater) context
						  .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						  .inflate(R.layout.conpon_item, null);
				holder = new ConponSelectActivity.CouponViewHolder();
				holder.conditionText = (TextView) convertView.findViewById(R.id.conditionTextView);
				holder.planTypeText = (TextView) convertView.findViewById(R.id.USE_PLANTYPE);
				holder.endDateText = (TextView) convertView.findViewById(R.id.END_DATETextView);
				holder.amountText = (TextView) convertView.findViewById(R.id.ACTIVITIES_AMOUNT);
				holder.periodText = (TextView) convertView.findViewById(R.id.USE_PLANPERIOD);
				holder.selectImage = (ImageView) convertView.findViewById(R.id.selectImageView);
				convertView.setTag(holder);
			} else {
				holder = (ConponSelectActivity.CouponViewHolder) convertView.getTag();
			}
			holder.conditionText
					.setText("满" + conPon.USE_MEET_AMOUNT + "元可用");
			
			String plan = conPon.USE_PLANTYPE;
			// USE_PLANTYPE is a comma-separated list: exactly four entries show the all-plans
			// text, otherwise each known code is replaced by its display name, for example
			// "NEWBIE_PLAN,SURPRISE_GUESS" becomes "新奇计划,奇猜计划".
			String[] planArray = plan.split(",");
			if(planArray.length==4){// 包含全部4个计划
				holder.planTypeText.setText("适用于所有计划");
			} else {
				plan = plan.replace("ICE_CREAM_PLAN","奇乐计划");
				plan = plan.replace("NEWBIE_PLAN","新奇计划");
				plan = plan.replace("SURPRISE_ENJOY","奇享计划");
				plan = plan.replace("SURPRISE_GUESS","奇猜计划");
				holder.planTypeText.setText("适用于：" + plan);
			}
			holder.endDateText.setText("有效期至：" + conPon.END_DATE);
			if (conPon.couponsType == 1) {// 现金券
				holder.amountText.setText("现金券：" + NumberUtils.padTwoDecimals(conPon.ACTIVITIES_AMOUNT) + "元");
			} else if (conPon.couponsType == 2) {// 加息券
				// The stored rate is multiplied by 100 so it displays as a percentage.
				holder.amountText.setText("加息券：" + NumberUtils.multiplyToString(conPon.ACTIVITIES_AMOUNT, 100.0) + "%");
			}

			
			if(selectedConpon.ID+"" != null || !"".equals(selectedConpon.ID+"")) {// 之前选中过优惠券。
				// IDs are compared with ==, and both branches set an image, so a recycled row
				// never keeps a stale check mark.
				if(selectedConpon.ID == conPon.ID) {// 当前项为选中的项
					holder.selectImage.setImageResource(R.drawable.radio_checked);
				} else{
					holder.selectImage
					.setImageResource(R.drawable.radio_unchecked);
				}
			}
			
			// A null or empty period is written back into the coupon as "0" before parsing: "6"
			// shows the 6-month text, and "0" hides the view.
			if (conPon.USE_PLANPERIOD == null || ("").equals(conPon.USE_PLANPERIOD)) conPon.USE_PLANPERIOD = "0";
			if (Integer.parseInt(conPon.USE_PLANPERIOD) > 0){
				holder.periodText.setVisibility(View.VISIBLE);
				holder.periodText.setText("投资满" + conPon.USE_PLANPERIOD + "个月及以上可用");
			}
			else
				holder.periodText.setVisibility(View.GONE);
			
			// A fresh listener is attached on every bind, so it always carries the coupon now
			// shown in this row.
			convertView.setOnClickListener(new ConponItemClickListener(this, conPon));

			return convertView;
		}

	}
	
	/**
	 * Holds the child views of one coupon row so that getView can skip findViewById on recycled
	 * rows.
	 */
	class CouponViewHolder {
		TextView conditionText, endDateText, amountText, periodText,planTypeText;
		ImageView selectImage;
	}
	
	
	
	
}
