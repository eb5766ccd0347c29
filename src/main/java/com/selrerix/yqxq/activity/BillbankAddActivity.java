/*
 * Form for adding a bank card. onCreate binds the fields and, when the network is up, shows the
 * loading view and starts BillbankAddThread. Tapping selectBankLayout opens a dialog built from
 * bankNames. The submit button checks the four inputs in order before starting
 * BillbankSubmitThread with them. BillBankCardActivity1 launches this screen and reads a card list
 * back from the result extra flag.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.ClickUtils;
import com.selrerix.yqxq.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class BillbankAddActivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout backButton;
	private Button submitButton;
	RelativeLayout loadingLayout;
	private RelativeLayout selectBankLayout;
	TextView bankNameView;
	
	private EditText bankAddressEdit;
	private EditText cardNumEdit;
	private EditText payPasswordEdit;
	private CheckBox agreeCheck;
	
	String isDefault = "Y";
	String flag = "";
	
	List<String> bankNames = new ArrayList<String>();
	Handler loadHandler = new BillbankAddHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.bankcard_add);
		
		bindViews();
		loadBanks();
		
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new BillbankAddBackListener(this));
		submitButton.setOnClickListener(this);
		selectBankLayout.setOnClickListener(this);
		
		agreeCheck = (CheckBox) findViewById(R.id.agree);
		agreeCheck.setOnCheckedChangeListener(new BillbankCheckedListener(this));
		
		// The launching intent must carry a flag extra; BillBankCardActivity1 passes add.
		flag = getIntent().getStringExtra("flag");
		if(flag
				.equals("add")){
			
		}
	}
	
	private void bindViews(){
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		selectBankLayout = (RelativeLayout) findViewById(R.id.selectBankLayout);
		
		bankAddressEdit = (EditText) findViewById(R.id.bankAddressEditText);
		cardNumEdit = (EditText) findViewById(R.id.cardNumEditText);
		payPasswordEdit = (EditText) findViewById(R.id.payPassWordEditText);
		
		
		bankNameView = (TextView) findViewById(R.id.bankTextView);
		submitButton = (Button) findViewById(R.id.button);
		
		
	}
	
	
	private void loadBanks(){
		
        if(!NetworkUtil.isNetworkAvailable(this)){
        	showToast("网络连接失败，请检查您的网络");
        	return;
        }
        loadingLayout.setVisibility(android.view.View.VISIBLE);
		new BillbankAddThread(this).start();
	}

	@Override
	public void onClick(View v) {
        // Taps for which ClickUtils.isFastClick returns true are dropped.
        if(!ClickUtils.isFastClick()){
        	switch (v.getId()) {
		    case R.id.button:
			  //确定
			  submitBankCard();
			  break;
	         case R.id.selectBankLayout:
		      //选择银行弹出框
		      showBankSelector();
		      break;
	    }
        }		
	}
	
	
	private void showBankSelector(){
		LayoutInflater inflater = LayoutInflater.from(activityContext);
		final Dialog dialog = new Dialog(this, R.style.alertDialog);
		
		// Inflated with no parent, the layout gets LayoutParams only when setContentView attaches
		// it, which is why p is read afterwards.
		View layout = getLayoutInflater().inflate(R.layout.bankcard_select, null);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);//点击空白处时消失
		
		WindowManager m = getWindow().getWindowManager();  
	    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高 
	    ViewGroup.LayoutParams p = layout.getLayoutParams();  //获取对话框当前的参值 
	    // Example: on a 1080 by 1920 display the dialog is 864 wide. Its height becomes 1536 only
	    // when there are more than 9 banks; otherwise it keeps the layout's own height.
	    p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕的0.8  
	    if(bankNames.size() > 9){
	    	p.height = (int) (d.getHeight() * 0.8);   //高度为屏幕的0.8  
	    }
		
		LinearLayout listLayout = (LinearLayout) layout.findViewById(R.id.layoutList);
		
		// One row per bank name. The last row hides its bottom line, and each row's
		// BankPickListener gets the name and the dialog. An empty bankNames shows a dialog with no
		// rows.
		for(int i=0; i < bankNames.size(); i++){
			
	        final String bankName = bankNames.get(i);
	        LinearLayout textLayout = (LinearLayout) inflater.inflate(R.layout.text, null);
	        
	        TextView nameTextView = (TextView) textLayout.findViewById(R.id.tv_text);
	        nameTextView.setText(bankName);
	        View bottomView = textLayout.findViewById(R.id.buttom_line);
	        if(i+1 == bankNames.size()){
	        	bottomView.setVisibility(android.view.View.GONE);
	        }
	        listLayout.addView(textLayout);
	        textLayout.setOnClickListener(new BankPickListener(this,bankName,dialog));
	        
		}

		dialog.show();
	}
	
	
	private void submitBankCard(){
		
		hideKeyboard(this);
		
		String bankAddress = bankAddressEdit.getText().toString();
		String cardNum = cardNumEdit.getText().toString();
		String bankName = bankNameView.getText().toString();
		String payPassword = payPasswordEdit.getText().toString();
		
		// Only the first empty field is reported, checked in this order: card number, bank name,
		// bank address, pay password.
		if(cardNum == null || cardNum.length() == 0){
			message = getResources().getString(R.string.yinhangkahaobunengweikong);
			showToast(message);
		}else if(bankName == null || bankName.length() == 0){
			message = getResources().getString(R.string.selectOpen);
			showToast(message);
		}
		else if(bankAddress == null || bankAddress.length() == 0)
		{
			message = getResources().getString(R.string.kaihumingcheng);
			showToast(message);
		}
		else if(payPassword == null || payPassword.length() == 0)
		{
			message = getResources().getString(R.string.please_pwd);
			showToast(message);	
		}
		else{
			
	        // A missing network stops here with a toast, after all fields have passed.
	        if(!NetworkUtil.isNetworkAvailable(this)){
	        	showToast("网络连接失败，请检查您的网络");
	        	return;
	        }
	        // The loading view is shown before the thread starts. The thread takes bank name, card
	        // number, address and password in that order, not in the order they were checked.
	        loadingLayout.setVisibility(android.view.View.VISIBLE);
			new BillbankSubmitThread(this,bankName,cardNum,bankAddress,payPassword).start();
		}

	}
	
}
