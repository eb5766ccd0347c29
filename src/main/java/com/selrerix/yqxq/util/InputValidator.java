package com.selrerix.yqxq.util;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、短信验证码、密码、手机号所属运营商
 */
public class InputValidator {

	/** 11 digits starting 13, 14, 15, 17 or 18. */
	private static final Pattern PHONE = Pattern.compile("^1[34578]\\d{9}$");

	/** The SMS code is 6 digits. */
	private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{6}$");

	/** 6 to 20 letters or digits. */
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

	/** First three digits of the numbers of each carrier, by the short codes yd, lt and dx. */
	private static final String MOBILE_PREFIXES = "134,135,136,137,138,139,147,150,151,152,157,158,159,178,182,183,184,187,188";
	private static final String UNICOM_PREFIXES = "130,131,132,145,155,156,175,176,185,186";
	private static final String TELECOM_PREFIXES = "133,153,173,177,180,181,189";

	public static boolean isValidPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean isValidVerifyCode(String code) {
		return code != null && VERIFY_CODE.matcher(code).matches();
	}

	public static boolean isValidPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	/**
	 * region is the carrier picked on the points exchange screens ("yd" 中国移动, "lt" 中国联通,
	 * "dx" 中国电信). Returns the message to show when the number does not belong to that carrier,
	 * or null when it does.
	 */
	public static String checkOperator(String region, String phone) {
		String prefixes;
		String name;
		if ("yd".equals(region)) {
			prefixes = MOBILE_PREFIXES;
			name = "中国移动";
		} else if ("lt".equals(region)) {
			prefixes = UNICOM_PREFIXES;
			name = "中国联通";
		} else if ("dx".equals(region)) {
			prefixes = TELECOM_PREFIXES;
			name = "中国电信";
		} else {
			return "请选择运营商";
		}
		if (phone == null || phone.length() < 3 || !("," + prefixes + ",").contains("," + phone.substring(0, 3) + ",")) {
			return "请输入" + name + "的手机号码";
		}
		return null;
	}
}
