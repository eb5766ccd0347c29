/*
 * Posts url-encoded form fields in GBK to a fixed URL through the shared client from
 * HttpClientFactory, blocking the calling thread until the response arrives. On HTTP 200 it copies
 * the client's cookies into the static CookieStore.cookies list and passes the GBK-decoded body to
 * listener.onSuccess. Any other status reaches onFailure with the code as text, and anything
 * thrown reaches onException. The public listener field must be set before send, otherwise
 * outcomes are dropped.
 */
package com.torsazo.http;

import com.torsazo.callback.ResponseListener;
import com.torsazo.paysdk.ApiConstants;
import com.torsazo.paysdk.CookieEntry;
import com.torsazo.paysdk.CookieStore;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class HttpPostSender implements ApiConstants {
    public ResponseListener listener;
    /**
     * Last HTTP status received; it stays 0 until a response arrives.
     */
    private int statusCode;
    private String url;

    public HttpPostSender(String url) {
        this.statusCode = 0;
        this.url = url;
    }

    public final void send(List<NameValuePair> params) {
        HttpPost httpPost = new HttpPost(this.url);
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, "gbk"));
            httpPost.setHeader("sdkVersion", "android_sdk_v1.2.1");
            DefaultHttpClient client = HttpClientFactory.getClient();
            HttpResponse response = client.execute(httpPost);
            this.statusCode = response.getStatusLine().getStatusCode();
            // The body of a non-200 response is consumed so the pooled connection is released;
            // e.g. a 404 reaches onFailure as "404".
            if (this.statusCode != 200) {
                HttpEntity errorEntity = response.getEntity();
                if (errorEntity != null) {
                    errorEntity.consumeContent();
                }
                if (this.statusCode != 0 && this.listener != null) {
                    this.listener.onFailure(String.valueOf(this.statusCode));
                    return;
                }
                return;
            }
            // The cached client's cookie store persists across calls, so each success copies every
            // cookie it holds, not only those set by this response.
            List<Cookie> cookies = client.getCookieStore().getCookies();
            for (int i = 0; i < cookies.size(); i++) {
                CookieEntry entry = new CookieEntry();
                entry.name = cookies.get(i).getName();
                entry.value = cookies.get(i).getValue();
                entry.domain = cookies.get(i).getDomain();
                entry.path = cookies.get(i).getPath();
                CookieStore.cookies.add(entry);
            }
            if (this.listener != null) {
                HttpEntity entity = response.getEntity();
                // EntityUtils.toString reads the whole body, so no separate consume is needed on
                // this path.
                String result = EntityUtils.toString(entity, "gbk");
                this.listener.onSuccess(result);
            } else if (response.getEntity() != null) {
                response.getEntity().consumeContent();
            }
        } catch (Exception e) {
            // Also catches exceptions thrown by onSuccess or onFailure themselves, so a listener
            // may see onSuccess followed by onException.
            if (this.listener != null) {
                this.listener.onException(e);
            }
        }
    }
}
