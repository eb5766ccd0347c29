/*
 * Each downloadResource call starts a new thread. Its run streams the zip from the URL into
 * dir/fileName through the shared HTTP client and unpacks it with the scene key only if the
 * download ended without an exception.
 */
package com.torsazo.paysdk;

import android.content.Context;

import com.torsazo.http.HttpClientFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * Downloads one scene's static-resource zip into the SDK's storage folder and unpacks it there
 * with ZipUtils (which records "upzipFlag_" + key in the "staticResource" preferences).
 * Runs on its own thread: downloadResource is called from the SDK's main-thread handler.
 */
public final class ResourceUpdater implements Runnable {
	private final String url;
	private final String dir;
	private final String fileName;
	private final Context context;
	private final String key;

	private ResourceUpdater(String url, String dir, String fileName, Context context, String key) {
		this.url = url;
		this.dir = dir;
		this.fileName = fileName;
		this.context = context;
		this.key = key;
	}

	public static void downloadResource(String url, String dir, String fileName, Context context, String key) {
		new Thread(new ResourceUpdater(url, dir, fileName, context, key)).start();
	}

	@Override
	public void run() {
		File zipFile = new File(dir, fileName);
		try {
			// The folder is created first so that FileOutputStream can open the zip inside it;
			// mkdirs reports nothing here, and a folder that cannot be made shows up as an
			// exception when the file is opened.
			new File(dir).mkdirs();
			HttpResponse response = HttpClientFactory.getClient().execute(new HttpGet(url));
			InputStream in = response.getEntity().getContent();
			OutputStream out = new FileOutputStream(zipFile);
			byte[] buf = new byte[1024];
			int read;
			while ((read = in.read(buf)) != -1) {
				out.write(buf, 0, read);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log("PaySDK", "静态资源下载失败");
			// Returning here skips the unpack, so a failed download never reaches ZipUtils.
			return;
		}
		ZipUtils.unzip(zipFile, dir, context, key, "upzipFlag_" + key);
	}
}
