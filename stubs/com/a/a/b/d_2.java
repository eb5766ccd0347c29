// Stands in for com.a.a.b.d (renamed d_2 by the decompiler), the obfuscated
// Universal-Image-Loader ImageLoader. Each call is handed on to
// com.nostra13.universalimageloader.core.ImageLoader (UIL 1.9.5).
package com.a.a.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
	private static d_2 instance;
	private final ImageLoader loader;

	private d_2(ImageLoader loader) {
		this.loader = loader;
	}

	/** getInstance. */
	public static synchronized d_2 a() {
		if (instance == null) {
			instance = new d_2(ImageLoader.getInstance());
		}
		return instance;
	}

	/** init(configuration); a second init is ignored by the loader. */
	public void a(e_2 configuration) {
		loader.init(configuration.configuration);
	}

	/** displayImage(uri, imageView). */
	public void a(String uri, ImageView imageView) {
		loader.displayImage(uri, imageView);
	}

	/** displayImage(uri, imageView, options). */
	public void a(String uri, ImageView imageView, c_2 options) {
		loader.displayImage(uri, imageView, options.options);
	}

	/** loadImageSync(uri). */
	public Bitmap a(String uri) {
		return loader.loadImageSync(uri);
	}
}
