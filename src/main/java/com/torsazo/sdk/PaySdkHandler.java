/*
 * Handles PaySdk's messages on the Looper that PaySdk's handler was created on. A network error
 * shows a toast, and the error and fail messages open the matching page through buildPageUrl and
 * openPage. The cache-ready message walks staticResourceMap and starts a download for each
 * resource whose version or unpacked state is out of date.
 */
package com.torsazo.sdk;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torsazo.paysdk.Logger;
import com.torsazo.paysdk.ResourceUpdater;
import com.torsazo.paysdk.SdkHelper;

import java.util.Iterator;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

final class PaySdkHandler extends Handler {
	final PaySdk sdk;

	PaySdkHandler(PaySdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case PaySdk.MSG_NETWORK_ERROR:
			Toast.makeText(sdk.context, "网络连接错误,请查看网络", Toast.LENGTH_SHORT)
					.show();
			break;
		case PaySdk.MSG_ERROR_PAGE:
			sdk.openPage(sdk.buildPageUrl(sdk.errorPageUrl));
			break;
		case PaySdk.MSG_FAIL_PAGE:
			sdk.openPage(sdk.buildPageUrl(sdk.failPageUrl));
			break;
		case PaySdk.MSG_CACHE_READY:
			String sourceFlag;
			String resurl;
			String staticResVersion;
			// An empty map means there is nothing to fetch, so syncing is marked done at once;
			// with entries, syncDone is not set here.
			if (sdk.staticResourceMap.size() > 0) {
				Iterator<Entry<String, String>> localIterator = sdk.staticResourceMap
						.entrySet().iterator();
				for (;;) {
					if (localIterator.hasNext()) {

						Entry<String, String> localEntry = (Entry<String, String>) localIterator
								.next();
						// currentKey and currentValue are shared fields on the sdk, so after the
						// loop they hold the last entry visited.
						sdk.currentKey = (String) localEntry.getKey();
						sdk.currentValue = (String) localEntry.getValue();
						try {
							// Each value must be JSON with static_source_url, sourceFlag and
							// staticResVersion. A plain value or a missing key throws
							// JSONException, and only that entry is skipped.
							JSONObject callbackJson = new JSONObject(
									sdk.currentValue);
							resurl = callbackJson.getString("static_source_url");
							sourceFlag = callbackJson.getString("sourceFlag");
							staticResVersion = callbackJson
									.getString("staticResVersion");
							Logger.log("PaySDK", sdk.currentKey);
							if (sdk.currentKey != null
									&& "0".equals(sourceFlag)
									&& !resurl.equals("") && resurl != null) {
								sdk.staticPrefs = sdk.context
										.getSharedPreferences(
												"staticResource",
												Context.MODE_PRIVATE);

								String localStaticResVersion = sdk.staticPrefs.getString("staticVersion_" + sdk.currentKey, null);
								boolean hasZip = sdk.staticPrefs.getBoolean(
										"upzipFlag_" + sdk.currentKey, false);
								Editor editor = sdk.staticPrefs.edit();
								// The download is skipped only when the zip was unpacked and the
								// stored version equals the server's. Stored "3" with the unpacked
								// flag set and server "3" skips; server "4" downloads again.
								if (!(hasZip && staticResVersion
										.equals(localStaticResVersion))) {
									String des_file_name = sdk.currentKey
											+ ".zip";
									// The archive is saved as key plus ".zip" in the storage
									// directory, and the key is passed along with it.
									ResourceUpdater.downloadResource(resurl, SdkHelper.storageDirectory(), des_file_name, sdk.context, sdk.currentKey);
								}
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					} else {
						break;
					}
				}
			} else {
				sdk.syncDone = true;
			}
			break;
		}
	}
}
