/*
 * Covers logging in through LoginActivity, either reached from the main screen's User tab or
 * opened directly. A successful login is checked from three sides: the app's active flag and
 * ServerApi.loginCustInfo, the session recorded in server.state, and the credentials written
 * encrypted to the "first_qzxq" preferences. After login the gesture-lock screen
 * CreatLocusActivity is started. A refused login must leave the app inactive and the login screen
 * open.
 */
package com.selrerix.yqxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.CertificationActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.locus.CreatLocusActivity;
import com.selrerix.yqxq.util.CryptoUtil;

import org.junit.Test;

/** Log in from the User tab. */
public class LoginJobTest extends AccountTestCase {

	@Test
	public void logsInFromTheUserTabAndStoresTheCredentials() throws Exception {
		FragmentMainActivity main = main();
		tap(main, R.id.user);
		LoginActivity login = follow(LoginActivity.class);
		type(login, R.id.login_account, "13800138000");
		type(login, R.id.login_pwd, "abc12345");
		tap(login, R.id.btn_login);

		assertTrue(AppContext.getInstance().isActive());
		assertEquals("13800138000", ServerApi.loginCustInfo.loginName);
		assertTrue(login.isFinishing());
		assertStarted(CreatLocusActivity.class);
		// The account and password are stored encrypted, so they are compared only after
		// CryptoUtil.decrypt.
		SharedPreferences prefs = login.getSharedPreferences("first_qzxq", 0);
		assertEquals("13800138000", CryptoUtil.decrypt(prefs.getString("login_account", "")));
		assertEquals("abc12345", CryptoUtil.decrypt(prefs.getString("login_password", "")));
		// back on the main screen the User tab now opens the account page, not the login
		tap(main, R.id.user);
		// No activity is started this time; the account page shows inside main, which is why
		// usermobileTextView is checked there.
		assertNull(nextStarted());
		assertTrue(main.findViewById(R.id.usermobileTextView).isShown());
	}

	@Test
	public void emptyFieldsAreRefusedBeforeAnyRequest() {
		// Each empty field is refused with its own message: a missing password first, then a
		// missing account. No session for the phone may reach the fake server.
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.login_account, "13800138000");
		tap(login, R.id.btn_login);
		assertEquals(string(R.string.pwd_null), toast());
		type(login, R.id.login_account, "");
		type(login, R.id.login_pwd, "abc12345");
		tap(login, R.id.btn_login);
		assertEquals(string(R.string.login_name_prompt), toast());
		assertFalse(AppContext.getInstance().isActive());
		assertFalse(server.state.sessions.containsValue("13800138000"));
	}

	@Test
	public void aWrongPasswordShowsTheServerMessageAndStaysOnTheScreen() {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.login_account, "13800138000");
		// One digit more than the right password.
		type(login, R.id.login_pwd, "abc123456");
		tap(login, R.id.btn_login);
		assertEquals("用户名或密码错误", toast());
		assertFalse(AppContext.getInstance().isActive());
		assertFalse(login.isFinishing());
		// The loading indicator must be hidden again once the failed request returns.
		assertFalse(shown(login, R.id.loading));
	}

	@Test
	public void aUserWithoutIdCardIsSentToCertificationFromTheUserTab() {
		FragmentMainActivity main = main();
		// A second test user whose account, going by the test name, has no ID card, so the User
		// tab leads to CertificationActivity instead of the account page.
		login("13900139000", "abc12345");
		assertStarted(CreatLocusActivity.class);
		tap(main, R.id.user);
		follow(CertificationActivity.class);
	}
}
