// Stands in for com.a.a.b.c (renamed c_2 by the decompiler), the obfuscated
// Universal-Image-Loader DisplayImageOptions, with its Builder as a_2. Each call is handed on to
// com.nostra13.universalimageloader.core.DisplayImageOptions (UIL 1.9.5).
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {
	final DisplayImageOptions options;

	c_2(DisplayImageOptions options) {
		this.options = options;
	}

	/** DisplayImageOptions.Builder. */
	public static class a_2 {
		private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

		public a_2() {
		}

		/** showStubImage (the image while loading). */
		public a_2 a(int imageRes) {
			builder.showStubImage(imageRes);
			return this;
		}

		/** showImageForEmptyUri. */
		public a_2 c(int imageRes) {
			builder.showImageForEmptyUri(imageRes);
			return this;
		}

		/** showImageOnFail. */
		public a_2 d(int imageRes) {
			builder.showImageOnFail(imageRes);
			return this;
		}

		/** cacheInMemory. */
		public a_2 b(boolean cacheInMemory) {
			builder.cacheInMemory(cacheInMemory);
			return this;
		}

		/** cacheOnDisc (older name of cacheOnDisk). */
		public a_2 c(boolean cacheOnDisk) {
			builder.cacheOnDisc(cacheOnDisk);
			return this;
		}

		/** cacheOnDisk. */
		public a_2 d(boolean cacheOnDisk) {
			builder.cacheOnDisk(cacheOnDisk);
			return this;
		}

		/** build. */
		public c_2 d() {
			return new c_2(builder.build());
		}
	}
}
