// Stands in for cn.fraudmetrix.android.FMAgent, the fraud-detection SDK's agent, which no
// registry serves and whose service is not rebuilt here. a(Context, boolean) keeps the
// application context; a() returns a device token (the form field "blackBox") computed from
// this device's own identifiers: a SHA-256 of ANDROID_ID, the package name and Build fields.
package cn.fraudmetrix.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

public class FMAgent {
	private static Context appContext;

	/** init; the flag (always true in the app) is kept for nothing here. */
	public static void a(Context context, boolean flag) {
		appContext = context.getApplicationContext();
	}

	/** The device token. */
	public static String a() {
		StringBuilder source = new StringBuilder();
		if (appContext != null) {
			source.append(Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
			source.append('|').append(appContext.getPackageName());
		}
		source.append('|').append(Build.MANUFACTURER).append('|').append(Build.MODEL)
				.append('|').append(Build.FINGERPRINT).append('|').append(Build.VERSION.SDK_INT);
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (int k = 0; k < digest.length; k++) {
				hex.append(String.format("%02x", digest[k] & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
