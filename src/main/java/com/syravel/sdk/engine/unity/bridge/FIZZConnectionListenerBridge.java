/*
 * Forwards the SDK's connection and service-state callbacks to Unity through one shared instance.
 * Each callback goes to whatever IFIZZUnityConnectionListener was set last. Connect and disconnect
 * pass through with no arguments, while each IFIZZStatus is turned into a JSON string by
 * FIZZGsonFactory before forwarding. While no Unity listener is set, every callback is dropped
 * rather than queued.
 */
package com.syravel.sdk.engine.unity.bridge;

import com.syravel.sdk.core.models.maintenance.IFIZZStatus;
import com.syravel.sdk.core.sdkinterface.IFIZZConnectionListener;
import com.syravel.sdk.core.util.FIZZGsonFactory;
import com.syravel.sdk.engine.unity.listener.IFIZZUnityConnectionListener;

/**
 * Implement FIZZConnectionListener interface to forward connection and service state callbacks to
 * Unity
 */
public class FIZZConnectionListenerBridge implements IFIZZConnectionListener {

    /**
     * One shared bridge. Unity registers a listener through setConnectionListener; statuses reach
     * it as JSON.
     */
    private static FIZZConnectionListenerBridge sFIZZConnectionListenerBridge = new FIZZConnectionListenerBridge();

    private IFIZZUnityConnectionListener listener = null;

    /**
     * Private, so the object returned by getInstance is the only bridge.
     */
    private FIZZConnectionListenerBridge() {

    }

    public void setConnectionListener(IFIZZUnityConnectionListener listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.listener = listener;
    }

    public static FIZZConnectionListenerBridge getInstance() {
        return sFIZZConnectionListenerBridge;
    }

    @Override
    public void onFizzConnected() {
        if (this.listener != null) {
            this.listener.onFizzConnected();
        }
    }

    @Override
    public void onFizzDisconnected() {
        if (this.listener != null) {
            this.listener.onFizzDisconnected();
        }
    }

    @Override
    public void onServiceActive(IFIZZStatus status) {
        if (this.listener != null) {
            // The status is serialized on the calling thread before forwarding, and the suspended
            // and imminent callbacks use the same conversion.
            this.listener.onServiceActive(FIZZGsonFactory.getInstance().toJson(status));
        }
    }

    @Override
    public void onServiceSuspended(IFIZZStatus status) {
        if (this.listener != null) {
            this.listener.onServiceSuspended(FIZZGsonFactory.getInstance().toJson(status));
        }
    }

    @Override
    public void onServiceSuspensionImminent(IFIZZStatus status) {
        if (this.listener != null) {
            this.listener.onServiceSuspensionImminent(FIZZGsonFactory.getInstance().toJson(status));
        }
    }
}
