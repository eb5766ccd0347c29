/*
 * Builds and caches a second process-wide DefaultHttpClient that is independent of
 * HttpClientFactory's, with its own static instance and connection pool. Its settings are the
 * same: HTTP/1.1, GBK content, 60-second timeouts, a User-Agent built from the device, and https
 * through TrustAllSocketFactory. The static initializer pairs it with LegacyRetryHandler, which
 * reads this class's maxRetries. Synchronizing getClient keeps lazy creation to a single instance
 * when threads race on the first call.
 */
package com.torsazo.http;

import android.os.Build;

import com.torsazo.paysdk.ApiConstants;
import com.torsazo.paysdk.RegexUtil;

import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class LegacyHttpClientFactory implements ApiConstants {
    private static DefaultHttpClient client;
    private static HttpRequestRetryHandler retryHandler;
    /**
     * Read by LegacyRetryHandler as the attempt cap; a value of zero or below makes the handler
     * use 3 instead.
     */
    static int maxRetries;

    static {
        maxRetries = 3;
        retryHandler = new LegacyRetryHandler();
    }

    /**
     * A construction failure returns an unconfigured DefaultHttpClient without the retry handler
     * and leaves client null, so later calls retry the build.
     */
    public static synchronized DefaultHttpClient getClient() {
        if (client == null) {
            try {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // A null stream and null password produce an empty key store for the superclass
                // constructor.
                trustStore.load(null, null);
                SSLSocketFactory sf = new TrustAllSocketFactory(trustStore);
                sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                HttpParams params = new BasicHttpParams();
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params, "gbk");
                HttpProtocolParams.setUseExpectContinue(params, true);
                ConnManagerParams.setTimeout(params, 60000L);
                HttpConnectionParams.setConnectionTimeout(params, 60000);
                HttpConnectionParams.setSoTimeout(params, 60000);
                HttpConnectionParams.setSocketBufferSize(params, 2048);
                HttpConnectionParams.setTcpNoDelay(params, true);
                HttpConnectionParams.setStaleCheckingEnabled(params, false);
                String brand = RegexUtil.replaceAndTrim(Build.BRAND, "*");
                String model = RegexUtil.replaceAndTrim(Build.MODEL, "*");
                String osRelease = RegexUtil.replaceAndTrim(Build.VERSION.RELEASE, "*");
                // For brand X, model Y and release 9 this yields
                // "Android,X-Y,Android9,android_sdk_v1.2.1"; calling toString on the formatted
                // String changes nothing.
                HttpProtocolParams.setUserAgent(params, String.format("%1$s,%2$s,%3$s,%4$s", "Android", new StringBuilder(String.valueOf(brand)).append("-").append(model).toString(), new StringBuilder("Android").append(osRelease).toString(), "android_sdk_v1.2.1").toString());
                SchemeRegistry schemeRegistry = new SchemeRegistry();
                schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schemeRegistry.register(new Scheme("https", sf, 443));
                // The thread-safe manager lets the one cached client run requests from several
                // threads at once.
                ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
                client = new DefaultHttpClient(cm, params);
                client.setHttpRequestRetryHandler(retryHandler);
            } catch (Exception e) {
                e.printStackTrace();
                return new DefaultHttpClient();
            }
        }
        return client;
    }
}
