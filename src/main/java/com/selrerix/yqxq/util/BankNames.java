/*
 * Shortens full bank names to display forms through a static table filled once at class load;
 * null, empty and unknown names come back unchanged.
 */
package com.selrerix.yqxq.util;

import java.util.HashMap;
import java.util.Map;

public class BankNames {
	/**
	 * Some entries map a name to itself, which gives the same result as a miss.
	 */
	private static final Map<String, String> bankNames = new HashMap<String, String>();
	
	static {
		bankNames.put("中国建设银行", "建设银行");
		bankNames.put("中国农业银行", "农业银行");
		bankNames.put("中国银行", "中国银行");
		bankNames.put("中信实业银行", "中信银行");
		bankNames.put("上海浦东发展银行", "浦发银行");
		bankNames.put("华夏银行", "华夏银行");
		bankNames.put("平安银行", "平安银行");
		bankNames.put("中国邮政", "邮储银行");
		bankNames.put("兴业银行", "兴业银行");
		bankNames.put("广东发展银行", "广发银行");
		bankNames.put("中国光大银行", "光大银行");
		bankNames.put("中国民生银行", "民生银行");
		bankNames.put("招商银行", "招商银行");
		bankNames.put("中国工商银行", "工商银行");
	}
	
	public static String toShortBankName(String bankName) {
		String shortName = bankName;
		if (bankName != null && !"".equals(bankName)) {
			// Matching is exact, so spacing or spelling variants pass through as given.
			if (bankNames.containsKey(bankName)) {
				shortName = bankNames.get(bankName);
			}
		}
		return shortName;
	}
}
