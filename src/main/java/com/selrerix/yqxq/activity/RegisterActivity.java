/*
 * Collects a phone number, SMS code, password and optional invitation code to create an account.
 * Taps on the register button reach submitRegister, which copies the inputs into package-visible
 * strings and checks them in a fixed order, showing the first failure as a toast. The SMS button
 * has its own listener and a countdown; a null timer means no code was requested yet, which blocks
 * submission. When every check passes and a network is present, the loading layer appears and
 * RegisterThread starts, with RegisterHandler built for this activity.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fraudmetrix.android.FMAgent;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.InputValidator;
import com.selrerix.yqxq.util.NetworkUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    EditText phoneEdit;
    private EditText pwdEdit, codeEdit, invitationEdit;
    Context context;
    RelativeLayout loadingLayout;
    /**
     * Never assigned in this class; submitRegister reads null as no code requested yet.
     */
    SmsCodeTimer timer;
    ImageView agreeImage;
    private TextView yzmButton;
    private TextView treatyView;
    private Button registerButton;
    private LinearLayout backLayout, agreeLayout;
    String message2 = "", phone, code, password, invitationCode;
    /**
     * Starts as "yes"; submitRegister refuses only when it holds "no".
     */
    String agreeFlag = "yes";
    private View.OnClickListener clickListener = new RegisterAgreementOpenListener(this);

    Handler handler = new RegisterHandler(this);

    /**
     * 形参为：总时间，单位时间
     */
    class SmsCodeTimer extends CountDownTimer {

        /**
         * Both arguments are in milliseconds, as CountDownTimer takes them.
         */
        public SmsCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the countdown ends.
            yzmButton.setEnabled(true);
            yzmButton.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disables the button on each tick so no second code can be requested mid-countdown,
            // and shows whole seconds left; for example 59400 ms gives 59400 / 1000 = 59, shown as
            // "59秒".
            yzmButton.setEnabled(false);
            yzmButton.setText(millisUntilFinished / 1000 + "秒");

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        context = this;
        initViews();
        backLayout = (LinearLayout) findViewById(R.id.btnBack);
        backLayout.setOnClickListener(new RegisterCloseListener(this));
        treatyView.setOnClickListener(clickListener);
        agreeImage = (ImageView) findViewById(R.id.agree);
        agreeLayout = (LinearLayout) findViewById(R.id.agreeLayout);
        agreeLayout.setOnClickListener(new AgreementCheckListener(this));
        yzmButton.setOnClickListener(new RegisterSendCodeListener(this));
        registerButton.setOnClickListener(this);
    }

    private void initViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.loading);
        phoneEdit = (EditText) findViewById(R.id.login_phone);
        yzmButton = (TextView) findViewById(R.id.yzmHuoqu);
        codeEdit = (EditText) findViewById(R.id.et_yzm);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        invitationEdit = (EditText) findViewById(R.id.invitationCode);
        treatyView = (TextView) findViewById(R.id.sh_treaty);
        registerButton = (Button) findViewById(R.id.registerBtn);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.registerBtn:
                submitRegister();
                break;
            default:
                break;
        }
    }

    /**
     * Checks stop at the first failure, in this order: empty phone, phone format, no code
     * requested, empty code, code format, empty password, password containing the phone, password
     * format, agreement.
     */
    private void submitRegister() {
        phone = phoneEdit.getText().toString();
        code = codeEdit.getText().toString();
        password = pwdEdit.getText().toString();
        invitationCode = invitationEdit.getText().toString();

        if (phone == null || phone.length() == 0) {
            message2 = getResources().getString(R.string.login_name_prompt);
            showToast(message2);
        } else if (!InputValidator.isValidPhone(phone)) {
            message2 = getResources().getString(R.string.rg_EditText_phone);// 输入的不是手机号
            showToast(message2);
        } else if (timer == null) {
            message2 = getResources().getString(R.string.huoquyzm);// 获取验证码
            showToast(message2);
        } else if (code == null || code.length() == 0) {
            message2 = getResources().getString(R.string.yzm_null);// 验证码
            showToast(message2);
        } else if (!InputValidator.isValidVerifyCode(code)) {
            message2 = context.getResources().getString(R.string.reYZM6);// 验证码格式不正确
            showToast(message2);
        } else if (password == null || password.length() == 0) {
            message2 = getResources().getString(R.string.pwd_null);// 密码
            showToast(message2);
        } else if (password.contains(phone)) {
            message2 = getResources().getString(R.string.rg_phone_pwd);// 密码不能包含用户名
            showToast(message2);
        } else if (!InputValidator.isValidPassword(password)) {
            message2 = getResources().getString(R.string.rg_EditText_pwd20);// 密码格式不正确
            showToast(message2);
        } else if (agreeFlag == "no") {
            message2 = getResources().getString(R.string.isagree);// 未同意注册协议
            showToast(message2);
        } else {
            // The network is checked only after all input checks pass.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                showToast("网络连接失败，请检查您的网络");
            } else {
                // The value from FMAgent.a() is stored in AppConstants.lastMessage, and the
                // loading layer shown, before the thread starts.
                AppConstants.lastMessage = FMAgent.a();
                loadingLayout.setVisibility(View.VISIBLE);
                new RegisterThread(this).start();
            }
        }
    }

}
