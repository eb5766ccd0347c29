/*
 * Pins down InputValidator's rules with boundary cases. Phone numbers must be eleven digits in a
 * mobile range, verification codes exactly six digits, and passwords six to twenty letters or
 * digits. checkOperator returns null when a number fits the chosen carrier code, and a message
 * otherwise.
 */
package com.selrerix.yqxq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InputValidatorTest {

	@Test
	public void phoneIsElevenDigitsOfAMobileRange() {
		assertTrue(InputValidator.isValidPhone("13800138000"));
		// A leading 12 fails even at full length, so the prefix is checked, not only the length.
		assertFalse(InputValidator.isValidPhone("12800138000"));
		assertFalse(InputValidator.isValidPhone("1380013800"));
		assertFalse(InputValidator.isValidPhone("1380013800a"));
		assertFalse(InputValidator.isValidPhone(null));
	}

	@Test
	public void verifyCodeIsSixDigits() {
		assertTrue(InputValidator.isValidVerifyCode("123456"));
		assertFalse(InputValidator.isValidVerifyCode("12345"));
		assertFalse(InputValidator.isValidVerifyCode("1234567"));
		assertFalse(InputValidator.isValidVerifyCode("12345a"));
	}

	@Test
	public void passwordIsSixToTwentyLettersOrDigits() {
		assertTrue(InputValidator.isValidPassword("abc123"));
		// Twenty characters pass and twenty-one fail, so the upper bound is inclusive; likewise
		// five fail and six pass.
		assertTrue(InputValidator.isValidPassword("a1234567890123456789"));
		assertFalse(InputValidator.isValidPassword("abc12"));
		assertFalse(InputValidator.isValidPassword("a12345678901234567890"));
		assertFalse(InputValidator.isValidPassword("abc 123"));
	}

	@Test
	public void operatorMustMatchTheChosenCarrier() {
		assertNull(InputValidator.checkOperator("yd", "13800138000"));
		assertNull(InputValidator.checkOperator("lt", "18612345678"));
		assertNull(InputValidator.checkOperator("dx", "18912345678"));
		assertEquals("请输入中国联通的手机号码", InputValidator.checkOperator("lt", "13800138000"));
		assertEquals("请输入中国移动的手机号码", InputValidator.checkOperator("yd", "18912345678"));
		// A null carrier code still yields a message rather than an exception.
		assertNotNull(InputValidator.checkOperator(null, "13800138000"));
	}
}
