package com.selrerix.yqxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.ForgetPwdActivity;
import com.selrerix.yqxq.activity.LoginActivity;

import org.junit.Test;

/** Job 22: recover the login password from the login screen. */
public class ForgetPwdJobTest extends AccountTestCase {
	static final String PHONE = "13800138000";

	ForgetPwdActivity forget;

	void openForget() {
		LoginActivity login = open(LoginActivity.class);
		tap(login, R.id.forget_pwd);
		forget = follow(ForgetPwdActivity.class);
		type(forget, R.id.login_phone, PHONE);
		tap(forget, R.id.yzmHuoqu);
	}

	void submit(String code, String password, String confirm) {
		type(forget, R.id.et_yzm, code);
		type(forget, R.id.xinpwd, password);
		type(forget, R.id.xinpwd2, confirm);
		tap(forget, R.id.next);
	}

	@Test
	public void setsANewPasswordWithTheSmsCodeAndLogsInWithIt() {
		openForget();
		submit(server.state.smsCode(PHONE, "findBackPasswordSendVerifyCode"), "newpass88", "newpass88");
		assertEquals("新密码设置成功", toast());
		assertTrue(forget.isFinishing());
		assertEquals("newpass88", server.state.user(PHONE).password);
		login(PHONE, "newpass88");
	}

	@Test
	public void differentPasswordsAndAWrongCodeAreRefused() {
		openForget();
		String code = server.state.smsCode(PHONE, "findBackPasswordSendVerifyCode");
		submit(code, "newpass88", "newpass89");
		assertEquals(string(forget, R.string.pwdTiShi), toast());
		submit(code.equals("000000") ? "111111" : "000000", "newpass88", "newpass88");
		assertEquals("验证码错误", toast());
		assertFalse(forget.isFinishing());
		assertEquals("abc12345", server.state.user(PHONE).password);
	}

	@Test
	public void anUnregisteredPhoneGetsNoCode() {
		LoginActivity login = open(LoginActivity.class);
		tap(login, R.id.forget_pwd);
		forget = follow(ForgetPwdActivity.class);
		type(forget, R.id.login_phone, "13700137000");
		tap(forget, R.id.yzmHuoqu);
		assertEquals("该手机号未注册", toast());
		assertTrue(forget.findViewById(R.id.yzmHuoqu).isEnabled());
		submit("123456", "newpass88", "newpass88");
		assertEquals(string(forget, R.string.huoquyzm), toast());
	}
}
