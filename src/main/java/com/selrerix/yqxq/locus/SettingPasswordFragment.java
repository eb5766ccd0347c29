/*
 * Lets the user draw a lock pattern twice to set it, and saves it only when both drawings match.
 * The mode comes from the arguments Bundle written by newInstance, and each pattern callback reads
 * it back. In "setting" mode, the first non-empty pattern is kept in firstPassword and the view is
 * cleared. A matching second pattern is encrypted, committed to the "first_qzxq" preferences under
 * "locus_pattern_password", announced with a toast, and the activity is finished. A mismatch
 * resets the round. The back button goes through BackClickListener, and the title comes from
 * AppConstants.gesturePasswordTitle.
 */
package com.selrerix.yqxq.locus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.fragment.BaseFragment;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.CryptoUtil;

@SuppressLint("NewApi")
public class SettingPasswordFragment extends BaseFragment implements View.OnClickListener, LockPatternView.PatternListener {

	private LinearLayout backButton;
	private LockPatternView lockPatternView;
	private TextView hintTextView;
	private static final String TYPE_KEY = "type";// 检查或设置
	public static final String TYPE_CHECK = "check";
	public static final String TYPE_SETTING = "setting";
	private int maxAttempts = 5;
	private static final String TITLE_SET_PASSWORD = "设置手势密码";
	private static final String TITLE_CHANGE_PASSWORD = "修改手势密码";
	private TextView titleTextView;
	/**
	 * The first drawing, waiting for confirmation. While it is null or empty, the next non-empty
	 * pattern starts a new round instead of being compared.
	 */
	private String firstPassword;// 第一次的密码
	/**
	 * The last pattern passed to onPatternDetected, stored before any check, so it can also be
	 * empty.
	 */
	private String password;// 设置的密码
	private String savedPassword;

	/**
	 * The mode travels in the arguments Bundle, so it is kept when Android re-creates the
	 * fragment; onPatternStart and onPatternDetected read it back through getArguments().
	 */
	public static SettingPasswordFragment newInstance(String type) {
		SettingPasswordFragment f = new SettingPasswordFragment();
		Bundle args = new Bundle();
		args.putString(TYPE_KEY, type);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lock_pattern_pwd_setting, container, false);
		backButton = (LinearLayout) view.findViewById(R.id.btnBack);
		backButton.setOnClickListener(new BackClickListener(this));
		hintTextView = (TextView) view.findViewById(R.id.password_hint);

		titleTextView = (TextView) view.findViewById(R.id.titleTextView);
		// The same shared title string later decides, at the save step, whether the toast reads as
		// a first-time set or as a change.
		titleTextView.setText(AppConstants.gesturePasswordTitle);
		lockPatternView = (LockPatternView) view.findViewById(R.id.password_lock);
		lockPatternView.setOnPatternListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onPatternStart(boolean start) {
		// The drawing hint appears only when start is true, getArguments() is non-null and the mode is not
		// TYPE_CHECK.
		if (start && getArguments() != null && !TYPE_CHECK.equals(getArguments().getString(TYPE_KEY))) {
			hintTextView.setText("请绘制图案");
			hintTextView.setVisibility(View.VISIBLE);
			// The colour is reset to text_top because the mismatch and too-short paths paint the
			// hint red.
			hintTextView.setTextColor(activity.getResources().getColor(R.color.text_top));
		}
	}

	@Override
	public void onPatternDetected(String pwd) {
		this.password = pwd;
		if (!TextUtils.isEmpty(pwd)) {
			// Only "setting" mode handles a non-empty pattern, so in "check" mode a drawn pattern
			// changes nothing here.
			if (getArguments() != null && "setting".equals(getArguments().getString(TYPE_KEY))) {
				if (firstPassword == null || "".equals(firstPassword)) {
					// 第一次绘制，等待再次确认
					firstPassword = pwd;
					hintTextView.setText("请再次绘制密码");
					hintTextView.setVisibility(View.VISIBLE);
					lockPatternView.clearPattern();
				} else {
					if (firstPassword.equals(pwd)) {
						// The pattern is stored encrypted under the key that PasswordCheckRunnable
						// reads and decrypts. commit() writes synchronously, so the value is saved
						// before the activity finishes.
						getActivity().getSharedPreferences("first_qzxq", android.content.Context.MODE_PRIVATE).edit()
								.putString("locus_pattern_password", CryptoUtil.encrypt(pwd)).commit();
						if(AppConstants.gesturePasswordTitle.equals("设置手势密码")){
							showToast("设置成功");
						}else{
							showToast("修改成功");
						}
						getActivity().finish();
					} else {
						// Clearing to "" makes the next drawing count as a new first one. For
						// example, drawing A and then B ends in a mismatch, B is dropped, and the
						// user must draw twice again.
						firstPassword = "";
						hintTextView.setText("两次密码不一致，请重新绘制");
						hintTextView.setVisibility(View.VISIBLE);
						hintTextView.setTextColor(activity.getResources().getColor(R.color.red_color_main));
						lockPatternView.clearPattern();
					}
				}
			}
		} else {
			// An empty pattern shows the red at-least-four hint and clears the view. In check mode
			// it is ignored.
			if (getArguments() != null && !TYPE_CHECK.equals(getArguments().getString(TYPE_KEY))) {
				hintTextView.setText("至少4个图案");
				hintTextView.setTextColor(activity.getResources().getColor(R.color.red_color_main));
				hintTextView.setVisibility(View.VISIBLE);
				lockPatternView.clearPattern();
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
