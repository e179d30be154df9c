package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.core.models.error.IFIZZError;

/**
 * The callback of an asynchronous call that has no result: the error, null on success.
 */
public interface FIZZErrorAck {
    void onResult(IFIZZError error);
}
