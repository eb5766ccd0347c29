/*
 * Lets a logged-in user recharge funds. onResume checks the login state and the network, then
 * starts FundRechargeQueryThread, and showBalance writes withDrawInfo.usableAmount to the balance
 * view. submitRecharge reads and clears the amount field, then requires an ID card number on
 * ServerApi.loginCustInfo, an amount that parses to at least 3, and network access before it shows
 * the loading layout and starts FundRechargeSubmitThread with the raw text. startFengfuPayment
 * hands the fields of a RechargeFengfu to PaySdk, and onResult keeps any non-empty result in
 * payUrl and starts FundRechargeLoadThread. The threads, the listeners and the handler all receive
 * this activity and share its fields.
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
import com.selrerix.yqxq.model.RechargeFengfu;
import com.selrerix.yqxq.model.WithDraw;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.NetworkUtil;

import java.util.HashMap;

/**
 * Recharge screen: shows the usable balance, checks the entered amount and submits it on a worker
 * thread. Its onResult(String) callback receives a result string.
 */
@SuppressLint("NewApi")
public class FundRechargeActivity extends BaseActivity implements DialogHelper.Callback, com.torsazo.callback.StringCallback{
	private LinearLayout backLayout;
	TextView balanceText;
	private TextView rechargeHistoryText;
	RelativeLayout loadingLayout;
	EditText rechargeMoneyEdit;
	private Button rechargeButton;
	/**
	 * Its callback is set to this activity in onCreate, so the confirm button of any dialog it
	 * shows reaches onConfirm.
	 */
	DialogHelper dialogManager = new DialogHelper();	
	/**
	 * This class only reads it, in showBalance.
	 */
	WithDraw withDrawInfo=new WithDraw();
	
	/**
	 * onActivityResult acts only on results that carry this request code.
	 */
	private static final int REQUEST_CODE = 1;
	/**
	 * The listeners and the handler are built with this activity, so they can reach its
	 * package-private members and fields.
	 */
	private View.OnClickListener rechargeClickListener=new FundRechargeSubmitListener(this);
	private View.OnClickListener historyClickListener=new FundRechargeHistoryOpenListener(this);
	Handler handler=new FundRechargeHandler(this);
	/**
	 * Stays empty until onResult(String) receives a non-empty result.
	 */
	String payUrl="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_recharge);
		// Keeps the soft keyboard hidden when the screen opens, even though the amount field is
		// present.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Must run before submitRecharge can call showConfirmDialog, or confirming the dialog
		// would not reach onConfirm.
		dialogManager.setCallback(this);
		initViews();
		backLayout=(LinearLayout)findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new FundRechargeBackListener(this));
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
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, including back from LoginActivity or
		// CertificationActivity, so the balance is queried again each time.
		refreshAccount();
	}
	
	public void refreshAccount(){
		// Without an active session the login screen is opened on top and no query thread starts.
		if(!AppContext.getInstance().isActive()){
    		startActivity(new Intent(this, LoginActivity.class));
    		return;
		} 
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络连接失败，请检查您的网络");
			return;
		}
		loadingLayout.setVisibility(View.GONE);
		new FundRechargeQueryThread(this).start();
	}
	
	final void submitRecharge(){
		hideKeyboard(this);
		String rechargeAmount = rechargeMoneyEdit.getText().toString();
		// The field is cleared at once, so every outcome below, including a rejected amount,
		// leaves the input empty.
		rechargeMoneyEdit.setText("");
		// The identity check runs before the amount is looked at. The dialog's confirm action is
		// onConfirm.
		if(ServerApi.loginCustInfo.idCardNo==null||"".equals(ServerApi.loginCustInfo.idCardNo)){
			String cancleText = activityContext.getResources()
					.getString(R.string.renz);
			dialogManager.showConfirmDialog(FundRechargeActivity.this,
					cancleText, "去认证", "取消");
			return;
		}
		if(rechargeAmount == null||"".equals(rechargeAmount)) {
			showToast("请输入充值金额");
			return;
		}
		double amount;
		try {
			// Parsing only validates the input; the original text is what gets submitted. For
			// example "2.5" parses but fails the minimum of 3, and "abc" gets the same prompt as
			// an empty field.
			amount = Double.parseDouble(rechargeAmount);
		} catch (NumberFormatException e) {
			showToast("请输入充值金额");
			return;
		}
		if (amount < 3){
			showToast("至少充值3元");
			return;
		} 
		if (!NetworkUtil.isNetworkAvailable(this))  {
			showToast("网络连接失败，请检查您的网络");
			return;
		}
		// The value is stored in AppConstants.lastMessage immediately before each submission
		// attempt.
		AppConstants.lastMessage= FMAgent.a();
		loadingLayout.setVisibility(View.VISIBLE);
		new FundRechargeSubmitThread(this,rechargeAmount).start();
	}


	@Override
	public void onConfirm() {
		startActivity(new Intent(this, CertificationActivity.class));
	}


	final void showBalance() {
		// Shows the usableAmount string as it is held, with no formatting.
		balanceText.setText(withDrawInfo.usableAmount);
	}
	
	public void startFengfuPayment(RechargeFengfu mRecharge){
		// Each RechargeFengfu field is copied under a key of the same name. This activity fills
		// three of initSdk's arguments, and onResult is the String callback that later receives a
		// result.
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("requestType", mRecharge.requestType);
		map.put("requestId", mRecharge.requestId);
		map.put("totalBizType", mRecharge.totalBizType);
		map.put("merchantCode", mRecharge.merchantCode);
		map.put("totalPrice", mRecharge.totalPrice);
		map.put("passThrough", mRecharge.passThrough);
		map.put("goodsDesc", mRecharge.goodsDesc);
		map.put("userIdIdentity", mRecharge.userIdIdentity);
		map.put("rePayTimeOut", mRecharge.rePayTimeOut);
		map.put("noticeUrl", mRecharge.noticeUrl);
		map.put("encode", mRecharge.encode);
		map.put("successReturnUrl", mRecharge.successReturnUrl);
        map.put("failReturnUrl", mRecharge.failReturnUrl);
		map.put("signature", mRecharge.signature);
		map.put("productId", mRecharge.productId);
		map.put("productName", mRecharge.productName);
		map.put("fund", mRecharge.fund);
		map.put("merAcct",mRecharge.merAcct);
		map.put("bizType", mRecharge.bizType);
		map.put("productNumber", mRecharge.productNumber);
		com.torsazo.sdk.PaySdk.getInstance().initSdk(map, this, this, this);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 2 reports result 1 to this screen's caller and closes the screen. Code 3
		// closes it without setting a result. Any other code, or any other request code, leaves
		// the screen open.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == 2) {
				this.setResult(1, new Intent());
				this.finish();
			}
			if(resultCode == 3){
				this.finish();
			}
		}
	}

	//保存返回结果，网络可用时启动线程处理
	@Override
	public void onResult(String result) {
		// A null or empty result is ignored and payUrl keeps its earlier value. A non-empty result
		// is stored before the network check, so it is kept even when no thread starts.
		if(result!=null&&result.length()>0){
			payUrl = result;
			if (!NetworkUtil.isNetworkAvailable(this)) {
				showToast("网络连接失败，请检查您的网络");
				return;
			}
			new FundRechargeLoadThread(this).start();
		}
	}
}
