/*
 * Extracts a zip archive into a per-key subfolder of a target directory and records the outcome in
 * the "staticResource" shared preferences under a flag name the caller gives. unzip first removes
 * any existing subfolder named after the key, then walks the archive entries. Directory entries
 * become directories, and file entries are streamed through a 1024-byte buffer. buildEntryFile
 * turns an entry name into a destination path, and requireInsideDir rejects any destination whose
 * canonical path falls outside the key folder. On success the archive file is deleted and the flag
 * is set to true; any exception sets it to false.
 */
package com.torsazo.paysdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils implements ApiConstants {

	/**建立压缩档目录区*/
    private static File buildEntryFile(String outputDir, String zipEntryName) {
    	// Splits the entry name on '/' and nests every segment but the last as directories, so
    	// "css/app/main.css" under out creates out/css/app and returns out/css/app/main.css.
    	String[] entryPath = zipEntryName.split("/");
        File ret = new File(outputDir);
        if(entryPath.length>1){
	        String substr = null;
	        for (int i = 0; i < entryPath.length - 1; i++) {
	        	substr = entryPath[i];
	            ret = new File(ret, substr);
	        }
	        Log.d("upZipFile", "1ret = " + ret);
	        if (!ret.exists()) {
	            // mkdirs creates every missing parent level, so the FileOutputStream opened by
	            // unzip finds its directory in place.
	            ret.mkdirs();
	        }
	        substr = entryPath[entryPath.length - 1];
	        Log.d("upZipFile", "substr = " + substr);
	        ret = new File(ret, substr);
	        Log.d("upZipFile", "2ret = " + ret);
        }
        return ret;
    }
    /** 判断目标路径是否位于基准目录之内 */
    private static File requireInsideDir(File baseDir, File target, String entryName) throws IOException {
        // Canonical paths resolve ".." segments and symlinks, so an entry "../x" under base /d/k
        // resolves to /d/x and fails the prefix check below.
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Appending the separator stops a sibling such as /d/key2 from matching base /d/key; the
        // base path itself is accepted for directory entries that resolve to it.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
        return target;
    }
	/**
	 * 删除文件和文件夹
	 */
	private static void deleteRecursive(File file) {
		// Children are deleted first because File.delete removes a directory only when it is
		// empty.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0, count = files.length; i < count; i++)
				deleteRecursive(files[i]);
		}
		file.delete();
	}
	
    /**
     * descDir is the parent folder and the key is appended inside, so for key "a" the entry
     * "img/x.png" lands in descDir/a/img/x.png. The sharePref flag is committed on both success
     * and failure, so callers can read it afterwards.
     */
    public static void unzip(File zipFile,
							 String descDir,
							 Context context,
							 String key,
							 String sharePref) {

    	// 先删除目标文件夹里的资源
    	File desDir = new File(descDir);
    	// listFiles returns null when descDir is missing or not a directory, which the loop
    	// condition guards. Only a child directory whose name equals key is removed, so other
    	// keys' folders stay.
    	File[] files = desDir.listFiles();
    	for(int i=0;files!=null&&i<files.length;i++){
    		if(files[i].isDirectory() && files[i].getName().equals(key)){
    			String dirPath = descDir + "/" + key;
    			File dir = new File(dirPath);
    			if (dir.exists()) {
    				deleteRecursive(dir);
    			}
    			Logger.log("PaySDK", "解压Zip后的文件删除成功");
    		}
    	}

    	// From here on, descDir names the key folder, and every entry path and containment check
    	// is based on it.
    	descDir = descDir + File.separator + key;

    	InputStream bis = null;
        OutputStream os = null;
        try
		{
            ZipFile zip = new ZipFile(zipFile);
            Enumeration<?> entries = zip.entries();
            ZipEntry entry = null;
            byte[] buf = new byte[1024];
            int readedBytes = 0;
            while(entries.hasMoreElements())
			{
                entry = (ZipEntry) entries.nextElement();
                if(entry.isDirectory())
				{
                    String dirPath = descDir + "/" + entry.getName();
                    dirPath.trim();
					dirPath=new String(dirPath.getBytes("8859_1"),"UTF-8");
					File file = requireInsideDir(new File(descDir), new File(dirPath), entry.getName());
					// mkdir creates only the last level; file entries do not depend on it because
					// buildEntryFile creates their parents.
					file.mkdir();
                    continue;
                }

                File outFile = requireInsideDir(new File(descDir), buildEntryFile(descDir,entry.getName()), entry.getName());
                // Each file entry opens a fresh pair of streams that is closed at the end of the
                // loop body. If a copy throws, the finally block closes whichever pair os and bis
                // still hold.
                os = new BufferedOutputStream(new FileOutputStream(outFile));
                bis = new BufferedInputStream(zip.getInputStream(entry));
                while((readedBytes = bis.read(buf, 0, 1024)) != -1) {
                    os.write(buf, 0, readedBytes);
                }
                bis.close();
                os.close();
            }
            Logger.log("PaySDK", "解压Zip成功"+zipFile.toString());
            // The archive is closed before it is deleted, and the flag is set only after every
            // entry was extracted without an exception.
            zip.close();
			//解压缩成功后删除zip包文件
			zipFile.delete();
			SharedPreferences preferences=context.getSharedPreferences("staticResource",Context.MODE_PRIVATE);
			// commit writes synchronously, so the flag is stored before unzip returns.
			preferences.edit().putBoolean(sharePref, true).commit();
			Logger.log("PaySDK", "zip包删除成功");
        }
        catch(Exception e) {
        	// Any failure, including a path rejected by requireInsideDir, marks the flag false;
        	// files already extracted stay where they are.
        	SharedPreferences preferences=context.getSharedPreferences("staticResource",Context.MODE_PRIVATE);
			preferences.edit().putBoolean(sharePref, false).commit();
            e.printStackTrace();
            Logger.log("PaySDK", "解压Zip失败");
        } finally {
            if (os != null)
			{
                try
				{
                    os.close();
                }
                catch(IOException e)
				{
                    e.printStackTrace();
                }
            }
            if(bis != null)
			{
                try
				{
                    bis.close();
                }
                catch(IOException e)
				{
                    e.printStackTrace();
                }
            }
        }
    }
}
