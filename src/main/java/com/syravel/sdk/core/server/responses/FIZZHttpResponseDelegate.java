package com.syravel.sdk.core.server.responses;

/**
 * Receives the text of an HTTP response.
 */
public interface FIZZHttpResponseDelegate {
    void onHTTPResult(String result);
}
