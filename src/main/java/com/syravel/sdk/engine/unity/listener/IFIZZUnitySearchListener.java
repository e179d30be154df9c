package com.syravel.sdk.engine.unity.listener;

/**
 * Unity's listener of search results; result and request arrive as JSON.
 */
public interface IFIZZUnitySearchListener {
    void onSearchUserResult(String result, String request);
    void onSearchRoomResult(String result, String request);
}
