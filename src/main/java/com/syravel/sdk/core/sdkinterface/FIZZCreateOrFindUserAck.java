package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.core.models.error.IFIZZError;

/**
 * The callback of creating or finding a user: the SDK config for that user, or the error.
 */
public interface FIZZCreateOrFindUserAck {
    void onResult(FIZZSDKConfig config, IFIZZError error);
}
