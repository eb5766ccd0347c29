/*
 * Lists the user's shipping addresses and lets the user add, edit, delete or pick one. onCreate
 * starts a background load whose messages go to ShippingAddressListHandler. showAddresses then
 * binds the shared addresses list to an AddressAdapter. The edit toggle flips editMode, and the
 * rows read that flag each time they are bound. Adding an address opens
 * ShippingPlusAddressActivity with request code 34, and the full list it returns replaces the
 * shown one. When opened with key "buyQiEnjoySuccess", a footer is added that leads to
 * proceedNext.
 */
package com.selrerix.yqxq.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.model.PurchaseCust;
import com.selrerix.yqxq.model.ShippingAddress;
import com.selrerix.yqxq.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout backButton;
	/**
	 * Read by getView on every bind. When true, rows show the edit and delete controls instead of
	 * the default marker.
	 */
	public boolean editMode = false;
	AddressAdapter adapter;
	/**
	 * Replaced by the intent's "key" extra in readIntent, which may leave it null.
	 */
	private String key = "";
	ListView addressListView;
	LinearLayout footerView;
	private RelativeLayout addAddressLayout;
	/**
	 * Set during getView to the row being bound whose isDefault is "0". Only rows that have
	 * actually been drawn can set it.
	 */
	ShippingAddress defaultAddress;
	RelativeLayout loadingLayout;
	PurchaseCust purchaseCust = new PurchaseCust();
	private String flag;
	/**
	 * The same list object is handed to the adapter, so changing it in place and calling
	 * notifyDataSetChanged updates the rows.
	 */
	List<ShippingAddress> addresses = new ArrayList<ShippingAddress>();
	TextView editButton;
	private IceCreamPlan iceCreamPlan;
	/**
	 * Receives the results of the background load started by loadAddresses.
	 */
	Handler handler = new ShippingAddressListHandler(this);
	/**
	 * A single listener is shared by every footer this screen adds.
	 */
	private View.OnClickListener footerClickListener = new ShippingAddressSubmitListener(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shipping);
		initViews();
		backButton = (LinearLayout)findViewById(R.id.btnBack);
		backButton.setOnClickListener(new ShippingAddressBackListener(this));
		// The load runs on its own thread. The intent extras are read only after it has started.
		loadAddresses();
		readIntent();
		editButton.setOnClickListener(new ShippingAddressToggleListener(this));
		addAddressLayout.setOnClickListener(this);
	}

	// 初始化views
	private void initViews() {
		addressListView = (ListView)findViewById(R.id.lv_list);
		editButton = (TextView)findViewById(R.id.editTextView);
		addAddressLayout = (RelativeLayout)findViewById(R.id.plusAddressLayout);
		loadingLayout = (RelativeLayout)findViewById(R.id.loading);
	}

	// 启动来源
	private void readIntent() {
		Intent intent = this.getIntent();
		key = intent.getStringExtra("key");
		flag = (String)intent.getSerializableExtra("flag");
		purchaseCust = (PurchaseCust)intent.getSerializableExtra("mPurchaseCust");
		iceCreamPlan = (IceCreamPlan)intent.getSerializableExtra("iceCreamPlan");
	}
	
	// 拉取列表
	private void loadAddresses() {
		// Without a network only a toast is shown, and the list stays empty.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络连接失败，请检查您的网络");
		} else {
			new ShippingAddressRefreshThread(this).start();
		}
	}
	
	// 列表有数据启动……
	public void showAddresses() {
		// With no addresses nothing is bound and no adapter is set.
		if (addresses.size() > 0) {
			footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shipping_footer,null);
			// The footer is attached only when the screen was opened with key "buyQiEnjoySuccess".
			if(key!=null&&!"".equals(key)&&key.equals("buyQiEnjoySuccess")) {
				footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shipping_footer,null);
				addressListView.addFooterView(footerView, null, true);
				footerView.setOnClickListener(footerClickListener);
			}
			// The first call creates the adapter over the shared list. Later calls only notify it
			// of changes.
			if(adapter==null) {
				adapter = new AddressAdapter(this, addresses);
				addressListView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	
	// 创建列表适配
	class AddressAdapter extends BaseAdapter{
		/**
		 * The enclosing activity, so rows can reach its state.
		 */
		final ShippingAddressActivity activity = ShippingAddressActivity.this;
		/**
		 * Starts as an empty list, so getCount works with the one-argument constructor before
		 * setAddresses is called.
		 */
		private List<ShippingAddress> addresses = new ArrayList<ShippingAddress>();
		private Context context;
		/**
		 * Holds the last position passed to getItemId.
		 */
		int lastPosition;
		
		public AddressAdapter(Context context) {
			this.context = context;
		}

		public AddressAdapter(Context context, List<ShippingAddress> addresses) {
			this.context = context;
			this.addresses = addresses;
		}

		public void setAddresses(List<ShippingAddress> data) {
			this.addresses = data;
		}

		@Override
		public int getCount() {
			return addresses.size();
		}

		@Override
		public Object getItem(int position) {
			return addresses.get(position);
		}

		@Override
		public long getItemId(int position) {
			lastPosition = position;
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ShippingAddress item = addresses.get(position);
			AddressViewHolder viewHolder = null;
			// A recycled row reuses its cached holder, so findViewById runs only when a row is
			// first inflated.
			if(convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.shipping_address_item, null);
				viewHolder = new AddressViewHolder();
				viewHolder.idText = (TextView) convertView.findViewById(R.id.id);
				viewHolder.addressText = (TextView) convertView.findViewById(R.id.addressTextView);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.nameTextView);
				viewHolder.phoneText = (TextView) convertView.findViewById(R.id.phoneTextView);
				viewHolder.defaultImage = (ImageView) convertView.findViewById(R.id.defaultImg);
				viewHolder.editImage = (ImageView) convertView.findViewById(R.id.editImg);
				viewHolder.deleteImage = (ImageView) convertView.findViewById(R.id.deleteImg);
				viewHolder.editLayout = (LinearLayout) convertView.findViewById(R.id.editLayout);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (AddressViewHolder)convertView.getTag(); // 取出ViewHolder对象
			}
			viewHolder.idText.setText(item.id);
			viewHolder.addressText.setText(item.address);
			viewHolder.nameText.setText(item.name);
			viewHolder.phoneText.setText(item.phone);
			// Edit mode hides the default marker on every row, whatever its isDefault value.
			if(editMode) {
				viewHolder.editLayout.setVisibility(View.VISIBLE);
				viewHolder.defaultImage.setVisibility(View.GONE);
			}else{
				// isDefault "0" marks the default address. A null isDefault would throw here.
				if(item.isDefault.equals("0")) {
					viewHolder.defaultImage.setVisibility(View.VISIBLE);
					viewHolder.editLayout.setVisibility(View.GONE);
					defaultAddress = item;
				}else{
					viewHolder.defaultImage.setVisibility(View.GONE);
					viewHolder.editLayout.setVisibility(View.GONE);
				}
			}

			// New listeners are made on each bind because a recycled view may now show a different
			// address.
			convertView.setOnClickListener(new AddressUpdateClickListener(this, item));
			viewHolder.deleteImage.setOnClickListener(new AddressDeleteClickListener(this, item));
			viewHolder.editImage.setOnClickListener(new AddressEditClickListener(this, item));
	        return convertView;
		}
	}
	
	class AddressViewHolder {
		TextView idText;
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        ImageView defaultImage;
        ImageView editImage;
        ImageView deleteImage;
        LinearLayout editLayout;
    }
	
	// 继续购买提交数据
	final void proceedNext() {
		// The flag "invest" only confirms with a toast. Any other flag, including none, opens
		// BuySuccessActivity with the purchase and plan from the intent.
		if(flag!=null&&!"".equals(flag)&&flag.equals("invest")){
			showToast("配送地址填写完成");
		}else {
			Intent intent1 = new Intent(this, BuySuccessActivity.class);
			intent1.putExtra("mPurchaseCust", purchaseCust);
			intent1.putExtra("iceCreamPlan", iceCreamPlan);
			startActivity(intent1);
			
		}
        finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.plusAddressLayout:
			// The limit is six addresses: with six the add screen is refused with a toast, with
			// five it opens.
			if(addresses.size()==6){
				message = getResources().getString(R.string.address);
				showToast(message);
			}else{
				Intent shippingIntent = new Intent(this,ShippingPlusAddressActivity.class);
				shippingIntent.putExtra("flag", "add");
				// Request code 34 is matched in onActivityResult.
				this.startActivityForResult(shippingIntent, 34);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer to request 34 is used. Its extra "flag" holds the complete,
		// updated address list.
		if (requestCode == 34 && resultCode == RESULT_OK) {
			// Leaving edit mode here keeps the button label and the rows' state in step.
			editMode = false;
			editButton.setText("编辑");
			// The result intent is expected to carry the list; a null data or list would throw.
			List<ShippingAddress> addressList = (List<ShippingAddress>) data.getSerializableExtra("flag");
			addresses.clear();
			addresses.addAll(addressList);
			// The footer and adapter are touched only when the returned list has at least one
			// address.
			if(addresses.size() > 0) {
				// The footer count check stops a second footer being added when one is already
				// there.
				if(key!=null&&!"".equals(key)&&key.equals("buyQiEnjoySuccess") && addressListView.getFooterViewsCount() == 0) {
					footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shipping_footer,null);
					addressListView.addFooterView(footerView, null, true);
					footerView.setOnClickListener(footerClickListener);
				}
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}else{
					adapter = new AddressAdapter(this, addresses);
					addressListView.setAdapter(adapter);
				}
			}
		}
	}
	
}
