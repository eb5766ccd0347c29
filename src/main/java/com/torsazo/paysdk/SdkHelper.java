/*
 * Every message comes from buildResult, which puts the code and text into a JSONObject as strings.
 * sendResult hands it to a StringHandler through onData; sendSuccess and sendError hand it to a
 * StringCallback through onResult.
 */
package com.torsazo.paysdk;

import android.os.Environment;

import com.torsazo.callback.StringCallback;
import com.torsazo.callback.StringHandler;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the SDK's result messages, {"result":code,"msg":text} as the SDK's pages send them
 * (result "0" success, "1" failure), and hands them to the merchant's callbacks.
 */
public final class SdkHelper {

	private static String buildResult(String msg, String code) {
		JSONObject json = new JSONObject();
		try {
			// buildResult("ok", "0") yields an object with result "0" and msg "ok"; a
			// JSONException leaves whatever was already put and is only printed.
			json.put("result", code);
			json.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/** Init status for the callback given at start-up. */
	public static void sendResult(String msg, String code, StringHandler callback) {
		callback.onData(buildResult(msg, code));
	}

	/**
	 * Delivers an outcome through the payment callback, the one the pay page's close also uses;
	 * every caller reports a payment that did not go through, so the result is "1".
	 */
	public static void sendSuccess(String msg, StringCallback callback) {
		callback.onResult(buildResult(msg, "1"));
	}

	/** Reports a payment that could not be started (result "1"). */
	public static void sendError(String msg, StringCallback callback) {
		callback.onResult(buildResult(msg, "1"));
	}

	/** Where the static-resource zips are unpacked, one folder per appId. */
	public static String storageDirectory() {
		// Built from the external storage root plus the folder name paysdk, with no trailing
		// separator.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "paysdk";
	}
}
