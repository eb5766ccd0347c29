/*
 * Covers registration in RegisterActivity, reached from the login screen: requesting an SMS code,
 * filling the form with fill, and submitting. The fake server's state supplies the issued code and
 * records the new user, its inviter and the session. Every refused case must leave no user stored
 * for the phone. A successful registration finishes both the register and login screens and goes
 * on to certification, whose gift dialog and back button are checked too.
 */
package com.selrerix.yqxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.CertificationActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.activity.RegisterActivity;
import com.selrerix.yqxq.activity.RegisterAgreementActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

/** Register from the login screen, with SMS code, agreement and invitation code. */
public class RegisterJobTest extends AccountTestCase {
	/**
	 * A phone with no account at the start, as assertNull on its user shows.
	 */
	static final String PHONE = "13700137000";

	RegisterActivity register;

	LoginActivity openRegister() {
		LoginActivity login = open(LoginActivity.class);
		tap(login, R.id.registerTextView);
		register = follow(RegisterActivity.class);
		return login;
	}

	/**
	 * Retypes all four fields every time, so each submit sends exactly the given values.
	 */
	void fill(String phone, String code, String password, String invitation) {
		type(register, R.id.login_phone, phone);
		type(register, R.id.et_yzm, code);
		type(register, R.id.et_pwd, password);
		type(register, R.id.invitationCode, invitation);
	}

	@Test
	public void registersWithAnInvitationCodeAndGoesOnToCertification() {
		FragmentMainActivity main = main();
		tap(main, R.id.user);
		// Tapping the User tab sets currentTab to 2; leaving certification later sets it back to
		// 0.
		assertEquals(2, main.currentTab);
		LoginActivity login = follow(LoginActivity.class);
		tap(login, R.id.registerTextView);
		register = follow(RegisterActivity.class);
		type(register, R.id.login_phone, PHONE);
		tap(register, R.id.yzmHuoqu);
		String code = server.state.smsCode(PHONE, "registerSendVerifyCode");
		assertNotNull(code);
		// Once a code has been sent, the request button stays disabled.
		assertFalse(register.findViewById(R.id.yzmHuoqu).isEnabled());
		fill(PHONE, code, "pass1234", "Y13800");
		tap(register, R.id.registerBtn);

		assertEquals("注册成功", toast());
		assertTrue(register.isFinishing());
		assertTrue(AppContext.getInstance().isActive());
		State.User user = server.state.user(PHONE);
		assertEquals("pass1234", user.password);
		// The invitation code "Y13800" resolves to the existing user 13800138000, who is recorded
		// as the inviter.
		assertEquals("13800138000", user.inviter);
		// The session id the client holds maps to the new phone on the server, so registration
		// also logs the user in.
		assertEquals(PHONE, server.state.sessions.get(ServerApi.session.sessionId));

		// Only after register's result is handed back does login finish and start
		// CertificationActivity.
		returnResult(login, register);
		assertTrue(login.isFinishing());
		CertificationActivity certification = follow(CertificationActivity.class);
		Dialog gift = ShadowDialog.getLatestDialog();
		assertTrue(gift.isShowing());
		gift.findViewById(R.id.close).performClick();
		assertFalse(gift.isShowing());
		assertFalse(certification.isFinishing());
		// leaving certification for later returns the main screen to the Home tab
		tap(certification, R.id.btnBack);
		assertTrue(certification.isFinishing());
		assertEquals(0, main.currentTab);
	}

	@Test
	public void theFormIsCheckedBeforeAnythingIsSent() {
		openRegister();
		// a code must have been asked for first
		fill(PHONE, "123456", "pass1234", "");
		tap(register, R.id.registerBtn);
		assertEquals(string(R.string.huoquyzm), toast());

		tap(register, R.id.yzmHuoqu);
		String code = server.state.smsCode(PHONE, "registerSendVerifyCode");
		// the password may not contain the phone number
		fill(PHONE, code, "a" + PHONE, "");
		tap(register, R.id.registerBtn);
		assertEquals(string(R.string.rg_phone_pwd), toast());
		// unticking the agreement blocks the submit; ticked again, the code format is checked next
		tap(register, R.id.agreeLayout);
		fill(PHONE, code, "pass1234", "");
		tap(register, R.id.registerBtn);
		assertEquals(string(R.string.isagree), toast());
		tap(register, R.id.agreeLayout);
		// A five-digit code fails the code format check.
		fill(PHONE, "12345", "pass1234", "");
		tap(register, R.id.registerBtn);
		assertEquals(string(R.string.reYZM6), toast());
		// None of these refused submits may have created the user.
		assertNull(server.state.user(PHONE));
	}

	@Test
	public void theServerRefusesARegisteredPhoneAndAnUnknownInvitationCode() {
		openRegister();
		type(register, R.id.login_phone, "13800138000");
		tap(register, R.id.yzmHuoqu);
		assertEquals("该手机号已注册", toast());
		// A refused code request leaves the button enabled so the user can try another number.
		assertTrue(register.findViewById(R.id.yzmHuoqu).isEnabled());

		type(register, R.id.login_phone, PHONE);
		tap(register, R.id.yzmHuoqu);
		// Here the code is genuine; only the unknown invitation code "NOPE" causes the server to
		// refuse.
		fill(PHONE, server.state.smsCode(PHONE, "registerSendVerifyCode"), "pass1234", "NOPE");
		tap(register, R.id.registerBtn);
		assertEquals("邀请码不存在", toast());
		assertFalse(register.isFinishing());
		assertFalse(shown(register, R.id.loading));
		assertNull(server.state.user(PHONE));
	}

	@Test
	public void theAgreementShowsTheTextFromTheAssets() {
		openRegister();
		tap(register, R.id.sh_treaty);
		RegisterAgreementActivity agreement = follow(RegisterAgreementActivity.class);
		// The agreement text, loaded from the app's assets, must begin with its heading.
		assertTrue(text(agreement, R.id.text).startsWith("注册协议"));
	}
}
