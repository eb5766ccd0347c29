// Stands in for com.a.a.b.e (renamed e_2 by the decompiler), the obfuscated
// Universal-Image-Loader ImageLoaderConfiguration, with its Builder as a_2. Each call is handed
// on to com.nostra13.universalimageloader.core.ImageLoaderConfiguration (UIL 1.9.5).
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class e_2 {
	final ImageLoaderConfiguration configuration;

	e_2(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	/** createDefault(context). */
	public static e_2 a(Context context) {
		return new e_2(ImageLoaderConfiguration.createDefault(context));
	}

	/** ImageLoaderConfiguration.Builder. */
	public static class a_2 {
		private final ImageLoaderConfiguration.Builder builder;

		public a_2(Context context) {
			builder = new ImageLoaderConfiguration.Builder(context);
		}

		/** threadPoolSize. */
		public a_2 a(int threadPoolSize) {
			builder.threadPoolSize(threadPoolSize);
			return this;
		}

		/** threadPriority. */
		public a_2 b(int threadPriority) {
			builder.threadPriority(threadPriority);
			return this;
		}

		/** memoryCacheSize. */
		public a_2 c(int memoryCacheSize) {
			builder.memoryCacheSize(memoryCacheSize);
			return this;
		}

		/** diskCacheSize. */
		public a_2 f(int diskCacheSize) {
			builder.diskCacheSize(diskCacheSize);
			return this;
		}

		/** denyCacheImageMultipleSizesInMemory. */
		public a_2 a() {
			builder.denyCacheImageMultipleSizesInMemory();
			return this;
		}

		/** writeDebugLogs. */
		public a_2 b() {
			builder.writeDebugLogs();
			return this;
		}

		/** defaultDisplayImageOptions. */
		public a_2 a(c_2 options) {
			builder.defaultDisplayImageOptions(options.options);
			return this;
		}

		/** tasksProcessingOrder. */
		public a_2 a(com.a.a.b.a.g type) {
			builder.tasksProcessingOrder(type.type);
			return this;
		}

		/** diskCache. */
		public a_2 b(com.a.a.a.a.a.c_2 diskCache) {
			builder.diskCache(diskCache.cache);
			return this;
		}

		/** diskCacheFileNameGenerator. */
		public a_2 b(final com.a.a.a.a.b.a_2 generator) {
			builder.diskCacheFileNameGenerator(new FileNameGenerator() {
				public String generate(String imageUri) {
					return generator.a(imageUri);
				}
			});
			return this;
		}

		/** imageDownloader. */
		public a_2 a(com.a.a.b.d.a_2 downloader) {
			builder.imageDownloader(downloader.downloader);
			return this;
		}

		/** build. */
		public e_2 c() {
			return new e_2(builder.build());
		}
	}
}
