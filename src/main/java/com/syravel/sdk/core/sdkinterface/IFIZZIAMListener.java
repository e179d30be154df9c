package com.syravel.sdk.core.sdkinterface;

/**
 * Listens to login and registration results.
 */
public interface IFIZZIAMListener {
    void onLoginSuccess(String platformToken);
    void onLoginCancel();
    void onRegisterSuccess(String platformToken);
    void onRegisterCancel();
}
