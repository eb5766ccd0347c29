// Stands in for com.a.a.a.a.b.a (renamed a_2 by the decompiler), the obfuscated
// Universal-Image-Loader FileNameGenerator: a(imageUri) = generate(imageUri).
package com.a.a.a.a.b;

public interface a_2 {
	String a(String imageUri);
}
