/*
 * Opens SettingActivity and ChangePhoneActivity directly after login, the way other screens start
 * them, then checks each settings row, the login-password dialog and the phone-number change.
 * settings() logs in and drops the intents login started, so assertStarted sees only what a
 * settings tap starts. Values in the "first_qzxq" preferences are stored encrypted with CryptoUtil
 * and compared after decrypting.
 */
package com.selrerix.yqxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AboutActivity;
import com.selrerix.yqxq.activity.ChangeLoginPwdActivity;
import com.selrerix.yqxq.activity.ChangePhoneActivity;
import com.selrerix.yqxq.activity.ForgetPayPwdActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.activity.SettingActivity;
import com.selrerix.yqxq.activity.ShippingAddressActivity;
import com.selrerix.yqxq.locus.CreatLocusActivity;
import com.selrerix.yqxq.util.CryptoUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The screens only the host starts, from their Intent: SettingActivity and ChangePhoneActivity. */
public class SettingScreensTest extends AccountTestCase {
	static final String PHONE = "13800138000";

	SettingActivity settings() {
		login();
		// Without clearing, the gesture-lock intent started by login would be the first one
		// nextStarted returns.
		clearStarted();
		return open(SettingActivity.class);
	}

	@Test
	public void eachSettingsRowOpensItsScreen() {
		SettingActivity settings = settings();
		tap(settings, R.id.shippingLayout);
		assertStarted(ShippingAddressActivity.class);
		tap(settings, R.id.pay_layout);
		Intent pay = nextStarted();
		// The pay row reuses ChangeLoginPwdActivity, told apart by the "pay" value of the "flag"
		// extra.
		assertEquals(ChangeLoginPwdActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("pay", pay.getStringExtra("flag"));
		tap(settings, R.id.forgetPayLayout);
		assertStarted(ForgetPayPwdActivity.class);
		tap(settings, R.id.aboutLayout);
		assertStarted(AboutActivity.class);
	}

	@Test
	public void aLoginPasswordChangedFromSettingsLeadsToTheLoginScreen() {
		SettingActivity settings = settings();
		tap(settings, R.id.loging_pwd_layout);
		ChangeLoginPwdActivity change = follow(ChangeLoginPwdActivity.class);
		type(change, R.id.yuanpwd, "abc12345");
		type(change, R.id.xinpwd, "newpass88");
		type(change, R.id.xinpwd2, "newpass88");
		tap(change, R.id.changeSure);
		// After the change the server holds the new password, settings finishes, and the login
		// screen is started.
		assertEquals("newpass88", server.state.user(PHONE).password);
		assertTrue(settings.isFinishing());
		assertStarted(LoginActivity.class);
	}

	/**
	 * Opens the password dialog directly, types the password and confirms. settle lets the check's
	 * request answer before the dialog is returned, so callers can see whether it is still
	 * showing.
	 */
	Dialog verify(SettingActivity settings, String password) {
		settings.showVerifyPwdDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.exchange_num)).setText(password);
		dialog.findViewById(R.id.btn_charge).performClick();
		settle();
		return dialog;
	}

	@Test
	public void theLoginPasswordCheckResetsTheGesturePattern() throws Exception {
		SettingActivity settings = settings();
		SharedPreferences prefs = settings.getSharedPreferences("first_qzxq", 0);
		// Stores a pattern first so the test can see the check remove it.
		prefs.edit().putString("locus_pattern_password", CryptoUtil.encrypt("1235")).commit();
		verify(settings, "abc12345");
		assertFalse(prefs.contains("locus_pattern_password"));
		// The checked password is written back to the stored credentials, encrypted.
		assertEquals("abc12345", CryptoUtil.decrypt(prefs.getString("login_password", "")));
		assertTrue(settings.isFinishing());
		assertStarted(CreatLocusActivity.class);
	}

	@Test
	public void theLoginPasswordCheckRefusesAnEmptyOrWrongPassword() throws Exception {
		SettingActivity settings = settings();
		SharedPreferences prefs = settings.getSharedPreferences("first_qzxq", 0);
		prefs.edit().putString("locus_pattern_password", CryptoUtil.encrypt("1235")).commit();
		Dialog dialog = verify(settings, "");
		assertEquals(string(R.string.shurudenglumima), toast());
		// An empty password is refused on the spot and the dialog stays open. A wrong one closes
		// it, and the stored pattern is kept.
		assertTrue(dialog.isShowing());
		dialog = verify(settings, "abc99999");
		assertEquals("密码错误", toast());
		assertFalse(dialog.isShowing());
		assertEquals("1235", CryptoUtil.decrypt(prefs.getString("locus_pattern_password", "")));
		assertFalse(settings.isFinishing());
	}

	@Test
	public void changePhoneChecksTheCodeThenTakesTheNewNumber() {
		login();
		ChangePhoneActivity change = open(ChangePhoneActivity.class);
		EditText phone = (EditText) change.findViewById(R.id.phoneEditText);
		// Before the code check, the phone field shows the current number as a disabled hint.
		assertEquals(PHONE, phone.getHint().toString());
		assertFalse(phone.isEnabled());
		type(change, R.id.et_yzm, "");
		tapLater(change, R.id.button);
		assertEquals(string(R.string.yzm_null), toast());
		// A code containing letters gets the same message as a code of the wrong length.
		type(change, R.id.et_yzm, "12ab56");
		tapLater(change, R.id.button);
		assertEquals(string(R.string.reYZM6), toast());
		type(change, R.id.et_yzm, "123456");
		tapLater(change, R.id.button);

		// Once the code is accepted, the field is enabled for a new number, its hint changes, and
		// the code field is cleared.
		assertTrue(phone.isEnabled());
		assertEquals(string(R.string.shoujihaomaxin), phone.getHint().toString());
		assertEquals("", text(change, R.id.et_yzm));
		// Ten digits fail the phone-format check before any code request.
		type(change, R.id.phoneEditText, "1380013800");
		tap(change, R.id.yzmHuoqu);
		assertEquals(string(R.string.rg_EditText_phone), toast());
		type(change, R.id.phoneEditText, "13600136000");
		tap(change, R.id.yzmHuoqu);
		assertFalse(change.findViewById(R.id.yzmHuoqu).isEnabled());
		// The accepted number starts the countdown at 60 seconds on the disabled button.
		assertEquals("60秒", text(change, R.id.yzmHuoqu));
		assertFalse(shown(change, R.id.loading));
	}
}
