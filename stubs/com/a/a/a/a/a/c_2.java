// Stands in for com.a.a.a.a.a.c (renamed c_2 by the decompiler), the obfuscated
// Universal-Image-Loader UnlimitedDiskCache; holds a
// com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache (UIL 1.9.5).
package com.a.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

public class c_2 {
	public final UnlimitedDiskCache cache;

	public c_2(File cacheDir, File reserveCacheDir, final com.a.a.a.a.b.a_2 generator) {
		cache = new UnlimitedDiskCache(cacheDir, reserveCacheDir, new FileNameGenerator() {
			public String generate(String imageUri) {
				return generator.a(imageUri);
			}
		});
	}
}
