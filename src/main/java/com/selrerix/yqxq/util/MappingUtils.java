/*
 * Maps codes to strings: three platform identifiers to lowercase codes, and loan status numbers 1
 * to 5 to display labels; anything else gives null.
 */
package com.selrerix.yqxq.util;

public class MappingUtils {
	public static String toPlatformCode(String platform) {
		String string = null;
		// Case-sensitive exact match; a null platform throws.
		if (platform.equals("QQ")) {
			string = "qq";
		} else if (platform.equals("SinaWeibo")) {
			string = "weibo";
		} else if (platform.equals("Wechat")) {
			string = "weixin";
		}
		return string;
	}	
	
	public static String toLoanStatusText(int status) {
		String string = null;
		if (status == 1) {
			string = "立即投资";
		} else if (status == 2) {
			string = "已售罄";
		} else if (status == 3) {
			string = "流标";
		} else if (status == 4) {
			string = "还款中";
		} else if (status == 5) {
			string = "已结单";
		}
		return string;
	}		
}
