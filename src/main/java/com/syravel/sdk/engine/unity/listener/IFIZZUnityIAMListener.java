package com.syravel.sdk.engine.unity.listener;

/**
 * Unity's listener of login and registration results.
 */
public interface IFIZZUnityIAMListener {
    void onLoginSuccess(String platformToken);
    void onLoginCancel();
    void onRegisterSuccess(String platformToken);
    void onRegisterCancel();
}
