/*
 * Shared base for the app's fragments. It keeps the attached activity and application context,
 * sends DialogHelper confirmations to onConfirm, and turns server messages into toasts or a fresh
 * login. A message asking the user to log in again triggers autoLogin. autoLogin reads encrypted
 * credentials from shared preferences, then either starts a background login thread or resets the
 * session and opens the login screen. Subclasses must be attached before these helpers run,
 * because they use the activity field set in onAttach.
 */
package com.selrerix.yqxq.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;

import com.selrerix.yqxq.activity.CertificationActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.dialog.DialogHelper;
import com.selrerix.yqxq.model.LoginCustInfo;
import com.selrerix.yqxq.util.CryptoUtil;
import com.selrerix.yqxq.util.CustomToast;

public class BaseFragment extends Fragment implements
		DialogHelper.Callback {
	public String text = "";
	public Activity activity;
	public Context context;
	/**
	 * Its callback is set to this fragment in onAttach, so confirmations arrive at onConfirm.
	 */
	DialogHelper presenter = new DialogHelper();
	/**
	 * certificationState starts at -1, which matches none of these, so onConfirm does
	 * nothing until a subclass sets a state.
	 */
	public final int STATE_DEFAULT = 0;
	public final int STATE_FIRST = 1;
	public final int STATE_SECOND = 2;
	public int certificationState = -1;
	String account = "";
	String loginPassword = "";
	String gesturePassword = "";
	/**
	 * Created in the constructor, so each instance has its own handler before any lifecycle call.
	 */
	Handler handler;

	public void showToast(String msg) {
		CustomToast.showToast(getActivity(), msg);
	}

	public BaseFragment() {
		handler = new FragmentHandler(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Intents and system services use the activity field, while the application context stays
		// valid after the activity goes away.
		this.context = activity.getApplicationContext();
		this.activity = getActivity();
		presenter.setCallback(this);
	}

	@Override
	public void onConfirm() {
		if (certificationState == STATE_DEFAULT) {
			startActivity(new Intent(activity, CertificationActivity.class));
		}
	}

	public void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing to hide when no view holds the focus
		if (activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onHiddenChanged(boolean value) {
		super.onHiddenChanged(value);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void handleServerMessage(String message) {
		// Three cases. A null or empty message shows a generic error toast, the exact re-login
		// text starts autoLogin, and any other text is shown unchanged.
		if (message == null || "".equals(message)) {
			showToast("系统错误，请退出重新打开应用");
		} else if (message != null && !"".equals(message)
				&& "请重新登录".equals(message)) {
			autoLogin();
		} else {
			showToast(message);
		}
	}

	// Logs in again with the stored credentials, or opens the login screen when they are missing
	public void autoLogin() {
		SharedPreferences mPerferences = this.getActivity()
				.getSharedPreferences("first_qzxq",
						Activity.MODE_PRIVATE);
		// If a decrypt throws, the later fields keep their earlier values (initially empty), and
		// the check below decides with those.
		try {
			account = CryptoUtil.decrypt(mPerferences.getString(
					"login_account", ""));
			loginPassword = CryptoUtil.decrypt(mPerferences.getString(
					"login_password", ""));
			gesturePassword = CryptoUtil.decrypt(mPerferences.getString(
					"locus_pattern_password", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// All three values are required. If any one is empty, the active flag is cleared, the
		// login info is reset and LoginActivity opens.
		if (!account.equals("") && !loginPassword.equals("")
				&& !gesturePassword.equals("")) {
			new BaseFragmentRequestThread(this).start();
		} else {
			AppContext.getInstance().active = false;
			ServerApi.loginCustInfo = new LoginCustInfo();
			Intent i = new Intent();
			i.setClass(activity, LoginActivity.class);
			startActivity(i);
		}
	}
}
