/*
 * Tells HttpClient whether to re-run a request after an IOException, allowing at most
 * HttpClientFactory.maxRetries attempts, or 3 when that is zero or negative. Timeouts, missing
 * responses and socket errors are retried, and failed TLS handshakes are not.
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

final class RetryHandler implements HttpRequestRetryHandler {
    RetryHandler() {
    }

    public final boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        if (HttpClientFactory.maxRetries > 0) {
            if (executionCount > HttpClientFactory.maxRetries) {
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
        // Other IOExceptions trigger a retry only when the request carries no entity, so a GET is
        // repeated and a POST is not.
        return !(((HttpRequest) context.getAttribute("http.request")) instanceof HttpEntityEnclosingRequest);
    }
}
