package com.syravel.sdk.core.sdkinterface;

/**
 * Listens to the SDK's internal server events.
 */
public interface IFIZZInternalEventsListener {
    void onSwitchKingdom();
}
