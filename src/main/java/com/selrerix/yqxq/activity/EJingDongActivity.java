/*
 * Lets the user pick one of four fixed amounts and enter an exchange number and a password. charge
 * only checks that both fields are non-empty, then toasts the chosen amount and opens
 * EChargeSuccessActivity; this class makes no network call. The four amount views share one click
 * handler that moves the highlight and updates selectedAmount.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;

public class EJingDongActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private EditText exchangeNumEdit;
    private EditText pwdEdit;
    private TextView amountView1,amountView2,amountView3,amountView4,integralNeedView,integralMyView,howIntegralView,forgetPwdView;
    private Button chargeButton;
    /**
     * Index i matches the view textViewN with N = i + 1, so textView1 is 100 and textView4 is 10.
     */
    int[] amounts = new int[] {100,50,20,10};
    /**
     * Starts at 20, the value at index 2, but no amount view is highlighted until the user taps
     * one.
     */
    private int selectedAmount = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_jd);
        initViews();
        backLayout = (LinearLayout)findViewById(R.id.btnBack);
        // The back button uses its own listener class, not onClick.
        backLayout.setOnClickListener(new EJingDongCloseListener(EJingDongActivity.this));
        amountView1.setOnClickListener(this);
        amountView2.setOnClickListener(this);
        amountView3.setOnClickListener(this);
        amountView4.setOnClickListener(this);
        chargeButton.setOnClickListener(this);
    }

    private void initViews(){
        exchangeNumEdit = (EditText) findViewById(R.id.exchange_num);
        amountView1 = (TextView) findViewById(R.id.textView1);
        amountView2 = (TextView) findViewById(R.id.textView2);
        amountView3 = (TextView) findViewById(R.id.textView3);
        amountView4 = (TextView) findViewById(R.id.textView4);
        integralNeedView = (TextView) findViewById(R.id.integral_need);
        integralMyView = (TextView) findViewById(R.id.integral_my);
        howIntegralView = (TextView) findViewById(R.id.how_integral);
        forgetPwdView = (TextView) findViewById(R.id.forget_pay_pwd);
        pwdEdit = (EditText) findViewById(R.id.trade_pwd);
        chargeButton = (Button) findViewById(R.id.btn_charge);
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
            case R.id.textView1:
                selectAmount(amountView1,0);
                break;
            case R.id.textView2:
                selectAmount(amountView2,1);
                break;
            case R.id.textView3:
                selectAmount(amountView3,2);
                break;
            case R.id.textView4:
                selectAmount(amountView4,3);
                break;
        }
    }

    /**
     * Every background is reset first, so exactly one amount view stays highlighted; for example,
     * tapping textView2 sets selectedAmount to amounts[1] = 50.
     */
    private void selectAmount(View view,int position) {
        resetAmountBackgrounds();
        view.setBackgroundResource(R.drawable.textview_focused);
        selectedAmount = amounts[position];
    }

    /**
     * The exchange number is checked before the password, and only the first empty field is
     * reported; with both filled, a toast such as "20元" appears and the success screen opens.
     */
    private void charge(){
        String exchangeNumber = exchangeNumEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        if (exchangeNumber == null || exchangeNumber.length() == 0) {
            message = getResources().getString(R.string.please_phoneno);
            showToast(message);
            return;
        }

        if (pwd == null || pwd.length() == 0) {
            message = getResources().getString(R.string.please_pwd);
            showToast(message);
            return;
        }

        showToast(selectedAmount + "元");
        Intent intent = new Intent(this, EChargeSuccessActivity.class);
        startActivity(intent);
    }

    private void resetAmountBackgrounds(){
        amountView1.setBackgroundResource(R.drawable.textview_normal);
        amountView2.setBackgroundResource(R.drawable.textview_normal);
        amountView3.setBackgroundResource(R.drawable.textview_normal);
        amountView4.setBackgroundResource(R.drawable.textview_normal);
    }
}
