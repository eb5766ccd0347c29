// Stands in for the share entry point of the Umeng share SDK, which no registry serves. No share
// service or platform app exists here, so a share goes nowhere: share(...) reports success for
// the chosen platform to the listener on the main thread.
package com.umeng.socialize;

import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareController {

	/** Told on the main thread how a share to a platform ended. */
	public interface Listener {
		void onComplete(SHARE_MEDIA platform, boolean success);
	}

	/** Shares title, text and url to the platform, then tells the listener (may be null). */
	public static void share(SHARE_MEDIA platform, String title, String text, String url,
			final Listener listener) {
		final SHARE_MEDIA media = platform;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onComplete(media, true);
				}
			}
		});
	}
}
