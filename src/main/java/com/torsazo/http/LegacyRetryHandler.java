/*
 * Decides whether HttpClient re-executes a request after an IOException, capping attempts at
 * LegacyHttpClientFactory.maxRetries, or 3 when that is not positive. Timeouts, missing responses
 * and socket errors are retried, and TLS handshake failures are not.
 */
package com.torsazo.http;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.protocol.HttpContext;

final class LegacyRetryHandler implements HttpRequestRetryHandler {
    LegacyRetryHandler() {
    }

    public final boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        if (LegacyHttpClientFactory.maxRetries > 0) {
            if (executionCount > LegacyHttpClientFactory.maxRetries) {
                return false;
            }
        } else if (executionCount > 3) {
            return false;
        }
        if ((exception instanceof SocketTimeoutException) || (exception instanceof ConnectTimeoutException) || (exception instanceof NoHttpResponseException) || (exception instanceof SocketException)) {
            return true;
        }
        if (exception instanceof SSLHandshakeException) {
            return false;
        }
        // Any other IOException is retried only for requests without a body, e.g. a GET gets true
        // while a POST gets false.
        return !(((HttpRequest) context.getAttribute("http.request")) instanceof HttpEntityEnclosingRequest);
    }
}
