/*
 * Thin static wrappers over android.util.Log, plus a helper that writes a string to a file path.
 */
package com.selrerix.yqxq.util;

import android.util.Log;

import java.io.FileOutputStream;

/**
 * The Class provide logging functions.
 */
public class LogUtil
{

	/**
	 * This function is used to log an exception.
	 * @param strTag The string of tag.
	 * @param ex The exception.
	 */
	public static void logException(String strTag, Exception ex)
	{
		// A null exception or null message logs an empty string, so Log.e never receives null
		// here.
		Log.e(strTag, (ex == null ? "" : (ex.getMessage() == null ? "" : ex.getMessage())));
	}

	/**
	 * This function is used to log a message.
	 * @param strTag The string of tag.
	 * @param strMessage The string of message.
	 */
	public static void logMessage(String strTag, String strMessage)
	{
		// Plain messages are also logged at error level.
		Log.e(strTag, strMessage);
	}

	/**
	 * Write the string to a file.
	 * @param file The path of file.
	 * @param text The string of text.
	 */
	public static void writeFile(String file, String text)
	{
		try
		{
			// Opening the path truncates any existing file. The text is written in the platform
			// default charset, and any failure is silently ignored.
			FileOutputStream stream = new FileOutputStream(file);
			stream.write(text.getBytes());
			stream.flush();
			stream.close();
		}
		catch(Exception ex)
		{

		}
	}
}
