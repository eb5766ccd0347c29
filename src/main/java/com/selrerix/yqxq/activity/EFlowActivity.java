/*
 * Shows a grid of points-shop products, the user's point total and the points a product needs, and
 * collects a phone number and payment password to start a charge. onCreate binds the views and
 * click handlers, then loadData starts a query thread and a submit thread behind the loading
 * overlay. Many fields and methods, such as setupProductGrid, showPoints, reloadPoints and
 * loadPhoneInfo, are package-private, so the handler, threads and listeners built with this
 * activity can reach them. charge checks its input in a fixed order before starting the pay
 * thread.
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

public class EFlowActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private EditText phoneEdit;
    private EditText pwdEdit;
    private TextView integralNeedView,integralMyView,howIntegralView,forgetPwdView;
    private RelativeLayout operatorLayout;
    private Button chargeButton;
    private MyGridView operatorGrid;
    /**
     * Stays null until the first setupProductGrid call creates it; later calls reuse it.
     */
    PointsShopProductAdapter operatorAdapter;
    /**
     * Made visible before each network thread starts; nothing in this class hides it again.
     */
    RelativeLayout loadingLayout;

    /**
     * These holders are created with the activity, so same-package code can read them before any
     * data arrives without a null check.
     */
    PointsShopProductSubTypeInfo subTypeInfo = new PointsShopProductSubTypeInfo();
    List<PointsShopProductInfo> productList = new ArrayList<PointsShopProductInfo>();
    PointsShopProductInfo productInfo = new PointsShopProductInfo();

    TextView operatorView;
    /**
     * Never assigned in this class, so charge passes it to checkOperator as it stands, which may
     * be null.
     */
    String phoneRegion;

    /**
     * The array order fixes the order of the rows in the operator dialog, and the last entry's row
     * gets no divider.
     */
    private String[] operators = new String[] {"中国移动", "中国联通", "中国电信"};
    /**
     * Built during construction, before onCreate, so the views are not yet bound when the handler
     * receives this activity.
     */
    Handler handler = new EFlowMessageHandler(this);
    /**
     * Keys match the entries of operators exactly; looking up a name that is not in the table
     * returns null.
     */
    static final Map<String, String> OPERATOR_CODES = new HashMap<String, String>();
    static {
        OPERATOR_CODES.put("中国移动", "yd");
        OPERATOR_CODES.put("中国电信", "dx");
        OPERATOR_CODES.put("中国联通", "lt");
    }

    /**
     * initViews must run before the listeners are attached, because those view fields stay null
     * until then; loadData comes last so the loading overlay already exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_flow);
        initViews();
        backLayout = (LinearLayout)findViewById(R.id.btnBack);
        backLayout.setOnClickListener(new EFlowCloseListener(EFlowActivity.this));
        chargeButton.setOnClickListener(this);
        operatorLayout.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        howIntegralView.setOnClickListener(this);

        loadData();
    }

    /**
     * Only the first call builds the adapter, fills it and selects position 0. Later calls ignore
     * the list they are given and only attach a fresh item-click listener.
     */
    void setupProductGrid(List<PointsShopProductInfo> productList) {
        if (operatorAdapter == null) {
            operatorAdapter = new PointsShopProductAdapter(this);
            operatorAdapter.setProducts(productList);
            operatorGrid.setAdapter(operatorAdapter);
            operatorAdapter.setSelectedPosition(0);
        }

        operatorGrid.setOnItemClickListener(new EFlowItemClickListener(EFlowActivity.this));
    }

    private void initViews(){
        loadingLayout = (RelativeLayout) findViewById(R.id.loading);
        phoneEdit = (EditText) findViewById(R.id.charge_phone);
        operatorGrid = (MyGridView) findViewById(R.id.gridView);
        operatorLayout = (RelativeLayout) findViewById(R.id.checkOperatorLayout);
        operatorView = (TextView) findViewById(R.id.check_operator);
        integralNeedView = (TextView) findViewById(R.id.integral_need);
        integralMyView = (TextView) findViewById(R.id.integralMyTextView);
        howIntegralView = (TextView) findViewById(R.id.how_integral);
        forgetPwdView = (TextView) findViewById(R.id.forget_pay_pwd);
        pwdEdit = (EditText) findViewById(R.id.trade_pwd);
        chargeButton = (Button) findViewById(R.id.btn_charge);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Routes clicks by view id, and ids not listed are ignored; the back button has its own
     * listener.
     */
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
                // The help URL is statusText plus a fixed path, and openWebView then strips the
                // "/yqxqrest" segment from it.
                openWebView(AppContext.getInstance().statusText+"/static/mobile/help_center/help_center4.html", "积分/优惠券");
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
     * Each call builds a new dialog and a new set of rows, so earlier dialogs are not reused.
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
        // The dialog is 80% of the screen width; for example, a 1080-pixel-wide display gives
        // (int)(1080 * 0.8) = 864.
        dialogView.getLayoutParams().width = (int) (x * 0.8);
        LinearLayout layoutList = (LinearLayout) dialogView.findViewById(R.id.layoutList);
        for(int i=0; i<operators.length; i++) {
            final String operator = operators[i];
            final LinearLayout listLayout = (LinearLayout) inflater.inflate(R.layout.text, null);
             // 设置界面数据
            TextView textView = (TextView) listLayout.findViewById(R.id.tv_text);
            textView.setText(operator);
            View viewLine = (View) listLayout.findViewById(R.id.buttom_line);
            // With three names, only i = 2 matches, so only the final row loses its bottom line.
            if(i+1==operators.length){
                viewLine.setVisibility(View.GONE);
            }
            layoutList.addView(listLayout);
            listLayout.setOnClickListener(new EFlowCarrierSelectListener(EFlowActivity.this,operator,dialog));
        }
        dialog.show();
    }

    /**
     * The two threads are started back to back and run concurrently, with no order between them.
     */
    private void loadData() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络连接失败，请检查您的网络");
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            EFlowQueryThread flowThread = new EFlowQueryThread(this);
            flowThread.start();

            EFlowSubmitThread submitThread = new EFlowSubmitThread(this);
            submitThread.start();
        }
    }

    final void reloadPoints()
    {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络连接失败，请检查您的网络");
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            EFlowRefreshThread refreshThread = new EFlowRefreshThread(this);
            refreshThread.start();
        }
    }

    void loadPhoneInfo(String phoneNo) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络连接失败，请检查您的网络");
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            EFlowOrderThread orderThread = new EFlowOrderThread(this, phoneNo);
            orderThread.start();
        }
    }

    /**
     * The checks run in this order: empty phone, phone format, operator match, then empty
     * password. The first check that fails shows a toast and returns before any network work.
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
        // checkOperator reports a problem as a message; null or "" means the number passed.
        if(verify != null && !"".equals(verify)){
            showToast(verify);
            return;
        }

        if (pwd == null || pwd.length() == 0) {
            showToast(getResources().getString(R.string.please_pwd));
            return;
        }

        // The field is cleared before the network check, so the user retypes the password after
        // every attempt that reaches this point, even offline; the local pwd still holds the value
        // for the thread.
        pwdEdit.setText("");

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络连接失败，请检查您的网络");
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            EFlowPayThread payThread = new EFlowPayThread(this, phoneNo, pwd);
            payThread.start();
        }
    }

    final void showPoints()
    {
        // ServerApi.loginCustInfo must be non-null here; a total of 120 shows as "120分".
        integralMyView.setText(ServerApi.loginCustInfo.totalPoints + "分");
    }

    final void showIntegralNeed(String serviceFee)
    {
        integralNeedView.setText(serviceFee);
    }
    private void openWebView(String url,String titleName){
        // String.replace removes every occurrence of the segment, not just the first.
        url = url.replace("/yqxqrest", "");
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title",titleName);
        Intent intent = new Intent(this,WebViewShowActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
