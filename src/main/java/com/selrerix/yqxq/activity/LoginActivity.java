/*
 * Login screen that starts the login flow, saves the entered account and password, and routes the
 * user onward. onCreate reads an optional "switchAccount" extra and wires the back, register,
 * forgot-password, login and about actions. The switchAccount value decides whether a local
 * "switchAccount" broadcast goes out, both after a successful login and after a result for request
 * 30. onLoginSuccess marks the app as active, clears and then rewrites the stored credentials,
 * opens CreatLocusActivity and closes this screen.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.locus.CreatLocusActivity;
import com.selrerix.yqxq.util.CryptoUtil;
import com.selrerix.yqxq.util.SessionUtil;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
	Context context;
	/**
	 * 关闭当前页
	 */
	private LinearLayout backButton;
	/**
	 * 跳到关于页
	 */
	private RelativeLayout rightLayout;
	/**
	 * 顶部加载进度条控件
	 */
	RelativeLayout loadingLayout;	
	/**
	 * Holds "1" when the caller asked for an account switch; otherwise it is "" or null, and both
	 * of those skip the switch broadcast.
	 */
	String pendingAccount="";
	
	private String switchAccount="";
	/**
	 * 注册
	 */
	private TextView registerView;
	/**
	 * 忘记密码
	 */
	private TextView forgetPwdView;
	/** 
	 * 登录
	 */
	private Button loginButton;
	EditText accountEdit;
	EditText pwdEdit;
	/**
	 * 登录账号
	 */
	String account2 = "";
	/**
	 * 登录密码
	 */
	String password2 = "";
	/** 
	 * 登录
	 */
	private View.OnClickListener loginClickListener = new LoginClickListener(this);
	/**
	 * 线程间消息机制
	 */
	Handler handler = new LoginHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		initViews();
		try{
			// When the intent has no extras, getExtras() returns null and the NullPointerException
			// is swallowed here, so switchAccount keeps its "" default.
			switchAccount=getIntent().getExtras().getString("switchAccount");
		}catch(Exception e){
		}
		backButton = (LinearLayout)findViewById(R.id.btnBack);
		backButton.setOnClickListener(new LoginCloseListener(this));								
		// registerView is already set, because initViews ran first.
		registerView.setOnClickListener(new LoginRegisterListener(this));
		forgetPwdView = (TextView) findViewById(R.id.forget_pwd);
		forgetPwdView.setOnClickListener(new LoginForgetPwdListener(this));				
		loginButton.setOnClickListener(loginClickListener);
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		rightLayout = (RelativeLayout) findViewById(R.id.right);
		rightLayout.setOnClickListener(this);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		accountEdit = (EditText) findViewById(R.id.login_account);
		pwdEdit = (EditText) findViewById(R.id.login_pwd);
		registerView = (TextView) findViewById(R.id.registerTextView);
		loginButton = (Button) findViewById(R.id.btn_login);
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 30 with RESULT_OK is handled; any other result leaves this screen
		// open.
		if(requestCode==30){
			if(resultCode==RESULT_OK){
				//返回成功后跳转至实名认证页
				if(switchAccount!=null&&!"".equals(switchAccount)&&switchAccount.equals("1")){
					Intent intent=new Intent("com.selrerix.yqxq");
					intent.putExtra("switchAccount", "true");
					//发送广播
					LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				}
				// This runs whether or not the switch broadcast was sent, and the screen finishes
				// right after it.
				gotoCertification();
				finish();
			}
		}
	}
	
	/**
	 * 跳转至实名认证页
	 */
	private void gotoCertification(){
		Intent intent = new Intent(this,CertificationActivity.class);
		intent.putExtra("flag", "registerSucceed");
		startActivity(intent);
	}
	
	/**
	 * 登录成功
	 */
	final void onLoginSuccess() {		
		//切换账号时发送广播
		if(switchAccount!=null&&!"".equals(switchAccount)&&switchAccount.equals("1")){
			Intent intent=new Intent("com.selrerix.yqxq");
			intent.putExtra("switchAccount", "true");
			//发送广播
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
		//缓存登录标志
		AppContext.getInstance().active = true;
		// Called before saveLoginState, so the new account and password are written after the
		// clear.
		SessionUtil.clearCredentials(this);

		//记住帐号密码
		saveLoginState();
		// The next screen is started before the ID-number check, so the broadcast below follows
		// the navigation.
		Intent intent = new Intent(this,CreatLocusActivity.class);
		startActivity(intent);	
		
		//登录后如无证件号码，发送广播
		if(ServerApi.loginCustInfo.idCardNo==null||"".equals(ServerApi.loginCustInfo.idCardNo)){
			Intent idIntent=new Intent("com.selrerix.yqxq");
			idIntent.putExtra("loginCertification", "true");
			//发送广播
			this.sendBroadcast(idIntent);
		}
		finish();
	}

	/**
	 * 登录后保存登录状态到SharedPreferences
	 */
	private void saveLoginState() {
		// Mode 0 is Context.MODE_PRIVATE. Both values are read from the edit fields at the time of
		// the call and passed through CryptoUtil.encrypt before they are stored.
		SharedPreferences preferences = this.getSharedPreferences("first_qzxq",0); 
		SharedPreferences.Editor editor = preferences.edit();
		//存入加密账号
		editor.putString("login_account",CryptoUtil.encrypt(accountEdit.getText().toString()));
		//存入加密密码
		editor.putString("login_password",CryptoUtil.encrypt(pwdEdit.getText().toString()));
		//提交存入的数据
		editor.commit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Only the about button (R.id.right) is handled; other ids fall through to default.
		switch (v.getId()) {
		case R.id.right:
			intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
