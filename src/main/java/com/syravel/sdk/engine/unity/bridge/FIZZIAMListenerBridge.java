/*
 * Receives the SDK's login and registration callbacks and relays each one, with its token string
 * unchanged, to the single Unity listener last set on the shared instance. Until a listener is
 * set, or after it is set to null, callbacks are silently dropped.
 */
package com.syravel.sdk.engine.unity.bridge;

import com.syravel.sdk.core.sdkinterface.IFIZZIAMListener;
import com.syravel.sdk.engine.unity.listener.IFIZZUnityIAMListener;

/**
 * Implement FIZZIAMListener interface to forward login and registration callbacks to Unity
 */
public class FIZZIAMListenerBridge implements IFIZZIAMListener {

    /**
     * Created eagerly, so the SDK side and the Unity side both reach the same bridge through
     * getInstance.
     */
    private static FIZZIAMListenerBridge sFIZZIAMListenerBridge = new FIZZIAMListenerBridge();

    private IFIZZUnityIAMListener listener = null;

    private FIZZIAMListenerBridge() {

    }

    /**
     * Replaces any previous listener; passing null turns forwarding off.
     */
    public void setIAMListener(IFIZZUnityIAMListener listener) {
        this.listener = listener;
    }

    public static FIZZIAMListenerBridge getInstance() {
        return sFIZZIAMListenerBridge;
    }

    @Override
    public void onLoginSuccess(String platformToken) {
        if (this.listener != null) {
            this.listener.onLoginSuccess(platformToken);
        }
    }

    @Override
    public void onLoginCancel() {
        if (this.listener != null) {
            this.listener.onLoginCancel();
        }
    }

    @Override
    public void onRegisterSuccess(String platformToken) {
        if (this.listener != null) {
            this.listener.onRegisterSuccess(platformToken);
        }
    }

    @Override
    public void onRegisterCancel() {
        if (this.listener != null) {
            this.listener.onRegisterCancel();
        }
    }
}
