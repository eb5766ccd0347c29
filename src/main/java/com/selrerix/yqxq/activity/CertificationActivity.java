/*
 * Collects a name and an ID number, checks them, and then starts a CertificationSubmitThread while
 * a loading overlay is shown. When the activity is opened with the extra "flag" set to
 * "registerSucceed", a dialog built from the alert_coupon layout is shown first. The handler is
 * built with this activity when the instance is constructed, before onCreate runs.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.NetworkUtil;

/**
 * @category 实名认证功能的类
 *
 */
public class CertificationActivity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	private Button renzhengButton;
	private EditText nameEditText, idEditText;
	private LinearLayout backLayout;

	RelativeLayout loadingLayout;

	/**
	 * Stays empty unless the launching intent carries a "flag" extra.
	 */
	String flag = "";

	Handler handler = new CertificationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.id_card);

		// The context is kept so the validation in submitCertification can read string resources
		// through it.
		context = this;
		initViews();
		backLayout.setOnClickListener(new CertificationDoneListener(this));

		// getExtras() returns null when the intent has no extras, so this call throws and flag
		// keeps its empty default.
		try {
			flag = getIntent().getExtras().getString("flag");
		} catch (Exception e) {
			// 没有传入flag时忽略
		}

		// flag can still be null here when extras exist but have no "flag" key, so the null check
		// is needed before equals.
		if (flag != null && !"".equals(flag)) {
			if (flag.equals("registerSucceed")) {
				showRegisterSuccessDialog();
			}
		}

		renzhengButton.setOnClickListener(this);
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		renzhengButton = (Button) findViewById(R.id.btn_renzheng);
		nameEditText = (EditText) findViewById(R.id.idName);
		idEditText = (EditText) findViewById(R.id.certId);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_renzheng:
			submitCertification();
			break;

		default:
			break;
		}
	}

	public void submitCertification() {
		// 校验姓名和身份证号后提交认证
		hideKeyboard(this);
		String name = nameEditText.getText().toString();
		String id = idEditText.getText().toString();

		// Only the length is checked, so a name made only of spaces passes.
		if (name == null || name.length() == 0) {
			showToast(context.getResources().getString(R.string.xingmingbukong));
			return;
		}

		if (id == null || id.length() == 0) {
			showToast(context.getResources().getString(R.string.shenfenbunegnweikong));
			return;
		}
		// The network is checked after the fields, so an empty field is reported even when
		// offline.
		if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络连接失败，请检查您的网络");
            return;
        }
		// The overlay is made visible before the thread starts; this class never hides it again.
		loadingLayout.setVisibility(View.VISIBLE);
		CertificationSubmitThread submitThread=new CertificationSubmitThread(this, name, id);
		submitThread.start();
	}

	private void showRegisterSuccessDialog() {
		Dialog dialog = new Dialog(this, R.style.alertDialog);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.alert_coupon, null);

		dialog.setContentView(view);
		// A tap outside the dialog does not close it, so the close view is the way out on screen.
		dialog.setCanceledOnTouchOutside(false);

		// The dialog is sized to 90% of the screen width, for example 1080 px gives 972 px.
		@SuppressWarnings("deprecation")
		int width = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		// The inflated view gets layout params only after setContentView attaches it, because it
		// was inflated with a null root, so this must stay after that call.
		LayoutParams p = view.getLayoutParams();
		p.width = (int) (width * 0.9);

		TextView closeBtn = (TextView) view.findViewById(R.id.close);

		closeBtn.setOnClickListener(new CertificationDismissListener(this,dialog));

		dialog.show();
	}

}
