/*
 * Shows the signed-in customer's account details and first bank card, and sends each tapped row to
 * its own screen: addresses, login password, payment password, bank cards, gesture password and
 * logout. onCreate binds the views and fills the account rows once from ServerApi.loginCustInfo.
 * Each onResume does three things: it re-reads the stored gesture pattern to pick the set or
 * change label, registers the receiver, and starts a background bank-card fetch. Changing an
 * existing gesture first asks for the login password in a dialog, and submitVerify sends it on a
 * request thread. switchLocusPwd saves encrypted credentials into the same "first_qzxq"
 * preferences the label check reads, then opens SettingLocusActivity.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fraudmetrix.android.FMAgent;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.dialog.DialogHelper;
import com.selrerix.yqxq.locus.SettingLocusActivity;
import com.selrerix.yqxq.model.Bank;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.CryptoUtil;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.util.SessionUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPersonalActivity extends BaseActivity implements OnClickListener,
		DialogHelper.Callback {
	private LinearLayout backButton;
	private TextView accountNoTextView;
	private TextView accountTextView;
	private TextView phoneTextView;
	private TextView locusTextView;
	private TextView bankTextView;
	private TextView noBankTextView;
	private RelativeLayout billCardLayout;
	private RelativeLayout shippingLayout;
	private RelativeLayout loginPwdLayout;
	private RelativeLayout payPwdLayout;
	private RelativeLayout bankCardLayout;
	private RelativeLayout locusPwdLayout;
	private Button exitButton;
	/**
	 * Set by the dialog's confirm button before its emptiness check. saveCredentials later
	 * encrypts it, so it is null until the dialog has been confirmed once.
	 */
	String loginPassword;
	/**
	 * Rebuilt on every showLocusDialog call and dismissed by MyDialogButtonListener once a
	 * non-empty password is entered.
	 */
	Dialog alertDialog;
	DialogHelper dialogHelper = new DialogHelper();
	private OnClickListener clickListener = new MyCertClickListener();
	BroadcastReceiver receiver = new MyPersonalResetReceiver(this);
	/**
	 * Starts empty, so tapping the bank-card row shows the binding alert until a fetch fills it.
	 * MyHandler replaces the whole list rather than appending to it.
	 */
	List<Bank> bankList = new ArrayList<Bank>();
	Handler handler = new MyPersonalHandler(this);
	/**
	 * Holds the first card of bankList after refreshBankInfo runs.
	 */
	private Bank bank = new Bank();

	/**
	 * For what >= 1, obj must be a List<Bank>: it replaces bankList and the card row is redrawn.
	 * For what == 0, obj is a message shown as a toast, and negative codes are ignored. Any
	 * exception, such as a wrong obj type or a card number shorter than four characters in
	 * refreshBankInfo, ends in the generic network toast.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what >= 1) {
					MyPersonalActivity.this.bankList = (List<Bank>) msg.obj;
					refreshBankInfo();
				} else if (msg.what == 0) {
					showToast((String) msg.obj);
					return;
				}
			} catch (Exception e) {
				showToast("网络连接失败，请检查您的网络");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center);
		// onConfirm is empty, so confirming a DialogHelper alert triggers nothing further in this
		// activity.
		dialogHelper.setCallback(this);
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new MyPersonalCloseListener(this));

		initViews();
		// Runs only here, so later changes to loginCustInfo appear only when the activity is
		// created again.
		refreshAccountInfo();

		// The bill-card row goes to the separate MyCertClickListener; every other row goes to this
		// activity's onClick.
		billCardLayout.setOnClickListener(clickListener);
		exitButton.setOnClickListener(this);
		shippingLayout.setOnClickListener(this);
		loginPwdLayout.setOnClickListener(this);
		payPwdLayout.setOnClickListener(this);
		bankCardLayout.setOnClickListener(this);
		locusPwdLayout.setOnClickListener(this);
	}

	private void initViews() {
		locusTextView = (TextView) findViewById(R.id.locusTextView);
		accountTextView = (TextView) findViewById(R.id.account);
		accountNoTextView = (TextView) findViewById(R.id.accountNoTextView);
		phoneTextView = (TextView) findViewById(R.id.shoujihaoma);
		bankTextView = (TextView) findViewById(R.id.bankTextView);
		noBankTextView = (TextView) findViewById(R.id.nobankTextView);
		billCardLayout = (RelativeLayout) findViewById(R.id.billCardLayout);
		shippingLayout = (RelativeLayout) findViewById(R.id.shippingLayout);
		loginPwdLayout = (RelativeLayout) findViewById(R.id.loging_pwd_layout);
		payPwdLayout = (RelativeLayout) findViewById(R.id.payPwdLayout);
		bankCardLayout = (RelativeLayout) findViewById(R.id.bankCardLayout);
		locusPwdLayout = (RelativeLayout) findViewById(R.id.locusPwdLayout);
		exitButton = (Button) findViewById(R.id.exitButton);
	}

	/**
	 * With no ID card number, only the placeholder view is shown. Otherwise it shows the ID
	 * number, two spaces, then the first character of userName plus "**". For example, userName
	 * "张三" gives "…  张**". A null or empty userName throws inside the try and is swallowed,
	 * leaving just the ID number and the spaces.
	 */
	private void refreshAccountInfo() {
		if (ServerApi.loginCustInfo.idCardNo == null
				|| "".equals(ServerApi.loginCustInfo.idCardNo)) {
			accountNoTextView.setVisibility(View.VISIBLE);
			accountTextView.setVisibility(View.GONE);
		} else {
			accountNoTextView.setVisibility(View.GONE);
			accountTextView.setVisibility(View.VISIBLE);
			// 用户名（姓+**）+身份证号
			String lastUserCode = "";
			if (ServerApi.loginCustInfo.idCardNo != null
					&& !"".equals(ServerApi.loginCustInfo.idCardNo)) {
				try {
					lastUserCode = ServerApi.loginCustInfo.userName.charAt(0)
							+ "**";
				} catch (Exception e) {
				}

				accountTextView.setText(ServerApi.loginCustInfo.idCardNo + "  "
						+ lastUserCode);
			}
		}
		// The mobile number is set in both branches.
		phoneTextView.setText(ServerApi.loginCustInfo.userMobile);
	}

	@Override
	public void onClick(View v) {
		Intent it = null;
		switch (v.getId()) {
		case R.id.shippingLayout:// 地址管理
			it = new Intent(this, ShippingAddressActivity.class);
			startActivity(it);
			break;
		case R.id.loging_pwd_layout:// 登录密码
			it = new Intent(this, ChangeLoginPwdActivity.class);
			// ChangeLoginPwdActivity also serves the payment password: this row passes flag
			// "login", while PayPwdActivity passes "pay".
			it.putExtra("flag", "login");
			this.startActivityForResult(it, 1);
			break;
		case R.id.payPwdLayout:// 支付密码管理
			it = new Intent(this, PayPwdActivity.class);
			startActivity(it);
			break;
		case R.id.bankCardLayout:// 银行卡管理
			// An empty list, whether the fetch has not finished, failed or found no cards, shows
			// an alert instead of the card list.
			if (bankList.size() == 0) {
				if (dialogHelper == null)
					dialogHelper = new DialogHelper();
				dialogHelper.showAlertDialog(this, "请登录示例金融官网 www.examplefinance.example 进行银行卡绑定", "知道了");
			} else {
				startActivity(new Intent(this, BillBankCardActivity1.class));
			}
			break;
		case R.id.locusPwdLayout:// 手势密码
			// The branch depends on the label text onResume set. This literal must match what
			// updateLocusPwd displays, or the verify-then-change path is never taken.
			if (locusTextView.getText().toString().equals("修改手势密码")) {
				showLocusDialog();
			} else {
				it = new Intent(this, SettingLocusActivity.class);
				// This static title is set before the screen starts; switchLocusPwd sets the
				// change title the same way.
				AppConstants.gesturePasswordTitle = "设置手势密码";
				startActivity(it);
			}
			break;
		case R.id.exitButton:
			logout();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same preferences file saveCredentials writes the login account and password to.
		SharedPreferences setting = getSharedPreferences("first_qzxq",
				Context.MODE_PRIVATE);
		String passwordCrypto = setting.getString("locus_pattern_password", "");
		// If decrypt throws, passwordCrypto keeps the raw stored text, so a stored value that
		// cannot be decrypted still counts as a set pattern.
		try {
			passwordCrypto = CryptoUtil.decrypt(passwordCrypto);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(passwordCrypto)) {// 设置手势密码
			locusTextView.setText(R.string.setLocusPwd);
		} else {// 修改手势密码
			locusTextView.setText(R.string.updateLocusPwd);
		}
		// The receiver is registered on every resume, and the cards are refetched each time, so
		// returning from a card screen refreshes the card row.
		IntentFilter filter = new IntentFilter("com.selrerix.yqxq");
		registerReceiver(receiver, filter);
		loadBankCards();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * The "me" extra must be present, since equals is called on it. When it is
	 * "AddBankCardActivity", the add-card screen opens and this activity closes.
	 */
	class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String me = intent.getStringExtra("me");
			if (me.equals("AddBankCardActivity")) {
				startActivity(new Intent(MyPersonalActivity.this,
						BillbankAddActivity.class));
				finish();
			}

		}

	}

	/**
	 * With no network, only a toast appears and bankList keeps its previous contents.
	 */
	private void loadBankCards() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络连接失败，请检查您的网络");
		} else {
			new MyPersonalFetchThread(this).start();
		}
	}

	/**
	 * Only the first card is shown. Example: cardNum "...12345678" shows "尾号5678". cardNum needs
	 * at least four characters, or substring throws.
	 */
	final void refreshBankInfo() {
		// A null list is handled the same as an empty one.
		if (bankList == null || bankList.size() == 0) {
			noBankTextView.setVisibility(View.VISIBLE);
			bankTextView.setVisibility(View.GONE);
		} else {
			bank = bankList.get(0);
			noBankTextView.setVisibility(View.GONE);
			bankTextView.setVisibility(View.VISIBLE);
			bankTextView.setText(bank.bankName
					+ "  尾号"
					+ bank.cardNum.substring(bank.cardNum.length() - 4,
							bank.cardNum.length()));
		}
	}

	/**
	 * Handles only the bill-card row and starts BillBankCardActivity from the application context.
	 */
	class MyCertClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.billCardLayout:
				Intent it = new Intent(getApplicationContext(),
						BillBankCardActivity.class);
				startActivity(it);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Starts the logout thread, then clears the session and finishes at once, without waiting for
	 * that thread.
	 */
	private void logout() {
		new MyPersonalLogoutThread(this).start();
		SessionUtil.clearSession(this, activityContext);
		finish();
	}

	/**
	 * 手势密码
	 */
	public void showLocusDialog() {
		// The dialog spans 90% of the screen width, for example 972 of 1080 pixels. Touching
		// outside does not close it; only the close icon or a confirm with non-empty input does.
		alertDialog = new Dialog(this, R.style.alertDialog);
		LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
		View view = inflater.inflate(R.layout.alert_verify_pwd, null);
		alertDialog.setContentView(view);
		alertDialog.setCanceledOnTouchOutside(false); // 点击Dialog外部区域不关闭Dialog
		int width = (int) (getWindow().getWindowManager().getDefaultDisplay()
				.getWidth());
		alertDialog.getWindow().setGravity(Gravity.CENTER);
		view.getLayoutParams().width = (int) ((width) * 0.9);
		final TextView inputView = (TextView) view
				.findViewById(R.id.exchange_num);
		ImageView clolseImageView = (ImageView) view
				.findViewById(R.id.clolseImageView);
		inputView.setHint(getResources().getString(R.string.shurudenglumima));
		Button buttonPositive = (Button) view.findViewById(R.id.btn_charge);
		buttonPositive.setText(getResources().getString(R.string.positive));
		buttonPositive.setOnClickListener(new MyDialogButtonListener(inputView));
		clolseImageView.setOnClickListener(new AlertDialogDismissListener(this));
		alertDialog.show();
	}

	/**
	 * Trims the input into loginPassword. Empty input keeps the dialog open with a toast;
	 * otherwise the dialog closes and the password goes to submitVerify.
	 */
	class MyDialogButtonListener implements OnClickListener {
		TextView inputView;

		public MyDialogButtonListener(TextView inputView) {
			super();
			this.inputView = inputView;
		}

		@Override
		public void onClick(View v) {
			loginPassword = inputView.getText().toString().trim();
			if ("".equals(loginPassword)) {
				showToast("请输入密码");
			} else {
				alertDialog.dismiss();
				submitVerify(loginPassword);
			}
		}
	}

	/**
	 * 提交验证密码
	 * 
	 * @param pwd
	 */
	void submitVerify(String pwd) {
		// The dialog is already dismissed at this point, so without a network the user has to
		// reopen it to try again.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络连接失败，请检查您的网络");
		} else {
			// Stores the result of FMAgent.a() in AppConstants.lastMessage before the request
			// thread starts.
			AppConstants.lastMessage = FMAgent.a();
			new LoginRequestThread(this, pwd).start();
		}
	}

	@Override
	public void onConfirm() {
		
	}
	
	/**
	 * saveCredentials reads loginPassword, so this must run only after the dialog has set it. The
	 * active flag and the change title are set before SettingLocusActivity starts.
	 */
	final void switchLocusPwd() {// 进入手势密码界面
		AppContext.getInstance().active = true;
		saveCredentials();
		Intent it = new Intent(this, SettingLocusActivity.class);
		AppConstants.gesturePasswordTitle = "修改手势密码";
		startActivity(it);
	}

	private void saveCredentials() {
		SharedPreferences.Editor editor = this.getSharedPreferences(
				"first_qzxq", Context.MODE_PRIVATE).edit();
		editor.putString("login_account",
				CryptoUtil.encrypt(ServerApi.loginCustInfo.loginName));
		editor.putString("login_password",
				CryptoUtil.encrypt(loginPassword));
		// commit writes synchronously, so the encrypted values are stored before the next screen
		// starts.
		editor.commit();
	}
}
