/*
 * Recharges through a bound bank card. onResume checks the login state and the network, then
 * starts FundRechargeFuyouQueryThread. loadBankInfo takes the first entry of
 * withDrawInfo.bankLists into selectedBank, and showBankAndBalance displays the balance and that
 * card. submitRecharge requires a bank id, an ID card number, an amount of at least 2 and network
 * access before it shows the loading layout and starts FundRechargeFuyouEmptyThread.
 * startFuyouRecharge opens FuyouRechargeActivity with a serialized Recharge for a result, and
 * onActivityResult closes this screen on codes 2 and 3. The listeners, the handler and the threads
 * receive this activity and share its fields.
 */
package com.selrerix.yqxq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fraudmetrix.android.FMAgent;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.dialog.DialogHelper;
import com.selrerix.yqxq.model.Bank;
import com.selrerix.yqxq.model.Recharge;
import com.selrerix.yqxq.model.WithDraw;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.NetworkUtil;

@SuppressLint("NewApi")
public class FundRechargeActivity_fuyou extends BaseActivity implements DialogHelper.Callback{
	private LinearLayout backLayout;
	TextView balanceText;
	private TextView rechargeHistoryText;
	RelativeLayout loadingLayout;
	EditText rechargeMoneyEdit;
	private Button rechargeButton;
	DialogHelper dialogManager = new DialogHelper();	
	WithDraw withDrawInfo=new WithDraw();
	private static final int REQUEST_CODE = 1;
	private TextView bankText;
	/**
	 * submitRecharge proceeds only while this holds a non-null, non-empty id, which loadBankInfo
	 * takes from the bank list.
	 */
	private Bank selectedBank=new Bank();
	
	private View.OnClickListener rechargeClickListener=new FundRechargeFuyouSubmitListener(this);
	private View.OnClickListener historyClickListener=new FundRechargeFuyouHistoryListener(this);
	Handler handler=new FundRechargeFuyouHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_recharge);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		dialogManager.setCallback(this);
		initViews();
		backLayout=(LinearLayout)findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new FundRechargeFuyouBackListener(this));
		initRechargeInput();
		rechargeButton.setOnClickListener(rechargeClickListener);
		rechargeHistoryText.setOnClickListener(historyClickListener);
		
	}

	private void initRechargeInput() {
		rechargeMoneyEdit.setHint("请输入充值金额");
		rechargeMoneyEdit.setText("");
	}

	private void initViews() {
		balanceText=(TextView)findViewById(R.id.balanceTextView);
		rechargeHistoryText=(TextView)findViewById(R.id.rechargeHistoryTextView);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		rechargeMoneyEdit=(EditText)findViewById(R.id.rechargeMoneyEditText);
		rechargeButton=(Button)findViewById(R.id.rechargeBtn);
		bankText=(TextView)findViewById(R.id.bankTextView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshAccount();
	} 
	
	public void refreshAccount(){
		if(!AppContext.getInstance().isActive()){
    		startActivity(new Intent(this, LoginActivity.class));
    		return;
		} 
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络连接失败，请检查您的网络");
			return;
		}
		loadingLayout.setVisibility(View.GONE);
		new FundRechargeFuyouQueryThread(this).start();
	}
	
	final void submitRecharge(){
		// With no bank id only a toast is shown, and the identity check and the amount are never
		// examined.
		if(!(selectedBank.id==null||"".equals(selectedBank.id))){
			if (ServerApi.loginCustInfo.idCardNo == null
					|| "".equals(ServerApi.loginCustInfo.idCardNo)) {
				String cancleText = activityContext.getResources()
						.getString(R.string.renz);
				dialogManager.showConfirmDialog(FundRechargeActivity_fuyou.this,
						cancleText, "去认证", "取消");
			} else {
				// Unlike FundRechargeActivity, this screen does not clear the field, so a rejected
				// amount stays visible for correction.
				String rechargeAmount = rechargeMoneyEdit.getText().toString();
				if (rechargeAmount == null||"".equals(rechargeAmount)) {
					showToast("请输入充值金额");
				} else if (isBelowMinimum(rechargeAmount)){
					showToast("至少充值2元");
				} else if (!NetworkUtil.isNetworkAvailable(this)) {
					showToast("网络连接失败，请检查您的网络");
				} else {
					AppConstants.lastMessage= FMAgent.a();
					loadingLayout.setVisibility(View.VISIBLE);
					// The amount text is not passed to the thread; only the activity is.
					new FundRechargeFuyouEmptyThread(this)
							.start();
				}
			}
		}else{
			showToast("请在pc端绑定银行卡");
		}
	}

	/**
	 * Returns true for any value under 2 and for any text Double.parseDouble rejects, so callers
	 * need no separate format check.
	 */
	private boolean isBelowMinimum(String amount) {
		try {
			return Double.parseDouble(amount) < 2;
		} catch (NumberFormatException e) {
			return true;
		}
	}


	@Override
	public void onConfirm() {
		startActivity(new Intent(this, CertificationActivity.class));
	}

	final void loadBankInfo(){
		// Only the first bank is used. With a null or empty list, selectedBank is left unchanged,
		// so an earlier selection survives a refresh that returns no banks.
		if (withDrawInfo.bankLists != null && withDrawInfo.bankLists.size() != 0) {
			selectedBank = withDrawInfo.bankLists.get(0);
		}
	}
	/**
	 * Call this after loadBankInfo so that selectedBank matches the list being shown.
	 */
	final void showBankAndBalance() {
		balanceText.setText(withDrawInfo.usableAmount);
		if(withDrawInfo.bankLists == null){
			bankText.setText("请在pc端绑定银行卡");
		}else{
			if (withDrawInfo.bankLists.size() == 0) {
				bankText.setText("请在pc端绑定银行卡");
			} else {
				// Shows the bank name and the last four characters of cardNum; for example
				// "12345678" gives "5678". cardNum must be at least four characters long, or
				// substring throws.
				bankText.setText(selectedBank.bankName+ "  尾号"
						+selectedBank.cardNum.substring(selectedBank.cardNum.length()-4,selectedBank.cardNum.length()));
			}
		}
	}
	
	public void startFuyouRecharge(Recharge mRecharge){
		Intent mIntent=new Intent(FundRechargeActivity_fuyou.this,FuyouRechargeActivity.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("mRecharge", mRecharge);
		mIntent.putExtras(bundle);
		// Request code 1 routes the returned result to onActivityResult below.
		FundRechargeActivity_fuyou.this.startActivityForResult(mIntent,REQUEST_CODE);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE) {
			// Code 2 reports result 1 to this screen's caller and closes the screen. Code 3 closes
			// it without a result, and other codes keep it open.
			if (resultCode == 2) {
				this.setResult(1, new Intent());
				this.finish();
			}
			if(resultCode == 3){
				this.finish();
			}
		}
	}
}
