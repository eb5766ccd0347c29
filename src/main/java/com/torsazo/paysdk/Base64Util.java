/*
 * Turns bytes into single-line Base64 text through Android's Base64 with NO_WRAP.
 */
package com.torsazo.paysdk;

import android.util.Base64;

public final class Base64Util {

	/** Base64 without line breaks, so the text fits in a form field or a javascript: URL. */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
