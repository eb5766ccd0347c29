/*
 * Keeps images on external storage: saveBitmap writes a bitmap as PNG under a name derived from
 * its URL, and imageExists and readImageBytes derive the same name to find the file again, so
 * callers must pass a matching directory and URL. readFileBytes loads any file whole,
 * deleteRecursively removes a tree depth first, and decodeBitmap turns bytes back into a Bitmap.
 */
package com.selrerix.yqxq.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.selrerix.yqxq.application.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

/**
 * 图片文件的本地读写工具
 *
 */
public class ImageFileUtils {
	/**
	 * Each path ends in a slash because the methods below append file names directly.
	 */
	public static String appDir = Environment.getExternalStorageDirectory() + "/yiqixiangqian/";
	public static String imageDir = Environment.getExternalStorageDirectory() + "/qzxq/image/";
	public static String imageSubPath = "/qzxq/image/";

	/**
	 * 检查文件路径是否存在，并建立目录
	 */
	public static void ensureDirectory(Context context, String dirFullPath) {
		File mkf = new File(dirFullPath);
		if (!mkf.exists()) {
			// mkdir creates only the last level and returns false, without throwing, when a parent
			// is missing.
			mkf.mkdir();
		}
	}

	public static boolean saveBitmap(String dir, String url, Bitmap bitmap) {
		// Stays true in every case; an IOException is printed rather than returned.
		boolean result = true;
		// The name is AppContext.FileNameGenerator's name for url plus the url's text from its last
		// dot; a url with no dot throws.
		String imageFileName = new StringBuilder(String.valueOf(new AppContext.FileNameGenerator().generate(url))).append(url.substring(url.lastIndexOf("."))).toString();

		File mkf = new File(dir);
		if( !mkf.exists() ) {
			mkf.mkdir();
		}

		File imageFile = new File(new StringBuilder(String.valueOf(dir)).append(imageFileName).toString());
		// Removing an existing file lets the new PNG replace it.
		if (imageFile.exists()) {
			imageFile.delete();
		}
		try {
			imageFile.createNewFile();
			FileOutputStream fOut = null;
			fOut = new FileOutputStream(imageFile);
			// Always PNG, whatever the URL's extension; PNG is lossless, so quality 100 has no
			// effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static boolean imageExists(String dir, String url) {
		String imageFileName = new StringBuilder(String.valueOf(new AppContext.FileNameGenerator().generate(url))).append(url.substring(url.lastIndexOf("."))).toString();
		File imageFile = new File(new StringBuilder(String.valueOf(dir)).append(imageFileName).toString());
		return imageFile.exists();
	}
	
	public static byte[] readImageBytes(String appDir, String url) throws IOException {
		String imageFileName = new StringBuilder(String.valueOf(new AppContext.FileNameGenerator().generate(url))).append(url.substring(url.lastIndexOf("."))).toString();
		return readFileBytes(appDir, imageFileName);
	}
	
	public static byte[] readFileBytes(String appDir, String fileName) throws IOException {
		byte[] data = null;
		String filePath = new StringBuilder(String.valueOf(appDir)).append(fileName).toString();
		File file = new File(filePath);
		// A missing file yields null rather than an empty array.
		if (file.exists()) {
	    InputStream inStream = new FileInputStream(file);
	    ByteArrayBuffer outStream = new ByteArrayBuffer(1024);
	    byte[] buffer = new byte[1024];
	    int length = 0;
	    while( (length = inStream.read(buffer)) != -1 )   {
	      outStream.append(buffer, 0, length);
	    }
	    inStream.close();
	    data = outStream.toByteArray();
		}
		return data;
	}
	
	public static void deleteRecursively(File fileOrDirectory) {
		if (fileOrDirectory.exists()) {
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
			} else if (fileOrDirectory.isDirectory()) {
				File[] subFiles = fileOrDirectory.listFiles();
				if (subFiles == null || subFiles.length == 0) {
					fileOrDirectory.delete();
				} else {
					// Children go first because a directory must be empty before delete succeeds.
					for (File child : subFiles) {
				        deleteRecursively(child);
					}
					fileOrDirectory.delete();
				}
			}
		}
	}
	
	public static Bitmap decodeBitmap(byte[] data) {
		// Null data throws, an empty array gives null, and BitmapFactory also returns null for
		// bytes it can't decode.
		return (data.length != 0) ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
	}
}
