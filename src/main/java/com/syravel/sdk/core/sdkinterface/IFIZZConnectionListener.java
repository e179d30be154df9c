package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.core.models.maintenance.IFIZZStatus;

/**
 * Listens to the connection and the service state.
 */
public interface IFIZZConnectionListener {
    void onFizzConnected();
    void onFizzDisconnected();
    void onServiceActive(IFIZZStatus status);
    void onServiceSuspended(IFIZZStatus status);
    void onServiceSuspensionImminent(IFIZZStatus status);
}
