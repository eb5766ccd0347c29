/*
 * Receives the result of the asynchronous configuration download started by PaySdk.init and
 * updates that instance. On success it stores the raw response, marks the SDK initialized and
 * passes the response and app ID list to parseInitResponse. Exceptions and failures clear
 * initialized. Each path also reports code "0" or "1" through the shared static errorCallback when
 * one is set.
 */
package com.torsazo.sdk;

import com.torsazo.callback.ResponseListener;
import com.torsazo.paysdk.SdkHelper;

final class InitResultHandler implements ResponseListener {
	private final String[] serviceUrls;

	final PaySdk sdk;

	InitResultHandler(PaySdk sdk, String[] serviceUrls) {
		this.sdk        = sdk;
		this.serviceUrls = serviceUrls;
	}

	@Override
	public final void onException(Exception paramResult) {
		sdk.initialized = false;
		if (PaySdk.errorCallback != null) {
			SdkHelper.sendResult("网络错误,初始化失败", "1", PaySdk.errorCallback);
		}
	}

	@Override
	public final void onSuccess(String downloadData) {
		if (PaySdk.errorCallback != null) {
			SdkHelper.sendResult("初始化成功", "0", PaySdk.errorCallback);
		}

		sdk.initData = downloadData;
		sdk.initialized = true;
		sdk.parseInitResponse(downloadData, serviceUrls);
	}

	@Override
	public final void onFailure(String paramResult) {
		sdk.initialized = false;
		if (PaySdk.errorCallback != null) {
			SdkHelper.sendResult("网络错误,初始化失败", "1", PaySdk.errorCallback);
		}
	}
}
