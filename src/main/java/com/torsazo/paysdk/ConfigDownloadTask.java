/*
 * Sends one form POST when run. run builds the name/value pairs from the constructor's fields,
 * attaches the listener to a new HttpPostSender and calls send. It works on whatever thread calls
 * run.
 */
package com.torsazo.paysdk;

import android.text.TextUtils;

import com.torsazo.callback.ResponseListener;
import com.torsazo.http.HttpPostSender;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Downloads the SDK's configuration: posts the merchant's interface name, the appIds (scene keys)
 * it asks about and the environment type; the reply body or the failure goes to the listener.
 */
public final class ConfigDownloadTask implements Runnable {
	private final String url;
	private final String interfaceName;
	private final String[] appIds;
	private final String envType;
	private final ResponseListener listener;

	public ConfigDownloadTask(String url, String interfaceName, String[] appIds, String envType, ResponseListener listener) {
		this.url = url;
		this.interfaceName = interfaceName;
		this.appIds = appIds;
		this.envType = envType;
		this.listener = listener;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("interfaceName", interfaceName));
		// PaySdk accepts an init without appIds (no static resources); then none is sent.
		if (appIds != null) {
			// Joined with commas: {"home","pay"} is sent as appIds=home,pay; an empty array sends
			// appIds with an empty value.
			params.add(new BasicNameValuePair("appIds", TextUtils.join(",", appIds)));
		}
		params.add(new BasicNameValuePair("envType", envType));
		HttpPostSender sender = new HttpPostSender(url);
		// The listener is attached before send, so it is in place for everything send reports.
		sender.listener = listener;
		sender.send(params);
	}
}
