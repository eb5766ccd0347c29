/*
 * Lets the user spend points to top up a fuel card. On create it checks the network, shows the
 * loading overlay and starts an ECardLoadThread and an ECardOrderThread together. The result is
 * shown in a grid through showProducts, with the first product preselected. Charging validates
 * name, phone, card number and trade password in that order, then starts an ECardBuyThread. Every
 * network path checks connectivity, shows the overlay and starts a thread; no method in this class
 * hides the overlay. Display methods such as showTotalPoints and setIntegralNeed are
 * package-visible, and only the fields and points total are read by them.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.adapter.PointsShopProductAdapter;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.PointsShopProductInfo;
import com.selrerix.yqxq.model.PointsShopProductSubTypeInfo;
import com.selrerix.yqxq.util.InputValidator;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * e卡通充值
 *
 */
public class ECardActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout backLayout;
	
	private EditText  nameEditText, phoneEditText, cardNoEditText, tradePwdEditText;
	
	private TextView integralNeedTextView, integralMyTextView, forgetPayPwdTextView, shiyouTextView,shihuaTextView;
	private TextView howIntegralTextView;
	private Button chargeButton;
	
	RelativeLayout loadingLayout;
	
	String type = "gas";// 充值哪种卡，默认为加油卡
	
	private MyGridView gridView;
	
	PointsShopProductAdapter productAdapter;
	
	/**
	 * These start as empty objects rather than null, so readers see defaults before any load
	 * finishes.
	 */
	PointsShopProductSubTypeInfo subTypeInfo = new PointsShopProductSubTypeInfo();
	List<PointsShopProductInfo> productList = new ArrayList<PointsShopProductInfo>();
	PointsShopProductInfo selectedProduct = new PointsShopProductInfo();
	
	
	Handler handler = new ECardHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_card);
		
		initViews();
		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new ECardCloseListener(this));
		
		shiyouTextView.setOnClickListener(this);
		shihuaTextView.setOnClickListener(this);
		chargeButton.setOnClickListener(this);
		forgetPayPwdTextView.setOnClickListener(this);
		howIntegralTextView.setOnClickListener(this);
		
		loadData();
	}

	private void initViews() {
		loadingLayout = (RelativeLayout)findViewById(R.id.loading);
		gridView = (MyGridView)findViewById(R.id.gridView);
		nameEditText = (EditText)findViewById(R.id.charge_name);
		phoneEditText = (EditText)findViewById(R.id.charge_phone);
		cardNoEditText = (EditText)findViewById(R.id.charge_cardNo);
		shihuaTextView = (TextView)findViewById(R.id.shihua);
		shiyouTextView = (TextView)findViewById(R.id.shiyou);
		integralNeedTextView = (TextView)findViewById(R.id.integral_need);
		integralMyTextView = (TextView)findViewById(R.id.integral_my);
		howIntegralTextView = (TextView)findViewById(R.id.how_integral);
		forgetPayPwdTextView = (TextView)findViewById(R.id.forget_pay_pwd);
		tradePwdEditText = (EditText)findViewById(R.id.trade_pwd);
		chargeButton = (Button)findViewById(R.id.btn_charge);
		// The starting hint matches the first card type; the type field also starts as "gas".
		cardNoEditText.setHint(getResources().getString(R.string.zhongshiyou));// 默认为中石油
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_charge:
			charge();
			break;
		case R.id.forget_pay_pwd:
			openForgetPwd();
			break;
		case R.id.shiyou:
			// Both backgrounds are reset before the tapped one is highlighted, so only one looks
			// selected. Only the hint changes here; the type field is left as it is.
			resetTypeBackground();
			highlightView(shiyouTextView);
			cardNoEditText.setHint(getResources().getString(R.string.zhongshiyou));
			break;
		case R.id.shihua:
			resetTypeBackground();
			highlightView(shihuaTextView);
			cardNoEditText.setHint(getResources().getString(R.string.zhongshihua));
			break;
		case R.id.how_integral:
			// The page URL is the base from AppContext.statusText plus a fixed help path;
			// openWebPage strips "/yqxqrest" from it.
			openWebPage(AppContext.getInstance().statusText + "/static/mobile/help_center/help_center4.html", "积分/优惠券");
			
			break;
		default:
			break;
		}
	}

	/**
	 * 打开忘记交易密码流程
	 */
	private void openForgetPwd() {
		startActivity(new Intent(this, ForgetPayPwdActivity.class));
	}

	/**
	 * e卡通充值
	 */
	private void charge() {
		hideKeyboard(this);
		String name = nameEditText.getText().toString();
		String phone = phoneEditText.getText().toString();
		String tradePwd = tradePwdEditText.getText().toString();
		String cardNo = cardNoEditText.getText().toString();
		// The first failing check shows its toast and stops; later fields are not checked.
		if(name == null || name.length()==0){
			message = getResources().getString(R.string.please_name);
			showToast(message);
			return;
		}
		if(phone == null || phone.length()==0){
			message = getResources().getString(R.string.please_phoneno);
			showToast(message);
			return;
		}
		if(!InputValidator.isValidPhone(phone)){
			message = getResources().getString(R.string.rg_EditText_phone);
			showToast(message);
			return;
		}
		if(cardNo == null || cardNo.length()==0){
			message = getResources().getString(R.string.please_cardno);
			showToast(message);
			return;
		}
		if(tradePwd == null || tradePwd.length()==0){
			message = getResources().getString(R.string.please_pwd);
			showToast(message);
			return;
		}
		// The password field is cleared once the fields pass, even if the network check below then
		// fails. The captured tradePwd is still sent.
		tradePwdEditText.setText("");
		if (!NetworkUtil.isNetworkAvailable(this)) {// 检测网络可用性
            showToast("网络连接失败，请检查您的网络");
            return;
        }
		loadingLayout.setVisibility(View.VISIBLE);
		// The constructor takes the card number first, then name, phone and password.
		new ECardBuyThread(this, cardNo, name, phone, tradePwd).start();
		
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		if (!NetworkUtil.isNetworkAvailable(this)) {// 检测网络可用性
            showToast("网络连接失败，请检查您的网络");
            return;
        }
		loadingLayout.setVisibility(View.VISIBLE);
		// Both threads start at once and share the one overlay.
		new ECardLoadThread(this).start();
		new ECardOrderThread(this).start();
		
		
	}

	/**
	 * 显示总积分
	 */
	final void showTotalPoints() {
		// totalPoints is joined with the unit, for example 1200 shows as "1200分".
		integralMyTextView.setText(ServerApi.loginCustInfo.totalPoints+"" + "分");
	}
	
	/**
	 * 显示充值所需积分
	 * @param point
	 */
	void setIntegralNeed(String point) {
		integralNeedTextView.setText(point);
	}
	
	/** 
	 * 将选中的控件背景设为选中状态
	 * @param view
	 */
	private void highlightView(View view) {
		view.setBackgroundResource(R.drawable.textview_focused);
	}
	
	/**
	 * 将类型的背景都设置成普通状态
	 * */
	private void resetTypeBackground() {
		shiyouTextView.setBackgroundResource(R.drawable.textview_normal);
		shihuaTextView.setBackgroundResource(R.drawable.textview_normal);
	}

	/* 
	 * 显示数据
	 */
	void showProducts(List pointsShopProductList) {
		// The adapter and its product list are set only on the first call, and later calls keep
		// the original list. Position 0 is selected only then.
		if(productAdapter == null){
			productAdapter = new PointsShopProductAdapter(this);
			productAdapter.setProducts(pointsShopProductList);
			gridView.setAdapter(productAdapter);
			productAdapter.setSelectedPosition(0);//设置第一个为被选中的项
		} 
		// The item listener is set again on every call.
		gridView.setOnItemClickListener(new ECardItemClickListener(this));
	}
	
	final void loadProductList() {
		if (!NetworkUtil.isNetworkAvailable(this)) {// 检测网络可用性
            showToast("网络连接失败，请检查您的网络");
            return;
        }
		loadingLayout.setVisibility(View.VISIBLE);
		new ECardPointsThread(this).start();
	}

	final void loadSubTypeList() {
		 if (!NetworkUtil.isNetworkAvailable(this)) {// 检测网络可用性
			 showToast("网络连接失败，请检查您的网络");
			 return;
		 }
		loadingLayout.setVisibility(View.VISIBLE);
		new ECardQueryThread(this).start();
	}
	
	private void openWebPage(String content, String titleName) {
		// Removes every "/yqxqrest" segment, so a base ending in it points one level higher.
		content = content.replace("/yqxqrest", "");
		Bundle bundle = new Bundle();
		bundle.putString("url", content);
		bundle.putString("title", titleName);
		Intent intent = new Intent(this, WebViewShowActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	

}
