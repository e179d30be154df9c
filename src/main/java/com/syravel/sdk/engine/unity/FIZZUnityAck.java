package com.syravel.sdk.engine.unity;

/**
 * The callback of an asynchronous call made from Unity: the result data and the error as strings.
 */
public interface FIZZUnityAck {
    void onResult(String data, String err);
}
