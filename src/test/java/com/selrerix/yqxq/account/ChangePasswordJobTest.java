/*
 * One ChangeLoginPwdActivity serves both passwords, told apart by its title. Each test submits the
 * old password and the new one twice, then compares the toast, the screens and the server's stored
 * passwords. Changing the login password ends the session and returns to login; changing the trade
 * password keeps both.
 */
package com.selrerix.yqxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.ChangeLoginPwdActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.activity.MyPersonalActivity;
import com.selrerix.yqxq.activity.PayPwdActivity;
import com.selrerix.yqxq.application.AppContext;

import org.junit.Test;

/** Changing the login password and the trade password from the personal centre. */
public class ChangePasswordJobTest extends AccountTestCase {
	static final String PHONE = "13800138000";

	MyPersonalActivity personal;
	ChangeLoginPwdActivity change;

	void openPersonal() {
		personal = personalCentre(main());
	}

	void submit(String old, String password, String confirm) {
		type(change, R.id.yuanpwd, old);
		type(change, R.id.xinpwd, password);
		type(change, R.id.xinpwd2, confirm);
		tap(change, R.id.changeSure);
	}

	@Test
	public void changesTheLoginPasswordAndAsksForANewLogin() {
		openPersonal();
		tap(personal, R.id.loging_pwd_layout);
		change = follow(ChangeLoginPwdActivity.class);
		assertEquals(string(R.string.changePwd), text(change, R.id.title));
		// abc12345 is the default account's current login password, the one login() uses.
		submit("abc12345", "newpass88", "newpass88");

		assertEquals(string(R.string.xiugaichenggong), toast());
		assertTrue(change.isFinishing());
		assertEquals("newpass88", server.state.user(PHONE).password);
		// The old session is closed, the personal centre finishes and the login screen is queued
		// for follow; logging in again with newpass88 proves the server took it.
		assertFalse(AppContext.getInstance().isActive());
		assertTrue(personal.isFinishing());
		LoginActivity login = follow(LoginActivity.class);
		type(login, R.id.login_account, PHONE);
		type(login, R.id.login_pwd, "newpass88");
		tap(login, R.id.btn_login);
		assertTrue(AppContext.getInstance().isActive());
	}

	@Test
	public void changesTheTradePasswordFromThePayPasswordScreen() {
		openPersonal();
		tap(personal, R.id.payPwdLayout);
		PayPwdActivity pay = follow(PayPwdActivity.class);
		tap(pay, R.id.pay_layout);
		change = follow(ChangeLoginPwdActivity.class);
		assertEquals(string(R.string.changPwdJiaoyi), text(change, R.id.title));
		// 123456 is the account's starting trade password on the server.
		submit("123456", "654321", "654321");

		assertEquals(string(R.string.jiaoyitishi2), toast());
		assertTrue(change.isFinishing());
		assertEquals("654321", server.state.user(PHONE).tradePassword);
		assertTrue(AppContext.getInstance().isActive());
		// Unlike the login password, this change keeps the session and leaves the personal centre
		// open.
		assertFalse(personal.isFinishing());
	}

	@Test
	public void theFormAndTheServerRefuseBadPasswords() {
		openPersonal();
		tap(personal, R.id.payPwdLayout);
		tap(follow(PayPwdActivity.class), R.id.pay_layout);
		change = follow(ChangeLoginPwdActivity.class);
		// The first two submissions fail the form's own checks (empty old password, differing
		// repeats) with resource messages; the third passes them and is refused as a wrong old
		// trade password.
		submit("", "654321", "654321");
		assertEquals(string(R.string.pwd1), toast());
		submit("123456", "654321", "654320");
		assertEquals(string(R.string.pwdTiShi), toast());
		submit("123457", "654321", "654321");
		assertEquals("原交易密码错误", toast());
		assertFalse(change.isFinishing());
		// After the refusals nothing is loading, and the stored trade password is still 123456.
		assertFalse(shown(change, R.id.loading));
		assertEquals("123456", server.state.user(PHONE).tradePassword);
	}

	@Test
	public void aWrongOldLoginPasswordKeepsTheSession() {
		openPersonal();
		tap(personal, R.id.loging_pwd_layout);
		change = follow(ChangeLoginPwdActivity.class);
		submit("abc12399", "newpass88", "newpass88");
		// A wrong old login password leaves both the session and the stored password as they were.
		assertEquals("原密码错误", toast());
		assertTrue(AppContext.getInstance().isActive());
		assertEquals("abc12345", server.state.user(PHONE).password);
	}
}
