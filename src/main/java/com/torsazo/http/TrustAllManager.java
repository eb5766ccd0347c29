/*
 * Implements X509TrustManager by forwarding every client check, server check and issuer query to
 * the platform's default X509 trust manager, so certificate acceptance follows the device's system
 * trust store. TrustAllSocketFactory builds one for its SSLContext and passes itself in as owner.
 */
package com.torsazo.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
    final TrustAllSocketFactory owner;
    private final X509TrustManager platformTrustManager;

    TrustAllManager(TrustAllSocketFactory trustAllSocketFactory) throws NoSuchAlgorithmException, KeyStoreException {
        this.owner = trustAllSocketFactory;
        // Certificate checks are delegated to the platform's default trust store
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initializing with a null KeyStore makes the factory use the platform's default trust
        // material.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // Only the first X509TrustManager among the factory's managers is kept.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        // Throwing here makes TrustAllSocketFactory's constructor fail, which sends
        // HttpClientFactory.getClient down its fallback path.
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        this.platformTrustManager = found;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A CertificateException from the platform manager aborts the TLS handshake.
        this.platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return this.platformTrustManager.getAcceptedIssuers();
    }
}
