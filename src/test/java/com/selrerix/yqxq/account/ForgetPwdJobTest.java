/*
 * Drives the forgotten-password screen opened from the login screen. openForget taps through to
 * it, types a phone number and asks for an SMS code, and each test then submits the reset form
 * through resetPassword. The tests read the issued code straight from server.state, then check the
 * toast, whether the screen finished, and the password the fake server holds for the phone.
 */
package com.selrerix.yqxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.ForgetPwdActivity;
import com.selrerix.yqxq.activity.LoginActivity;

import org.junit.Test;

/** Recover the login password from the login screen. */
public class ForgetPwdJobTest extends AccountTestCase {
	/**
	 * The registered phone; its password is "abc12345" before any reset, as the refused-input test
	 * asserts.
	 */
	static final String PHONE = "13800138000";

	ForgetPwdActivity forget;

	/**
	 * Leaves the reset screen in forget with a code already requested for phone, so it must run
	 * before resetPassword.
	 */
	void openForget(String phone) {
		LoginActivity login = open(LoginActivity.class);
		tap(login, R.id.forget_pwd);
		forget = follow(ForgetPwdActivity.class);
		type(forget, R.id.login_phone, phone);
		tap(forget, R.id.yzmHuoqu);
	}

	@Test
	public void setsANewPasswordWithTheSmsCodeAndLogsInWithIt() {
		openForget(PHONE);
		// The code is looked up by phone and by the request name the screen used to send it.
		resetPassword(forget, server.state.smsCode(PHONE, "findBackPasswordSendVerifyCode"), "newpass88", "newpass88");
		assertEquals("新密码设置成功", toast());
		assertTrue(forget.isFinishing());
		assertEquals("newpass88", server.state.user(PHONE).password);
		login(PHONE, "newpass88");
	}

	@Test
	public void differentPasswordsAndAWrongCodeAreRefused() {
		openForget(PHONE);
		String code = server.state.smsCode(PHONE, "findBackPasswordSendVerifyCode");
		resetPassword(forget, code, "newpass88", "newpass89");
		assertEquals(string(R.string.pwdTiShi), toast());
		// Picks a code that is certain to differ from the issued one: 000000 normally, or 111111
		// if the server happened to issue 000000.
		resetPassword(forget, code.equals("000000") ? "111111" : "000000", "newpass88", "newpass88");
		assertEquals("验证码错误", toast());
		assertFalse(forget.isFinishing());
		// Neither refused submit may change the stored password.
		assertEquals("abc12345", server.state.user(PHONE).password);
	}

	@Test
	public void anUnregisteredPhoneGetsNoCode() {
		// A phone with no account gets no code, so the button stays enabled and a later submit
		// stops at the prompt to request a code first.
		openForget("13700137000");
		assertEquals("该手机号未注册", toast());
		assertTrue(forget.findViewById(R.id.yzmHuoqu).isEnabled());
		resetPassword(forget, "123456", "newpass88", "newpass88");
		assertEquals(string(R.string.huoquyzm), toast());
	}
}
