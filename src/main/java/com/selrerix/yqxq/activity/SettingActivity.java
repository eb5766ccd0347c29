/*
 * Lists account settings and opens a screen for each row. Both password rows open
 * ChangeLoginPwdActivity with request code 1 and differ only in the "flag" extra, "login" or
 * "pay". A separate flow checks the login password in a dialog: SettingPasswordListener gets the
 * input view, checkNetwork starts SettingLoginThread, and SettingHandler is built for this
 * activity. resetLocusPattern clears the stored locus pattern, saves encrypted credentials and
 * opens CreatLocusActivity, so loginPassword must be set before it runs.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fraudmetrix.android.FMAgent;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.dialog.DialogHelper;
import com.selrerix.yqxq.locus.CreatLocusActivity;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.CryptoUtil;
import com.selrerix.yqxq.util.NetworkUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener, DialogHelper.Callback {
    private RelativeLayout shippingLayout, loginPwdLayout, payLayout, forgetPayLayout, aboutLayout;
    private LinearLayout backLayout;
    private String mobile;
    /**
     * Built anew each time showVerifyPwdDialog runs; the field keeps only the latest one.
     */
    Dialog verifyDialog;
    DialogHelper dialogHelper = new DialogHelper();

    /**
     * Must hold the login password before resetLocusPattern runs, because saveCredentials encrypts
     * and stores it.
     */
    String loginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        backLayout = (LinearLayout) findViewById(R.id.btnBack);
        backLayout.setOnClickListener(new SettingCloseListener(this));
        dialogHelper.setCallback(this);
        initViews();
        shippingLayout.setOnClickListener(this);
        loginPwdLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        forgetPayLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }

    private void initViews() {
        loginPwdLayout = (RelativeLayout) findViewById(R.id.loging_pwd_layout);
        shippingLayout = (RelativeLayout) findViewById(R.id.shippingLayout);
        payLayout = (RelativeLayout) findViewById(R.id.pay_layout);
        forgetPayLayout = (RelativeLayout) findViewById(R.id.forgetPayLayout);
        aboutLayout = (RelativeLayout) findViewById(R.id.aboutLayout);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shippingLayout:
                startActivity(new Intent(this, ShippingAddressActivity.class));
                break;
            case R.id.loging_pwd_layout:
                Intent intent_loging = new Intent(this, ChangeLoginPwdActivity.class);
                intent_loging.putExtra("flag", "login");
                // Both password rows use request code 1, and onActivityResult only passes the
                // result to the superclass.
                startActivityForResult(intent_loging, 1);
                break;
            case R.id.pay_layout:
                Intent intent_pay = new Intent(this, ChangeLoginPwdActivity.class);
                intent_pay.putExtra("flag", "pay");
                startActivityForResult(intent_pay, 1);
                break;
            case R.id.forgetPayLayout:
                startActivity(new Intent(this, ForgetPayPwdActivity.class));
                break;
            case R.id.aboutLayout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Builds a dialog from alert_verify_pwd, centers it, closes it on an outside touch and sizes
     * its content to 80% of the display width; for example a 1080-pixel display gives (int)(1080 *
     * 0.8) = 864.
     */
    public void showVerifyPwdDialog() {
        verifyDialog = new Dialog(this, R.style.alertDialog);
        View view = getLayoutInflater().inflate(R.layout.alert_verify_pwd, null);
        verifyDialog.setContentView(view);

        verifyDialog.setCanceledOnTouchOutside(true);
        android.view.WindowManager m = getWindow().getWindowManager();
        int width = m.getDefaultDisplay().getWidth();
        verifyDialog.getWindow().setGravity(Gravity.CENTER);
        view.getLayoutParams().width = (int) (width * 0.8);

        TextView passwordInput = (TextView) view.findViewById(R.id.exchange_num);
        passwordInput.setHint(getResources().getString(R.string.shurudenglumima));
        Button confirm = (Button) view.findViewById(R.id.btn_charge);
        confirm.setText(getResources().getString(R.string.positive));

        // The listener gets this activity and the input view so it can read the entered text when
        // confirm is tapped.
        confirm.setOnClickListener(new SettingPasswordListener(this, passwordInput));
        verifyDialog.show();
    }

    void checkNetwork(String msg) {
        // msg is the login password to verify; SettingHandler gets the login reply.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络连接失败，请检查您的网络");
        } else {
            // As in registration, the value from FMAgent.a() is stored in AppConstants.lastMessage
            // before the login thread starts.
            AppConstants.lastMessage = FMAgent.a();
            new SettingLoginThread(this, msg).start();
        }
    }

    /**
     * The active flag is set and the stored pattern removed first, then credentials are saved,
     * then CreatLocusActivity opens. finish() takes this screen off the back stack; commit()
     * writes synchronously.
     */
    final void resetLocusPattern() {
        AppContext.getInstance().active = true;
        SharedPreferences preferences = getSharedPreferences("first_qzxq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("locus_pattern_password");
        editor.commit();
        saveCredentials();
        startActivity(new Intent(this, CreatLocusActivity.class));
        finish();
    }

    /**
     * Account name and password both pass through CryptoUtil.encrypt and go into the same
     * "first_qzxq" file that held the pattern.
     */
    private void saveCredentials() {
        SharedPreferences preferences = getSharedPreferences("first_qzxq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("login_account", CryptoUtil.encrypt(ServerApi.loginCustInfo.loginName));
        editor.putString("login_password", CryptoUtil.encrypt(loginPassword));
        editor.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("com.selrerix.yqxq");
        registerReceiver(netReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netReceiver);
    }

    Handler handler = new SettingHandler(this);

    BroadcastReceiver netReceiver = new SettingResetReceiver(this);

    /**
     * Returns 0 for any parse failure, including null input, since the NullPointerException that
     * parseFloat throws is caught too.
     */
    private float toFloatOrZero(String f)
    {
        try {
            return Float.parseFloat(f);
        } catch (Exception ex) {
            return 0F;
        }
    }

    @Override
    public void onConfirm() {
        // Starts a call with ACTION_CALL to "tel:" plus the mobile field, which needs the
        // call-phone permission.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile)));
    }
}
