/*
 * Walks from the personal centre through the pay-password screen and its forget row to
 * ForgetPayPwdActivity. There it requests an SMS code and completes the reset with the code the
 * server issued.
 */
package com.selrerix.yqxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.ForgetPayPwdActivity;
import com.selrerix.yqxq.activity.PayPwdActivity;

import org.junit.Test;

/** Reset a forgotten trade password from the pay-password screen of the personal centre. */
public class ForgetPayPwdJobTest extends AccountTestCase {
	static final String PHONE = "13800138000";

	ForgetPayPwdActivity forget;

	void openForget() {
		tap(personalCentre(main()), R.id.payPwdLayout);
		tap(follow(PayPwdActivity.class), R.id.forgetPayLayout);
		forget = follow(ForgetPayPwdActivity.class);
	}

	@Test
	public void setsANewTradePasswordWithTheCodeSentToTheStoredMobile() {
		openForget();
		assertEquals("手机验证码将会发送至" + PHONE, text(forget, R.id.phoneTextView));
		tap(forget, R.id.yzmHuoqu);
		// The code button is disabled once a code has been requested.
		assertFalse(forget.findViewById(R.id.yzmHuoqu).isEnabled());
		// smsCode reads the code the server issued for PHONE under the purpose
		// findBackTradePassword.
		resetPassword(forget, server.state.smsCode(PHONE, "findBackTradePassword"), "246810", "246810");
		assertEquals("新密码设置成功", toast());
		assertTrue(forget.isFinishing());
		assertEquals("246810", server.state.user(PHONE).tradePassword);
	}

	@Test
	public void aMalformedOrWrongCodeIsRefused() {
		openForget();
		tap(forget, R.id.yzmHuoqu);
		String code = server.state.smsCode(PHONE, "findBackTradePassword");
		// Five digits fail the six-digit check.
		resetPassword(forget, "12345", "246810", "246810");
		assertEquals(string(R.string.reYZM6), toast());
		resetPassword(forget, code, "246810", "246811");
		assertEquals(string(R.string.pwdTiShi), toast());
		// A six-digit code that is sure to differ from the issued one: 000000, or 111111 when
		// 000000 is the issued code.
		resetPassword(forget, code.equals("000000") ? "111111" : "000000", "246810", "246810");
		assertEquals("验证码错误", toast());
		assertFalse(forget.isFinishing());
		assertEquals("123456", server.state.user(PHONE).tradePassword);
	}
}
