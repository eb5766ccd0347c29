/*
 * Receives one of three request outcomes: an exception, success text or failure text.
 */
package com.torsazo.callback;

public interface ResponseListener {
    void onException(Exception exception);

    void onSuccess(String str);

    void onFailure(String str);
}
