/*
 * Lets a logged-in user reset the payment password with a code sent to the mobile number stored in
 * ServerApi.loginCustInfo. The send and submit buttons use listener classes that receive this
 * activity, and the entered code, new password and confirmation are kept in package-private fields
 * those classes can reach. PayPwdCodeTimer drives the countdown label on the send button.
 */
package com.selrerix.yqxq.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;

public class ForgetPayPwdActivity extends BaseActivity {

    private LinearLayout backLayout;
    private Button nextButton;
    private TextView yzmButton;
    EditText codeEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    private TextView phoneView;

    String code;
    String newPwd;
    String confirmPwd;
    RelativeLayout loadingLayout;

    /**
     * Not created in this class; it stays null until same-package code assigns it.
     */
    PayPwdCodeTimer codeTimer;

    /**
     * These listeners are created during construction, before onCreate binds the views they may
     * later use.
     */
    private View.OnClickListener yzmClickListener = new ForgetPayPwdSendListener(ForgetPayPwdActivity.this);
    private View.OnClickListener nextClickListener = new ForgetPayPwdSubmitListener(ForgetPayPwdActivity.this);
    Handler handler = new ForgetPayPwdHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd_pay);
        initViews();
        // Requires ServerApi.loginCustInfo to be non-null, or this line throws a
        // NullPointerException.
        phoneView.setText("手机验证码将会发送至" + ServerApi.loginCustInfo.userMobile);

        backLayout = (LinearLayout)findViewById(R.id.btnBack);
        backLayout.setOnClickListener(new ForgetPayPwdCloseListener(ForgetPayPwdActivity.this));
        yzmButton.setOnClickListener(yzmClickListener);
        nextButton.setOnClickListener(nextClickListener);
    }

    private void initViews(){
        loadingLayout = (RelativeLayout) findViewById(R.id.loading);

        yzmButton = (TextView) findViewById(R.id.yzmHuoqu);
        nextButton = (Button) findViewById(R.id.next);
        codeEdit = (EditText) findViewById(R.id.et_yzm);
        newPwdEdit = (EditText) findViewById(R.id.xinpwd);
        confirmPwdEdit = (EditText) findViewById(R.id.xinpwd2);
        phoneView = (TextView) findViewById(R.id.phoneTextView);
    }

    /**
     * As an inner class, it changes the enclosing activity's yzmButton directly.
     */
    class PayPwdCodeTimer extends CountDownTimer {

        public PayPwdCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            yzmButton.setEnabled(true);
            yzmButton.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            yzmButton.setEnabled(false);
            // Integer division truncates; 59,500 ms left shows "59秒", and the button is disabled
            // again on each tick.
            yzmButton.setText(millisUntilFinished/1000 + "秒");
        }
    }
}
