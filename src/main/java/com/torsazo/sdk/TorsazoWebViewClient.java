/*
 * Drives the payment page's WebView. It shows the shared progress dialog while a page loads, turns
 * image loading on when loading finishes, and on a load error reports a failure result and closes
 * the screen. Its main job is a URL bridge in shouldOverrideUrlLoading: the page asks for native
 * work by navigating to a URL whose part after :// names a command. The answer goes back to the
 * page by loading a javascript: URL that calls a page function such as setLocation or
 * setRandomNum. Every URL is first recorded in webview.cookieUrl, which WebViewKeyListener reads
 * to decide whether the back key may go back.
 */
package com.torsazo.sdk;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsazo.paysdk.Base64Util;
import com.torsazo.paysdk.CryptoUtil;
import com.torsazo.paysdk.Logger;
import com.torsazo.paysdk.LocationHelper;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断加载拦截
 */
final class TorsazoWebViewClient extends WebViewClient {
    
    final TorsazoWebview webview;

    TorsazoWebViewClient(TorsazoWebview webview) {
        this.webview = webview;
    }
    
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The isShowing checks keep show and dismiss from being repeated when a page starts or
        // finishes more than once.
        if (webview.progressDialog.isShowing()){
            webview.progressDialog.dismiss();
        }
        // Image loading is only ever switched on in this class, so once a page finishes it stays
        // on for later pages.
        if (!webview.webView.getSettings().getLoadsImagesAutomatically()) {
            webview.webView.getSettings().setLoadsImagesAutomatically(true);//网页加载完后就显示图片
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!webview.progressDialog.isShowing()){
            webview.progressDialog.show();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        
        // The failure result is a JSON string with result "1" and a msg text. A JSONException only
        // skips the callback, and the screen is finished either way.
        JSONObject object = new JSONObject();
        try {
            object.put("msg", "无法加载页面");
            object.put("result", "1");
            PaySdk.initCallback.onResult(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webview.finish();
    }
    
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel(); // 证书校验失败时不继续加载
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is stored before any parsing, so command URLs also become the current cookieUrl
        // that WebViewKeyListener sees.
        webview.cookieUrl = url;
        
        // 1,获取url
        // 2，解析是否是js调用native代码的方法
        if (!TextUtils.isEmpty(url)) {
            // The command is whatever follows the first ://. A URL without it, or with nothing
            // after it, falls through to the default handling at the end.
            String decodedUrl = URLDecoder.decode(url);
            String[] urlParts = decodedUrl.split("://");
            String tmp = urlParts.length > 1 ? urlParts[1] : "";
            if(!TextUtils.isEmpty(tmp)) {
                // Close commands are checked first. They finish the WebView even when initCallback
                // is null, and in that case the result is simply dropped.
                if (tmp.startsWith("business_close")
                        || tmp.equals("normal_close")) {// 关闭页面并回传结果
                    int index = decodedUrl.indexOf("/", 13);
                    String result = decodedUrl.substring(index + 1, decodedUrl.length());
                    if (PaySdk.initCallback != null) {
                        PaySdk.initCallback.onResult(result);
                    }
                    webview.finish(); // 关闭webview
                    return true;
                }
                try {
                    // Only a command ending in location is matched here, and it is tested before
                    // all the startsWith branches.
                    if (tmp.endsWith("location")) { // Js调用native代码获取地理位置的语法
                        PackageManager pm = webview.getPackageManager();
                        // Permission is checked against PaySdk.activity's package name. A denied
                        // permission and an empty location both send the same JSON, with
                        // placeholder latitude and longitude texts.
                        boolean permission = (PackageManager.PERMISSION_GRANTED == pm
                                .checkPermission("android.permission.ACCESS_FINE_LOCATION",
                                        PaySdk.activity.getPackageName()));
                        if (permission) { // 有地理位置权限
                            DeviceInfo phoneInfo = new DeviceInfo(webview);
                            LocationHelper tmpLocation = new LocationHelper(phoneInfo.activity);
                            String locationJson = tmpLocation.getLocationJson();
                            if (!TextUtils.isEmpty(locationJson)) { // 获取到位置信息
                                view.loadUrl("javascript:setLocation('" + locationJson + "')");
                            } else {
                                JSONObject json= new JSONObject();
                                try {
                                    json.put("latitude", "无此权限");
                                    json.put("longitude", "无此权限");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                view.loadUrl("javascript:setLocation('" + json.toString()+ "')");
                            }
                        } else {
                            JSONObject json= new JSONObject();
                            try {
                                json.put("latitude", "无此权限");
                                json.put("longitude", "无此权限");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            view.loadUrl("javascript:setLocation('" + json.toString() + "')");
                        }
                        return true;
                    } else if (tmp.startsWith("randNum")) {// 随机生成数字
                        // /randNum/min/max
                        String[] tmpArray = tmp.split("/+");
                        // For randNum/1/10, the split on runs of slashes gives three parts, so min
                        // is 1 and max is 10. A non-numeric bound throws NumberFormatException,
                        // which the outer catch logs before the URL falls through to default
                        // handling.
                        if (tmpArray.length == 3) {
                            String strMin = tmpArray[1];
                            String strMax = tmpArray[2];
                            int randomNum = CryptoUtil.randomNumber(Integer.valueOf(strMin),
                                    Integer.valueOf(strMax));
                            view.loadUrl("javascript:setRandomNum('" + randomNum + "')");
                            return true;
                        }
                        view.loadUrl("javascript:setRandomNum('" + "输入格式不对" + "')");
                        return true;
                    } else if (tmp.startsWith("randomStr")) {// 随机生成字符串
                        // randomStr/len
                        String[] tmpArray = tmp.split("/+");
                        // randomStr/8 splits into two parts and asks for an 8-character string.
                        // Extra segments fail the length check and return the format-error text.
                        if (tmpArray.length == 2) {
                            String strLen = tmpArray[1];
                            String randomStr = CryptoUtil.randomString(Integer.valueOf(strLen));
                            view.loadUrl("javascript:setRandomStr('" + randomStr + "')");
                            return true;
                        }
                        view.loadUrl("javascript:setRandomStr('" + "输入格式不对" + "')");
                        return true;
                    } else if (tmp.startsWith("deviceInfo")) {// 获取设备信息
                        // /deviceInfo
                        DeviceInfo phoneInfo = new DeviceInfo(webview);
                        // getBytes uses the platform default charset, so the Base64 text depends
                        // on that charset.
                        String tmpInfo = Base64Util.encode(phoneInfo.getDeviceInfo().getBytes());
        
                        if (!TextUtils.isEmpty(tmpInfo)) {
                            view.loadUrl("javascript:setDeviceInfo('" + tmpInfo + "')");
                            return true;
                        }
                        view.loadUrl("javascript:setDeviceInfo('" + "获取失败" + "')");
                        return true;
                    } else if (tmp.startsWith("aesEncrypt")) {// AES加密
                        // aesEncrypt/:/key/:/prikey
                        String[] tmpArray = tmp.split("/:/");
                        // The AES and RSA commands split on the /:/ separator, so
                        // aesEncrypt/:/k/:/p yields the two arguments k and p. A value that itself
                        // contains /:/ changes the part count and gets the format-error text.
                        if (tmpArray.length == 3) {
                            String key = tmpArray[1];
                            String prikey = tmpArray[2];
                            try {
                                // Newlines are stripped from the encrypted text before it is
                                // placed inside the quoted JavaScript argument.
                                String encrypted = CryptoUtil.aesEncrypt(key, prikey).replace("\n", "");
                                view.loadUrl("javascript:setEncryptResultByAES('" + encrypted + "')");
                            } catch (Exception e) {
                                e.printStackTrace();
                                view.loadUrl("javascript:setEncryptResultByAES('" + "加密异常" + "')");
                            }
                            return true;
                        }
                        view.loadUrl("javascript:setEncryptResultByAES('" + "输入格式错误" + "')");
                        return true;
                    } else if (tmp.startsWith("aesDecrypt")) {// AES解密
                        // aesDecrypt/:/key/:/prikey
                        String[] tmpArray = tmp.split("/:/");
                        if (tmpArray.length == 3) {
                            String key = tmpArray[1];
                            String prikey = tmpArray[2];
                            try {
                                // Each crypto call has its own catch, so a failure sends an error
                                // text to the page instead of reaching the outer catch.
                                String encrypted = CryptoUtil.aesDecrypt(key, prikey);
                                view.loadUrl("javascript:setDecryptResultByAES('" + encrypted + "')");
                            } catch (Exception e) {
                                e.printStackTrace();
                                view.loadUrl("javascript:setDecryptResultByAES('" + "解密异常" + "')");
                            }
                            return true;
                        }
                        view.loadUrl("javascript:setDecryptResultByAES('" + "输入格式错误" + "')");
                        return true;
                    } else if (tmp.startsWith("rsaEncrypt")){// RSA加密
                        // /rsaEncrypt/:/key/:/prikey
                        String[] tmpArray = tmp.split("/:/");
                        if (tmpArray.length == 3) {
                            String key = tmpArray[1];
                            String prikey = tmpArray[2];
                            try {
                                String encrypted = CryptoUtil.rsaEncrypt(key, prikey);
                                view.loadUrl("javascript:setEncryptResultByRSA('" + encrypted + "')");
                            } catch (Exception e) {
                                e.printStackTrace();
                                view.loadUrl("javascript:setEncryptResultByRSA('" + "解密异常" + "')");
                            }
                            return true;
                        }
                        view.loadUrl("javascript:setEncryptResultByRSA('" + "输入格式错误" + "')");
                        return true;
                    } else if (tmp.startsWith("rsaDecrypt")){// RSA解密
                        // /rsaDecrypt/:/content/:/key
                        String[] tmpArray = tmp.split("/:/");
                        if (tmpArray.length == 3) {
                            String key = tmpArray[1];
                            String prikey = tmpArray[2];
                            try {
                                String encrypted = CryptoUtil.rsaDecrypt(key, prikey);
                                view.loadUrl("javascript:setDecryptResultByRSA('" + encrypted + "')");
                            } catch (Exception e) {
                                e.printStackTrace();
                                view.loadUrl("javascript:setDecryptResultByRSA('" + "解密异常" + "')");
                            }
                            return true;
                        }
                        view.loadUrl("javascript:setDecryptResultByRSA('" + "输入格式错误" + "')");
                        return true;
                    } else if (tmp.startsWith("sdkVersion")) { // sdk版本判断
                        // The version and source flag answers are fixed strings written in the
                        // code, not values read from the session.
                        view.loadUrl("javascript:setSdkVersion('android_sdk_v1.2.1')");
                        return true;
                    } else if (tmp.startsWith("sourceFlag")) {// 域名标识符
                        view.loadUrl("javascript:setSourceFlag('" + "1" + "')");
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("SumaPaySDK", "JS调用异常");
                }
            }
        }
        Logger.log("webView拦截里面的urlSumaPaySDK", URLDecoder.decode(url));
        // Returning the superclass result leaves ordinary page URLs to the WebView's default
        // handling.
        return super.shouldOverrideUrlLoading(view, url);
    }

}
