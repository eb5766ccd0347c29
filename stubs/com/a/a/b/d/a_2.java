// Stands in for com.a.a.b.d.a (renamed a_2 by the decompiler), the obfuscated
// Universal-Image-Loader BaseImageDownloader; holds a
// com.nostra13.universalimageloader.core.download.BaseImageDownloader (UIL 1.9.5).
package com.a.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class a_2 {
	public final BaseImageDownloader downloader;

	public a_2(Context context, int connectTimeout, int readTimeout) {
		downloader = new BaseImageDownloader(context, connectTimeout, readTimeout);
	}
}
