/*
 * Lets the user reset the login password with a code sent to a phone number typed on this screen.
 * The send and next buttons use listener classes built with this activity, and the phone, code and
 * both new-password entries are package-private, so those classes can read them. LoginPwdCodeTimer
 * counts down on the send button and re-enables it when done.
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

public class ForgetPwdActivity extends BaseActivity {

    private LinearLayout backLayout;
    private Button nextButton;
    private TextView yzmButton;
    EditText phoneEdit;
    EditText codeEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;

    String phone;
    String code;
    String newPwd;
    String confirmPwd;
    RelativeLayout loadingLayout;

    /**
     * Never constructed here; it remains null unless same-package code creates it.
     */
    LoginPwdCodeTimer codeTimer;

    /**
     * Built at construction time, before the views exist, so the listeners must look up the fields
     * only when clicked.
     */
    private View.OnClickListener yzmClickListener = new ForgetPwdSendListener(ForgetPwdActivity.this);
    private View.OnClickListener nextClickListener = new ForgetPwdSubmitListener(ForgetPwdActivity.this);
    Handler handler = new ForgetPwdHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd);
        initViews();

        backLayout = (LinearLayout)findViewById(R.id.btnBack);
        backLayout.setOnClickListener(new ForgetPwdCloseListener(ForgetPwdActivity.this));
        yzmButton.setOnClickListener(yzmClickListener);
        nextButton.setOnClickListener(nextClickListener);
    }

    private void initViews(){
        loadingLayout = (RelativeLayout) findViewById(R.id.loading);

        phoneEdit = (EditText) findViewById(R.id.login_phone);
        yzmButton = (TextView) findViewById(R.id.yzmHuoqu);
        nextButton = (Button) findViewById(R.id.next);
        codeEdit = (EditText) findViewById(R.id.et_yzm);
        newPwdEdit = (EditText) findViewById(R.id.xinpwd);
        confirmPwdEdit = (EditText) findViewById(R.id.xinpwd2);
    }

    /**
     * Being an inner class, it updates the activity's yzmButton without needing a reference passed
     * in.
     */
    class LoginPwdCodeTimer extends CountDownTimer {
        public LoginPwdCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and makes the button clickable again once the countdown
            // ends.
            yzmButton.setEnabled(true);
            yzmButton.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            yzmButton.setEnabled(false);
            // Shows whole seconds by integer division; for example, 12,900 ms left becomes "12秒".
            yzmButton.setText(millisUntilFinished/1000 + "秒");
        }
    }
}
