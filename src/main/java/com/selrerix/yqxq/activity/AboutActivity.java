/*
 * Shows the about screen: the installed version label, a help-center link, a call row and an
 * update row. onCreate wires the views and listeners, then starts AboutLoadThread with this
 * activity. checkVersion fetches the server version and the update text. When the server's version
 * code parses larger than the installed one, it sets the shared AppConstants.isDebug flag and
 * posts message 22 to updateHandler. A later tap on the update row reads that flag to choose
 * between the update dialog and a toast.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.dialog.DialogHelper;
import com.selrerix.yqxq.dialog.HomeUpdateHelper;
import com.selrerix.yqxq.model.Version;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.ClickUtils;
import com.selrerix.yqxq.util.VersionChecker;

/**
 * @description 关于我们
 * 
 */
@SuppressWarnings("deprecation")
public class AboutActivity extends BaseActivity implements
		View.OnClickListener, DialogHelper.Callback {
	Context context;
	private LinearLayout backButtonLayout;
	// 帮助中心
	private RelativeLayout helpCenterLayout;
	private TextView versionsText;
	ImageView versionsImage;

	// 电话
	private RelativeLayout callLayout;
	// 软件更新
	private RelativeLayout appUpdateLayout;
	String phoneNumber;
	/**
	 * Created eagerly, though showCallDialog still rebuilds it if it is null; its callback is this
	 * activity, so confirming runs onConfirm.
	 */
	DialogHelper callDialog = new DialogHelper();

	private String versionContent;

	/**
	 * Starts as an empty Version, so checkVersion can read its fields even when fetching throws
	 * before any assignment.
	 */
	private Version versionInfo = new Version();
	private Handler updateHandler = new AboutHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// Must run before the setText and setOnClickListener calls below, which use the fields it
		// fills.
		initViews();
		callDialog.setCallback(this);
		backButtonLayout = (LinearLayout) findViewById(R.id.btnBack);
		backButtonLayout.setOnClickListener(new AboutCloseListener(this));
		versionsText.setText("V" + AppConstants.APP_VERSION);
		helpCenterLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);
		appUpdateLayout.setOnClickListener(this);
		new AboutLoadThread(this).start();
	}

	private void initViews() {
		versionsText = (TextView) findViewById(R.id.versionsTextView);
		helpCenterLayout = (RelativeLayout) findViewById(R.id.help_center_layout);
		callLayout = (RelativeLayout) findViewById(R.id.callLayout);
		appUpdateLayout = (RelativeLayout) findViewById(R.id.appUpdateLayout);
		versionsImage = (ImageView) findViewById(R.id.versionsImage);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// Taps that ClickUtils reports as too fast are dropped.
		if (!ClickUtils.isFastClick()) {
			switch (v.getId()) {
			case R.id.help_center_layout:
				Intent intent = new Intent(this, HelpCenterActivity.class);
				startActivity(intent);
				break;
			case R.id.callLayout:// 电话
				showCallDialog();
				break;
			case R.id.appUpdateLayout:// 版本
				// isDebug is shared and is also set at startup; until a check finds a newer server
				// version, this row only shows the "latest" toast.
				if (AppConstants.isDebug) {
					HomeUpdateHelper.showUpdateDialog(activityContext,
							versionInfo.serverVersion, versionInfo.appURL,
							versionContent);
				} else {
					message = getResources().getString(R.string.zuixin);
					showToast(message);
				}
				break;
			default:
				break;
			}
		}
	}

	private void showCallDialog() {
		phoneNumber = getResources().getString(R.string.kehudianhua);
		if (callDialog == null) {
			callDialog = new DialogHelper();
		}
		// The dialog text is the number itself, with a call button and a cancel button.
		callDialog.showConfirmDialog(this, phoneNumber, "拨打", "取消");
	}

	@Override
	public void onConfirm() {
		// ACTION_CALL dials at once, using the number stored by the last showCallDialog.
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phoneNumber)));
	}

	final void checkVersion() {
		try {
			versionInfo = VersionChecker.fetchVersion(activityContext
					.getString(R.string.version_check_url));
			versionContent = VersionChecker.fetchText(activityContext
					.getString(R.string.version_content));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null or empty server version leaves isDebug untouched here and posts nothing.
		if (versionInfo.serverVersion != null
				&& !"".equals(versionInfo.serverVersion)) {
			// Codes are compared as floats: a server "12" against installed 11 gives 12.0 > 11.0,
			// so the update path is taken.
			if (parseVersion(versionInfo.versionCode) > parseVersion(AppConstants.VERSION_CODE
					+ "")) {
				AppConstants.isDebug = true;
				updateHandler.sendEmptyMessage(22);
			} else {
				AppConstants.isDebug = false;
			}
		}
	}

	/**
	 * Null or unparsable text is caught and yields 0, so a bad server code compares as 0.
	 */
	private float parseVersion(String v) {
		float value = 0.0f;
		try {
			value = Float.parseFloat(v);
		} catch (Exception e) {
		}
		return value;
	}
}
