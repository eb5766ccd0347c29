/*
 * Lists the user's bank cards. onCreate binds the views and, when the network is up, starts
 * BillBankCardLoadThread. showBankCards then shows either an adapter-backed list with the
 * bangdingcard2 tip, or only the bangdingcard tip when the list is empty.
 */
package com.selrerix.yqxq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.BankCardAdapter;
import com.selrerix.yqxq.model.Bank;
import com.selrerix.yqxq.util.NetworkUtil;

import java.util.List;

public class BillBankCardActivity extends BaseActivity {
	
	private LinearLayout backButton;
	private ListView bankList;
	private TextView tipText;
	RelativeLayout loadingLayout;
	BankCardAdapter bankAdapter;
	List<Bank> banks;
	Handler loadHandler = new BillBankCardHandler(this);;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_bankcard);
		bindViews();
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new BillBankCardBackListener(this));
		loadBankCards();
	}
	
	private void bindViews(){
		bankList = (ListView) findViewById(R.id.lv_list);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		tipText = (TextView) findViewById(R.id.tishiTextView);
	}
	
	private void loadBankCards(){
		
        // Without a network, only a toast is shown and nothing is loaded.
        if(!NetworkUtil.isNetworkAvailable(this)){
        	showToast("网络连接失败，请检查您的网络");
        	return;
        }
		new BillBankCardLoadThread(this).start();
	}
	
	public void showBankCards(){
	    // banks must already be set when this runs; a null list throws here.
	    if(banks.size() > 0){
	    	message = activityContext.getResources().getString(R.string.bangdingcard2);
		    tipText.setText(message);
	    	bankAdapter = new BankCardAdapter(this, banks);
	    	bankList.setAdapter(bankAdapter);
	    }
	    else
	    {
	    	message = activityContext.getResources().getString(R.string.bangdingcard);
		    tipText.setText(message);
	    }

    }
}
