// Stands in for com.a.a.a.a.b.c (renamed c_2 by the decompiler), the obfuscated
// Universal-Image-Loader Md5FileNameGenerator; handed on to
// com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator (UIL 1.9.5).
package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c_2 implements a_2 {
	private final Md5FileNameGenerator generator = new Md5FileNameGenerator();

	public String a(String imageUri) {
		return generator.generate(imageUri);
	}
}
