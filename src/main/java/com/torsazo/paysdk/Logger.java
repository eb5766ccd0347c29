/*
 * Writes SDK messages to Android's debug log under the caller's tag.
 */
package com.torsazo.paysdk;

import android.util.Log;

/**
 * Debug log of the SDK.
 */
public final class Logger {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
