/*
 * Form for adding a new shipping address or editing an existing one, chosen by the intent's "flag"
 * extra. A submit click goes through a fast-click guard. The fields are then checked in turn and
 * the first failure is shown as a toast. When all pass and the network is up, the loading overlay
 * is shown and ShippingPlusAddressSaveThread saves the address. Its results go to
 * ShippingPlusAddressHandler.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.ShippingAddress;
import com.selrerix.yqxq.util.ClickUtils;
import com.selrerix.yqxq.util.InputValidator;
import com.selrerix.yqxq.util.NetworkUtil;

public class ShippingPlusAddressActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private LinearLayout backButton;
	private CheckBox agreeCheckBox;
	private EditText nameEdit, phoneEdit, addressEdit;
	/**
	 * Starts as "0". The default checkbox listener is given this activity and may change it.
	 */
	String defaultFlag = "0";
	private Button submitButton;
	private TextView titleText;
	RelativeLayout loadingLayout;
	/**
	 * Replaced in onCreate by the intent's "flag" extra.
	 */
	String flag = "";
	/**
	 * Empty for a new address. For an edit it is replaced by the address passed as "obj".
	 */
	ShippingAddress address = new ShippingAddress();
	
	Handler handler = new ShippingPlusAddressHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shipping_add_address);
		context = this;
		initViews();
		backButton = (LinearLayout)findViewById(R.id.btnBack);
		backButton.setOnClickListener(new ShippingPlusAddressBackListener(this));
		submitButton.setOnClickListener(this);
		agreeCheckBox = (CheckBox) findViewById(R.id.agree);
		agreeCheckBox.setOnCheckedChangeListener(new DefaultCheckedChangeListener(this));
		
		Intent intent = this.getIntent();
		flag = intent.getStringExtra("flag");
		// flag must be present, or this line throws. Any value other than "add" opens the form in
		// edit mode.
		if(!flag.equals("add")){ // 取出修改内容，填充到editText中
			titleText.setText(this.getResources().getString(R.string.xiugai1));
			address = (ShippingAddress)intent.getSerializableExtra("obj");
			nameEdit.setText(address.name);
			phoneEdit.setText(address.phone);
			addressEdit.setText(address.address);
		}
	}
	
	private void initViews() {
		loadingLayout = (RelativeLayout)findViewById(R.id.loading);
		nameEdit = (EditText)findViewById(R.id.nameEditText);
		phoneEdit = (EditText)findViewById(R.id.phoneEditText);
		addressEdit = (EditText)findViewById(R.id.addressEditText);
		submitButton = (Button)findViewById(R.id.button);
		titleText = (TextView)findViewById(R.id.title);
	}

	@Override
	public void onClick(View view) {
		// A click is dropped when ClickUtils.isFastClick reports true, so rapid repeat taps do not
		// start more saves.
		if (!ClickUtils.isFastClick()) {
			switch (view.getId()) {
			case R.id.button :
				submitAddress();
				break;
			}
		}
	}

	// 检查数据，保存到服务器
	private void submitAddress() {
		// The keyboard is hidden before any toast so the message stays visible.
		hideKeyboard(this);
		String name = nameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		// country holds the text of the address field.
		String country = addressEdit.getText().toString();
		// getText().toString() returns a string, so in practice only the length checks can fail.
		// The order is name, phone present, phone valid, then address.
		if (name == null || name.length() == 0) {
			message = getResources().getString(R.string.shoujianrenxingming);
			showToast(message);
		}else if (phone == null || phone.length() == 0) {
			message = getResources().getString(R.string.lianxidianhua);
			showToast(message);
		}else if (!InputValidator.isValidPhone(phone)) {
			message = getResources().getString(R.string.rg_EditText_phone);
			showToast(message);
		}else if(country == null || country.length() == 0) {
			message = getResources().getString(R.string.peisongdizhi);
			showToast(message);
		}else{
			if (!NetworkUtil.isNetworkAvailable(this)) {
				showToast("网络连接失败，请检查您的网络");
			} else {
				// The overlay is shown before the thread starts, and the handler is left to hide
				// it.
				loadingLayout.setVisibility(View.VISIBLE);
				new ShippingPlusAddressSaveThread(this, name, phone, country).start();
			}
		}
	}
}
