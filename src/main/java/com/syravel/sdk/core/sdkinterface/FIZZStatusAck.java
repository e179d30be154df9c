package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.maintenance.IFIZZStatus;

/**
 * The callback of a service status fetch.
 */
public interface FIZZStatusAck {
    void onResult(IFIZZStatus status, IFIZZError error);
}
