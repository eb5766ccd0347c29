/*
 * Exposes two fixed values to page JavaScript through @JavascriptInterface methods: a status of
 * "1" and the SDK version string.
 */
package com.torsazo.sdk;

import android.webkit.JavascriptInterface;

import com.torsazo.paysdk.ApiConstants;

/**
 * 与webview页面的通信接口
 * 
 */
public class WebBridge implements ApiConstants{
	// 获取sdk状态
	@JavascriptInterface
	public String getStatus() {
		return "1";
	}
	//获取SDK版本
	@JavascriptInterface
	public String getVersion(){
		return "android_sdk_v1.2.1";
	}
}
