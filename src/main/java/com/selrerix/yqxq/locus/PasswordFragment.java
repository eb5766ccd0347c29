/*
 * Runs the gesture password screen in one of two modes taken from the "type" argument. In setting
 * mode a pattern must be drawn twice alike and is then stored encrypted under
 * "locus_pattern_password" in the "first_qzxq" preferences. In check mode a drawn pattern is
 * compared with the decrypted stored value, and five misses clear the session and lead to login.
 * LockPatternView drives the flow through onPatternStart and onPatternDetected. The commit button
 * cancels setting or opens the forgot-password dialog, whose onConfirm finishes the activity and
 * opens LoginActivity.
 */
package com.selrerix.yqxq.locus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fraudmetrix.android.FMAgent;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.dialog.DialogHelper;
import com.selrerix.yqxq.fragment.BaseFragment;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.CryptoUtil;
import com.selrerix.yqxq.util.SessionUtil;

@SuppressLint("NewApi")
public class PasswordFragment extends BaseFragment implements View.OnClickListener, DialogHelper.Callback,
        LockPatternView.PatternListener {

    private LockPatternView lockPatternView;
    private TextView hintText;
    /**
     * First drawing in setting mode; null or empty means the next drawing is taken as the first
     * one.
     */
    private String firstPattern;
    private String lastPattern;
    private TextView mobileText;

    private static final String KEY_TYPE = "type";
    public static final String TYPE_SETTING = "setting";

    public static final String TYPE_CHECK = "check";

    private Button commitButton;
    private Button switchAccountButton;
    /**
     * Wrong check-mode attempts left; handleWrongPattern decrements it and locks out when it
     * reaches 0, that is on the fifth miss.
     */
    private int remainingAttempts = 5;

    /**
     * Set to "forgetPwd" before any dialog whose confirmation should also clear the stored session
     * in onConfirm.
     */
    private String failureReason;
    DialogHelper confirmDialog = new DialogHelper();

    int requestCode = -1;
    LocalBroadcastManager localBroadcastManager;

    /**
     * The receiver is registered for the "com.selrerix.yqxq" action in onCreateView; both objects
     * receive this fragment when constructed.
     */
    BroadcastReceiver receiver = new SwitchAccountReceiver(this);
    Handler handler = new PasswordMessageHandler(this);


    /**
     * The mode is kept in the arguments bundle, which every mode check reads back with
     * getArguments and which the framework restores when it recreates the fragment.
     */
    public static PasswordFragment newInstance(String type) {
        PasswordFragment fragment = new PasswordFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lock_pattern_pwd, container, false);
        hintText = (TextView) view.findViewById(R.id.password_hint);
        mobileText = (TextView) view.findViewById(R.id.loginMobileTextView);
        lockPatternView = (LockPatternView) view.findViewById(R.id.password_lock);
        commitButton = (Button) view.findViewById(R.id.password_commit);
        switchAccountButton = (Button) view.findViewById(R.id.switchAccountButton);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                "first_qzxq", Activity.MODE_PRIVATE);
        try {

            // The stored account is decrypted; an 11-character value has characters 3 to 8
            // replaced, e.g. "abcdefghijk" shows as "abc******jk". Any failure is printed and the
            // label keeps its layout text.
            StringBuffer sbMobile = new StringBuffer(CryptoUtil.decrypt(sharedPreferences.getString("login_account", "")));
            if (sbMobile != null && sbMobile.toString().length() == 11) {
                // 隐藏手机号中间位
                sbMobile.replace(3, 9, "******");
                mobileText.setText(sbMobile.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        confirmDialog.setCallback(this);

        // Modes are matched separately; an unknown or missing type skips both setups.
        if (getArguments() != null) {
            if (TYPE_SETTING.equals(getArguments().getString(KEY_TYPE))) {
                commitButton.setText(activity.getString(R.string.chuangjianshoushimima));
                switchAccountButton.setVisibility(View.INVISIBLE);//隐藏
                hintText.setText("请绘制图案");
                hintText.setVisibility(View.VISIBLE);
                hintText.setTextColor(activity.getResources().getColor(R.color.text_top));
            }
            if (TYPE_CHECK.equals(getArguments().getString(KEY_TYPE))) {
                commitButton.setText(activity.getString(R.string.wangjishoushimima));
                switchAccountButton.setVisibility(View.VISIBLE);//显示
                hintText.setVisibility(View.VISIBLE);
                hintText.setText("输入手势解锁应用");
            }
        }

        view.findViewById(R.id.password_commit).setOnClickListener(this);
        switchAccountButton.setOnClickListener(this);
        lockPatternView.setOnPatternListener(PasswordFragment.this);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //注册本地广播监听器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrerix.yqxq");
        // This registration pairs with the unregisterReceiver call in onDestroy.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switchAccountButton:
                Intent i = new Intent(getActivity(), LoginActivity.class);
                i.putExtra("switchAccount", "1");//切换账号
                startActivity(i);
                break;
            case R.id.password_commit:
                if (getArguments() != null) {
                    // In setting mode the button abandons setup by finishing the host activity,
                    // leaving any stored pattern unchanged.
                    if (TYPE_SETTING.equals(getArguments().getString(KEY_TYPE))) {
                        activity.finish();
                    }
                    if (TYPE_CHECK.equals(getArguments().getString(KEY_TYPE))) {
                        // Set before the dialog so that onConfirm also clears the session.
                        failureReason = "forgetPwd";
                        if (confirmDialog == null) {
                            confirmDialog = new DialogHelper();
                        }
                        confirmDialog.showConfirmDialog(activity, "重置手势密码，需要重新登录", "确定", "取消");
                    }
                }

                break;

            default:
                break;
        }
    }


    @Override
    public void onPatternStart(boolean started) {
        if (started) {
            if (getArguments() != null) {
                if (TYPE_CHECK.equals(getArguments().getString(KEY_TYPE))) {
                    // In check mode the hint, which may show the remaining-attempt count, is
                    // hidden while drawing; setting mode restores the neutral prompt, replacing
                    // any red error text.
                    hintText.setVisibility(View.INVISIBLE);
                } else {
                    hintText.setText("请绘制图案");
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setTextColor(activity.getResources().getColor(R.color.text_top));
                }
            }
        }
    }

    @Override
    public void onPatternDetected(String pwd) {
        //如果是登录界面，则验证密码是否正确，错误则清空，如果是设置手势密码，则验证两次是否相同，如果不相同提示错误，并清空界面
        lastPattern = pwd;
        // LockPatternView passes null for patterns under four dots, so this branch covers
        // too-short drawings: a miss in check mode, a retry prompt in setting mode.
        if (TextUtils.isEmpty(pwd)) {
            if (getArguments() != null) {
                if (TYPE_CHECK.equals(getArguments().getString(KEY_TYPE))) {
                    handleWrongPattern();
                } else {
                    hintText.setText("至少4个图案");
                    hintText.setTextColor(activity.getResources().getColor(R.color.red_color_main));
                    hintText.setVisibility(View.VISIBLE);
                    lockPatternView.clearPattern();
                }
            }
        } else {
            if (getArguments() != null) {
                if (TYPE_CHECK.equals(getArguments().getString(KEY_TYPE))) {
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("first_qzxq",
                            Activity.MODE_PRIVATE);

                    try {
                        // A match starts LoginThread with the preferences and closes the lock
                        // screen at once; a mismatch counts as a wrong attempt. If decrypting
                        // throws, the error is only printed, nothing is counted and the drawn dots
                        // stay on screen.
                        if (pwd.equals(CryptoUtil.decrypt(sharedPreferences.getString("locus_pattern_password", "")))) {
                            AppConstants.lastMessage = FMAgent.a();
                            new LoginThread(this, sharedPreferences).start();
                            getActivity().finish();//销毁手势界面
                        } else {
                            handleWrongPattern();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (TYPE_SETTING.equals(getArguments().getString(KEY_TYPE))) {
                    // No first drawing yet: remember this one and ask for the same pattern again.
                    if (firstPattern == null || "".equals(firstPattern)) {
                        firstPattern = pwd;
                        hintText.setText("请再次绘制密码");
                        hintText.setVisibility(View.VISIBLE);
                        lockPatternView.clearPattern();
                    } else {
                        if (firstPattern.equals(pwd)) {
                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                                    "first_qzxq", Activity.MODE_PRIVATE);
                            // commit writes synchronously, so the new pattern is stored before the
                            // activity finishes; it is encrypted with the same CryptoUtil that
                            // check mode decrypts with.
                            sharedPreferences
                                    .edit()
                                    .putString("locus_pattern_password", CryptoUtil.encrypt(pwd)).commit();
                            showToast("设置成功，下次登录用手势密码就可以了");
                            getActivity().finish();
                        } else {
                            // Clearing firstPattern makes the next drawing start a fresh two-step
                            // setup rather than being compared again.
                            firstPattern = "";
                            hintText.setText("两次密码不一致，请重新绘制");
                            hintText.setVisibility(View.VISIBLE);
                            hintText.setTextColor(activity.getResources().getColor(R.color.red_color_main));
                            lockPatternView.clearPattern();
                        }
                    }
                }
            }
        }

    }

    /**
     * 处理密码错误的界面刷新工作
     */
    private void handleWrongPattern() {
        // E.g. the first miss leaves 4 and shows that count; the fifth brings it to 0 and takes
        // the lockout branch.
        remainingAttempts--;
        if (remainingAttempts <= 0) {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("输入手势解锁应用");
            hintText.setTextColor(activity.getResources().getColor(R.color.text_top));
            lockPatternView.clearPattern();

            // The session is cleared here at once, and onConfirm clears it again if reached, since
            // failureReason is set below.
            SessionUtil.clearSession(activity, context);
            if (confirmDialog == null) {
                confirmDialog = new DialogHelper();
            }
            confirmDialog.showAlertDialog(activity, "手势密码错误次数超限，请您重新登录", "确定");
            // Makes onConfirm clear the session as well before going to login.
            failureReason = "forgetPwd";


        } else {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("密码错误,还可以再输入" + remainingAttempts + "次");
            hintText.setTextColor(activity.getResources().getColor(R.color.red_color_main));
            lockPatternView.clearPattern();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so the receiver does not outlive the
        // fragment.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onConfirm() {
        //忘记密码时清除之前的登录信息
        if (failureReason.equals("forgetPwd")) {
            SessionUtil.clearSession(activity, context);
        }
        AppContext.getInstance().active = false;
        getActivity().finish();
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }


}
