package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.core.models.error.IFIZZError;

/**
 * The callback of an asynchronous call: its result, and the error (null on success).
 */
public interface FIZZAck<T> {
    void onResult(T result, IFIZZError error);
}
