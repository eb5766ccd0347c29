/*
 * Supplies HttpClient's https scheme with sockets drawn, in both createSocket overrides, from a
 * TLS SSLContext whose certificate checks go through TrustAllManager. Layered sockets are checked
 * against the factory's configured hostname verifier before they are returned.
 */
package com.torsazo.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TrustAllSocketFactory extends SSLSocketFactory {
    SSLContext sslContext;

    public TrustAllSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);
        this.sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null SecureRandom selects
        // the default source.
        this.sslContext.init(null, new TrustManager[]{new TrustAllManager(this)}, null);
    }

    @Override
    public final Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        try {
            // Uses the verifier set on this factory, which is browser-compatible in both client
            // factories.
            getHostnameVerifier().verify(host, sslSocket);
        } catch (IOException e) {
            // On a mismatch the socket is closed before rethrowing so it is not left open, and
            // close errors are swallowed so the verification error is what surfaces.
            try {
                sslSocket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        return sslSocket;
    }
}
