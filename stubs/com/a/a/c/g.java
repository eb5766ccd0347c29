// Stands in for com.a.a.c.g, the obfuscated Universal-Image-Loader StorageUtils; handed on to
// com.nostra13.universalimageloader.utils.StorageUtils (UIL 1.9.5).
package com.a.a.c;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class g {
	/** getOwnCacheDirectory(context, cacheDir). */
	public static File a(Context context, String cacheDir) {
		return StorageUtils.getOwnCacheDirectory(context, cacheDir);
	}
}
