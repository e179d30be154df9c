package com.syravel.sdk.engine.unity.listener;

/**
 * Unity's listener of the connection and the service state; statuses arrive as JSON.
 */
public interface IFIZZUnityConnectionListener {
    void onFizzConnected();
    void onFizzDisconnected();
    void onServiceActive(String status);
    void onServiceSuspended(String status);
    void onServiceSuspensionImminent(String status);
}
