/*
 * Receives the reply to the payment POST sent by PaymentRequestThread and turns it into work for
 * the shared PaySdk session. Every path dismisses the session's loading dialog, and most paths
 * post an empty message with a numeric code to session.handler. Errors are reported through
 * SdkHelper.sendSuccess with PaySdk.initCallback. A non-empty body is parsed as JSON, and its url
 * field is stored in session.errorPageUrl before the handler is signalled.
 */
package com.torsazo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import com.torsazo.callback.ResponseListener;
import com.torsazo.paysdk.Logger;
import com.torsazo.paysdk.SdkHelper;

final class PayResponseHandler implements ResponseListener {

    final PaySdk session;
    
    PayResponseHandler(PaySdk session) {
        this.session = session;
    }
    
    @Override
    public final void onException(Exception e) {
        // A null exception reports nothing, but the dialog is still dismissed at the end.
        if (e != null) {
            if (e.toString().contains("SocketTimeoutException")) {// 网络连接超时
                session.handler.sendEmptyMessage(65281);
                SdkHelper.sendSuccess("网络请求错误", PaySdk.initCallback);// 网络连接错误，SDK提供方自行处理
            } else {
                SdkHelper.sendSuccess(e.toString(), PaySdk.initCallback);// 其他异常，SDK提供方自行处理
            }
        }
        
        session.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(String s) {
        session.loadingDialog.dismiss();
        Logger.log("SumaPaySDK", "服务器返回的信息：" + s);
        
        // 解析返回的信息得到H5的url
        if (s != null && !"".equals(s)) {
            try {
                JSONObject json = new JSONObject(s);
                session.errorPageUrl = (String) json.get("url");
                // An empty url gives message 65283, and so does a missing url key, which throws
                // JSONException and reaches the catch below; a non-empty url gives 65282.
                if (session.errorPageUrl != null && !"".equals(session.errorPageUrl)) {
                    session.handler.sendEmptyMessage(65282);
                } else {
                    session.handler.sendEmptyMessage(65283);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                session.handler.sendEmptyMessage(65283); 
            }
        } else {// 服务器返回信息为空
            session.handler.sendEmptyMessage(65281); // 网络连接错误
            SdkHelper.sendSuccess("网络请求错误", PaySdk.initCallback);// 网络连接错误，SDK提供方自行处理
        }
    }

    @Override
    public final void onFailure(String s) {
        session.loadingDialog.dismiss();
        SdkHelper.sendSuccess("请求丰付H5页面错误,状态码:" + s, PaySdk.initCallback);// 请求失败，SDK提供方自行处理
    }

}
