/*
 * Bank card list with an edit toggle and an add entry. Loading runs in
 * BillBankCardActivity1LoadThread, and showBankCardList fills the ListView. Tapping bankCardLayout
 * opens BillbankAddActivity with flag add under request code 35. onActivityResult replaces the
 * shown cards with the list that screen returns. BankCardListAdapter draws each Bank in a recycled
 * row with bank name, card number and a default-card icon.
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
import com.selrerix.yqxq.model.Bank;
import com.selrerix.yqxq.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class BillBankCardActivity1 extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout backButton;
	private ListView bankList;
	RelativeLayout loadingLayout;
	private RelativeLayout bankCardLayout;
	BankCardListAdapter bankAdapter;
	List<Bank> banks;
	Handler loadHandler = new BillBankCardActivity1Handler(this);
	
	TextView editTextView;
	/**
	 * Reset to false, with the toggle label set back, whenever an add returns successfully.
	 */
	public boolean isEditMode = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_bankcard1);
		bindViews();
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new BillBankCardActivity1BackListener(this));  
		editTextView.setOnClickListener(new BillBankCardActivity1ToggleListener(this));
		loadBankCards();
		bankCardLayout.setOnClickListener(this);
	}
	
	private void bindViews(){
		bankList = (ListView) findViewById(R.id.lv_list);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		bankCardLayout = (RelativeLayout) findViewById(R.id.bankCardLayout);
		editTextView = (TextView) findViewById(R.id.editTextView);
	}
	
	private void loadBankCards(){
		
        if(!NetworkUtil.isNetworkAvailable(this)){
        	showToast("网络连接失败，请检查您的网络");
        	return;
        }
        new BillBankCardActivity1LoadThread(this).start();
	}
	
	public void showBankCardList(){
	    if(banks.size() > 0){
	    	bankAdapter = new BankCardListAdapter(this, banks);
	    	bankList.setAdapter(bankAdapter);
	    }
    }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		  case R.id.bankCardLayout:
			  // The add screen is refused only when exactly six cards are loaded; any other count,
			  // or no list yet, opens it.
			  if(banks!=null && banks.size()==6)
			  {
				  message = getResources().getString(R.string.card6);
				  showToast(message);
			  }
			  else
			  {
				  Intent intent=new Intent(this,BillbankAddActivity.class);
				  intent.putExtra("flag","add");
				  startActivityForResult(intent, 35);
			  }
			  break;
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 35 with RESULT_OK carries the full card list under the extra key flag. Clearing
		// and refilling banks in place keeps the list object the adapter was built over, so
		// notifyDataSetChanged is enough. An adapter is created here if none exists yet; an empty
		// result makes no adapter call.
		if(requestCode==35 && resultCode == RESULT_OK){// 返回添加银行卡的结果	
			isEditMode = false;
			editTextView.setText("编辑");
			List<Bank> bankCardList = (List<Bank>)data.getSerializableExtra("flag");
			if(banks==null) banks = new ArrayList<Bank>();
			banks.clear();
			banks.addAll(bankCardList);
			if(banks.size() > 0){
		    	if(bankAdapter!=null)
		    	{
		    		bankAdapter.notifyDataSetChanged();
		    	}
		    	else
		    	{
		    		bankAdapter = new BankCardListAdapter(this, banks);
		        	bankList.setAdapter(bankAdapter);
		    	}
		    }
		}
	}
	
	
	/**
	 * Keeps the list reference it is given, not a copy, so changes to that list appear after
	 * notifyDataSetChanged. setBanks swaps the reference without notifying.
	 */
	public class BankCardListAdapter extends BaseAdapter{
		
		int lastPosition;
		
		private Context context;
		
		private List<Bank> banks = new ArrayList<Bank>();

		public BankCardListAdapter(Context context) {
			this.context = context;
		}
		
		public BankCardListAdapter(Context context, List<Bank> banks) {
			this.context = context;
			this.banks = banks;
		}
		
		public void setBanks(List<Bank> value)
		{
		    this.banks= value;
		}

		@Override
		public int getCount() {
			return banks.size();
		}

		@Override
		public Object getItem( int position) {
			return (Bank)banks.get(position);
		}

		@Override
		public long getItemId( int position) {
			// Records the last position asked for; the id is the position itself.
			lastPosition = position;
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView( int position,View convertView, ViewGroup parent) {
			Bank bank = banks.get(position);
			ViewHolder viewHolder = null;
			// Each row is inflated once and reused through its ViewHolder tag. Because the parent
			// passed is null, the root layout params from the row XML are not applied.
			if(convertView == null){
				convertView = ( (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ).inflate(R.layout.bill_bankcard_item, null);
				viewHolder = new ViewHolder();
				
				viewHolder.bankView = (TextView) convertView.findViewById(R.id.bank);
				viewHolder.cardNumView = (TextView) convertView.findViewById(R.id.cardNum);
				viewHolder.defaultIcon = (ImageView) convertView.findViewById(R.id.isdefault);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			viewHolder.bankView.setText(bank.bankName);
			viewHolder.cardNumView.setText(bank.cardNum);
			//显示默认银行卡图标
			if(bank.isdefault.equals("Y")){
				viewHolder.defaultIcon.setVisibility(android.view.View.VISIBLE);
			}else{
				viewHolder.defaultIcon.setVisibility(android.view.View.GONE);
			}
			return convertView;
		}
	}
	
	class ViewHolder{
		TextView nameView;
		TextView bankView;
		TextView cardNumView;
		ImageView defaultIcon;
	}
}
