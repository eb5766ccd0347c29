/*
 * Runs on its own thread to build the form parameters for a payment request and POST them to a
 * server chosen from the session's resource table. It copies every entry of session.params, then
 * appends encoded device info and fixed fields. It then looks up the JSON configuration whose text
 * contains the request type. That configuration fills PaySdk.cookieUrl and several session fields.
 * An HttpPostSender then posts the form, and a PayResponseHandler on the same session receives the
 * reply.
 */
package com.torsazo.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.torsazo.http.HttpPostSender;
import com.torsazo.paysdk.Base64Util;
import com.torsazo.paysdk.Logger;
import com.torsazo.paysdk.SdkHelper;

final class PaymentRequestThread extends Thread {
    
    final PaySdk session;
    
    PaymentRequestThread(PaySdk session) {
        this.session = session;
    }
    
    @Override
    public final void run() {
        //封装请求参数
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Iterator<String> I = session.params.keySet().iterator();
        while (I.hasNext()) {
            String key = I.next();
            NameValuePair param = new BasicNameValuePair(key, session.params.get(key));
            params.add(param);
        }
        
        //添加设备信息
        DeviceInfo phoneInfo = new DeviceInfo(PaySdk.activity);
        // The device info string is turned into bytes with the default charset, Base64-encoded,
        // and marked with a base64: prefix.
        params.add(new BasicNameValuePair("terminalInfo", "base64:" + Base64Util.encode(phoneInfo.getDeviceInfo().getBytes())));
        
        params.add(new BasicNameValuePair("flag", "0"));
        
        params.add(new BasicNameValuePair("appVersion", ""));
        
        params.add(new BasicNameValuePair("appIdentityCode", ""));
        
        Logger.log("SumaPaySDK", "经过SDK封装后的信息：" + params.toString());
        
        //根据requestType查找对应的资源配置
        boolean flag = false;
        String requestType = session.params.get("requestType");
        // The match is a substring test on the whole JSON text. appId is overwritten on every
        // pass, so after a match it holds the key of the first matching entry in the map's
        // iteration order.
        for (Map.Entry<String, String> staticResource : session.staticResourceMap.entrySet()) {
            session.appId = staticResource.getKey();
            String applicationInfo = staticResource.getValue();
            if (applicationInfo.contains(requestType)) {
                flag = true;
                break;
            }
        }
        
        if (!flag) {
            session.loadingDialog.dismiss();
            SdkHelper.sendSuccess("非法请求", PaySdk.initCallback);// 未找到匹配的资源配置，SDK提供方自行处理
            return;
        }
        
        String resourceInfo = session.staticResourceMap.get(session.appId);
        // If any of the four keys is missing, JSONException ends the run after the stack trace is
        // printed, before anything is sent.
        try {
            JSONObject jsonObj = new JSONObject(resourceInfo);
            PaySdk.cookieUrl = jsonObj.getString("serverUrl");//接数据的url
            session.baseUrl  = jsonObj.getString("serverAddressPrefix");//拦截链接的前缀
            session.failPageUrl = jsonObj.getString("errorpage_url");//自定义的错误页面
            session.domainFlag = jsonObj.getString("sourceFlag");
            HttpPostSender sender = new HttpPostSender(PaySdk.cookieUrl);
            sender.listener = new PayResponseHandler(session);
            sender.send(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
