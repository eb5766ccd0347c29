/*
 * Hostname verifier that passes every check straight to the default HttpsURLConnection verifier.
 */
package com.selrerix.yqxq.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier that defers to the platform's default verifier
 */
class TrustAllHostnameVerifier implements HostnameVerifier {

    /**
     * Captured once when the class is initialized, so a default verifier installed later is not
     * used here.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }

}
