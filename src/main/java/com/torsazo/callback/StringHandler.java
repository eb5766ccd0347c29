/*
 * Single-method callback that delivers string data to its implementer.
 */
package com.torsazo.callback;

public interface StringHandler {
    void onData(String str);
}
