/*
 * Shares one stored title, text and link: share hands them with the chosen platform to
 * ShareController, and its completion callback, on success only, maps the reported platform
 * through platformName and MappingUtils.toPlatformCode and passes the code to the listener. The
 * listener is read when the share completes, not when it starts, so one set after share() is still
 * called; a failed share or a missing listener reports nothing.
 */
package com.selrerix.yqxq.widget;

import android.app.Activity;
import android.content.Intent;

import com.selrerix.yqxq.util.MappingUtils;
import com.umeng.socialize.ShareController;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享控制类: shares the invite title, text and link to a platform through the share SDK and,
 * after a successful share, tells the listener the platform's code ("weixin", "weibo" or "qq",
 * the mediaType ServerApi.sharePoints sends).
 */
public class ShareHelper {

	public interface ShareListener {
		void onShareResult(String platformName);
	}

	private String title;
	private String text;
	private String url;
	private ShareListener shareListener;

	public ShareHelper(Activity activity, String title, String text, String url) {
		this.title = title;
		this.text = text;
		this.url = url;
	}

	public void setShareListener(ShareListener listener) {
		shareListener = listener;
	}

	public void share(SHARE_MEDIA media) {
		ShareController.share(media, title, text, url, new ShareController.Listener() {
			public void onComplete(SHARE_MEDIA platform, boolean success) {
				if (success && shareListener != null) {
					shareListener.onShareResult(MappingUtils.toPlatformCode(platformName(platform)));
				}
			}
		});
	}

	/** WeChat friends and moments are "Wechat", QQ and Qzone are "QQ", Sina is "SinaWeibo". */
	private static String platformName(SHARE_MEDIA platform) {
		// Any platform other than Sina, QQ and Qzone falls through to "Wechat", so every other
		// SHARE_MEDIA value is reported as WeChat.
		if (platform == SHARE_MEDIA.SINA) {
			return "SinaWeibo";
		} else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
			return "QQ";
		}
		return "Wechat";
	}

	/**
	 * Result hook of the platforms' single sign-on screens. The share SDK stand-in opens no such
	 * screen, so there is nothing to hand on.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
