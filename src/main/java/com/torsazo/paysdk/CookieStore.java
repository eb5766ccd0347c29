/*
 * One static, public list shared by every class in the process, read and written directly.
 */
package com.torsazo.paysdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Cookies received by HttpPostSender, handed to the WebView before it opens the pay page.
 */
public final class CookieStore {
	public static List<CookieEntry> cookies = new ArrayList<CookieEntry>();
}
