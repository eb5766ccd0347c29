/*
 * Reports a fast click when called within 2000 ms of the last accepted call; rejected calls don't
 * restart the window.
 */
package com.selrerix.yqxq.util;

public class ClickUtils {
	private static long lastClickTime;

	static public boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 2000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}	
}
