/*
 * Lets the user spend points on a product chosen from a grid for a phone number. onCreate binds
 * the views and listeners, then loadData starts a query thread and a submit thread while the
 * loading overlay shows. Package-private fields and methods such as setupProductGrid, showPoints,
 * showIntegralNeed, loadPhoneInfo and reloadPoints can be reached by the handler, threads and
 * listeners built with this activity. charge validates the phone number, operator and password
 * before starting the pay thread.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ETelephoneChargeActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private EditText phoneEdit;
    private EditText pwdEdit;
    private TextView integralNeedView,integralMyView,howIntegralView,forgetPwdView;
    private RelativeLayout operatorLayout;
    private Button chargeButton;
    private MyGridView operatorGrid;
    /**
     * Null until the first setupProductGrid call; after that, the same adapter is kept.
     */
    PointsShopProductAdapter operatorAdapter;
    /**
     * Shown before the query, pay and refresh threads start; this class never hides it.
     */
    RelativeLayout loadingLayout;

    /**
     * Created with the activity, so these shared holders are never null when other same-package
     * code reads them.
     */
    PointsShopProductSubTypeInfo subTypeInfo = new PointsShopProductSubTypeInfo();
    List<PointsShopProductInfo> productList = new ArrayList<PointsShopProductInfo>();
    PointsShopProductInfo productInfo = new PointsShopProductInfo();

    TextView operatorView;
    /**
     * No code in this class assigns it, so charge hands checkOperator whatever value same-package
     * code has stored, possibly null.
     */
    String phoneRegion;

    /**
     * Fixes the row order in the operator dialog; only the last entry's row hides its divider.
     */
    private String[] operators = new String[] {"中国移动", "中国联通", "中国电信"};
    /**
     * Constructed during field initialization, before onCreate binds any view.
     */
    Handler handler = new ETelephoneMessageHandler(this);
    /**
     * Each name in operators has exactly one code here; a name outside the table looks up as null.
     */
    static final Map<String, String> OPERATOR_CODES = new HashMap<String, String>();
    static {
        OPERATOR_CODES.put("中国移动", "yd");
        OPERATOR_CODES.put("中国电信", "dx");
        OPERATOR_CODES.put("中国联通", "lt");
    }

    /**
     * Views are bound before any listener is set, since the fields are null until initViews runs;
     * loadData runs last, once the overlay is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_phone);
        initViews();
        backLayout = (LinearLayout)findViewById(R.id.btnBack);
        backLayout.setOnClickListener(new ETelephoneCloseListener(ETelephoneChargeActivity.this));
        chargeButton.setOnClickListener(this);
        operatorLayout.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        howIntegralView.setOnClickListener(this);

        loadData();
    }

    /**
     * The adapter is filled and position 0 selected only on the first call; later lists passed in
     * are ignored, and only the item-click listener is replaced.
     */
    void setupProductGrid(List<PointsShopProductInfo> productList) {
        if (operatorAdapter == null) {
            operatorAdapter = new PointsShopProductAdapter(this);
            operatorAdapter.setProducts(productList);
            operatorGrid.setAdapter(operatorAdapter);
            operatorAdapter.setSelectedPosition(0);
        }

        operatorGrid.setOnItemClickListener(new ETelephoneItemClickListener(ETelephoneChargeActivity.this));
    }

    private void initViews(){
        loadingLayout = (RelativeLayout) findViewById(R.id.loading);
        phoneEdit = (EditText) findViewById(R.id.charge_phone);
        operatorGrid = (MyGridView) findViewById(R.id.gridView);
        integralNeedView = (TextView) findViewById(R.id.integral_need);
        integralMyView = (TextView) findViewById(R.id.integral_myTextView);
        howIntegralView = (TextView) findViewById(R.id.how_integral);
        forgetPwdView = (TextView) findViewById(R.id.forget_pay_pwd);
        pwdEdit = (EditText) findViewById(R.id.trade_pwd);
        chargeButton = (Button) findViewById(R.id.btn_charge);
        operatorLayout = (RelativeLayout) findViewById(R.id.checkOperatorLayout);
        operatorView = (TextView) findViewById(R.id.check_operator);
    }

    @Override
    public void onResume(){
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
            case R.id.how_integral:
                openWebView(AppContext.getInstance().statusText+"/static/mobile/help_center/help_center4.html","积分/优惠券");
                break;
            case R.id.checkOperatorLayout:
                showOperatorDialog();
                break;
        }
    }

    private void openForgetPwd() {
        Intent intent = new Intent(this, ForgetPayPwdActivity.class);
        startActivity(intent);
    }

    /**
     * The order is: hide the keyboard, reject an empty phone, reject a bad format, check the
     * operator, then reject an empty password. Each failure shows one toast and stops.
     */
    private void charge(){
        hideKeyboard(this);
        String phoneNo = phoneEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        if (phoneNo == null || phoneNo.length() == 0) {
            message = getResources().getString(R.string.please_phoneno);
            showToast(message);
            return;
        }

        if (!InputValidator.isValidPhone(phoneNo)){
            message = getResources().getString(R.string.rg_EditText_phone);
            showToast(message);
            return;
        }

        String verify = InputValidator.checkOperator(phoneRegion, phoneNo);
        // A null or empty result from checkOperator means the number fits the chosen operator; any
        // other text is shown as the error.
        if(verify != null && !"".equals(verify)){
            showToast(verify);
            return;
        }

        if (pwd == null || pwd.length() == 0) {
            showToast(getResources().getString(R.string.please_pwd));
            return;
        }

        // The password field is cleared before the network test, so even an offline attempt forces
        // re-entry, while the local pwd keeps the value passed to the pay thread.
        pwdEdit.setText("");

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络连接失败，请检查您的网络");
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            ETelephonePayThread payThread = new ETelephonePayThread(this, phoneNo, pwd);
            payThread.start();
        }
    }

    /**
     * A fresh dialog and fresh rows are inflated on each call.
     */
    private void showOperatorDialog(){
        //自定义对话框
        final LayoutInflater inflater = LayoutInflater.from(activityContext);
        Dialog dialog = new Dialog(this, R.style.alertDialog);
        View dialogView = this.getLayoutInflater().inflate(R.layout.bankcard_select, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        int x = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // Sets the dialog to 80% of the display width; a 720-pixel width gives (int)(720 * 0.8) =
        // 576.
        dialogView.getLayoutParams().width = (int) (x * 0.8);
        LinearLayout layoutList = (LinearLayout) dialogView.findViewById(R.id.layoutList);
        for(int i=0; i<operators.length; i++) {
            final String operator = operators[i];
            final LinearLayout listLayout = (LinearLayout) inflater.inflate(R.layout.text, null);
             // 设置界面数据
            TextView textView = (TextView) listLayout.findViewById(R.id.tv_text);
            textView.setText(operator);
            View viewLine = (View) listLayout.findViewById(R.id.buttom_line);
            // The check is true only for the final index, 2 of 3, so only the last row drops its
            // bottom line.
            if(i+1==operators.length){
                viewLine.setVisibility(View.GONE);
            }
            layoutList.addView(listLayout);
            // Each row's listener gets that row's operator name and the dialog it sits in.
            listLayout.setOnClickListener(new ETelephoneCarrierSelectListener(ETelephoneChargeActivity.this,operator,dialog));
        }
        dialog.show();
    }

    /**
     * Starts the query and submit threads one after another; they run in parallel, with no order
     * between them.
     */
    private void loadData() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络连接失败，请检查您的网络");
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            ETelephoneQueryThread flowThread = new ETelephoneQueryThread(this);
            flowThread.start();

            ETelephoneSubmitThread submitThread = new ETelephoneSubmitThread(this);
            submitThread.start();
        }
    }

    /**
     * Unlike the other network entry points here, this one does not show the loading overlay
     * before starting its thread.
     */
    void loadPhoneInfo(String phoneNo) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络连接失败，请检查您的网络");
        } else {
            ETelephoneOrderThread orderThread = new ETelephoneOrderThread(this, phoneNo);
            orderThread.start();
        }
    }

    final void showPoints()
    {
        // Needs ServerApi.loginCustInfo to be set; a total of 35 points renders as "35分".
        integralMyView.setText(ServerApi.loginCustInfo.totalPoints + "分");
    }

    final void showIntegralNeed(String serviceFee)
    {
        integralNeedView.setText(serviceFee);
    }

    final void reloadPoints()
    {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络连接失败，请检查您的网络");
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            ETelephoneRefreshThread refreshThread = new ETelephoneRefreshThread(this);
            refreshThread.start();
        }
    }

    private void openWebView(String url,String titleName){
        // Every "/yqxqrest" in the URL is removed before it is passed as the "url" extra.
        url = url.replace("/yqxqrest", "");
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title",titleName);
        Intent intent = new Intent(this,WebViewShowActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
