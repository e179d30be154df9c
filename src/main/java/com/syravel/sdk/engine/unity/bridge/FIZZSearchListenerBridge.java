/*
 * Relays search results to one Unity search listener, serializing both the result and the request
 * that produced it into separate JSON strings passed together. Both callbacks do nothing while no
 * listener is set.
 */
package com.syravel.sdk.engine.unity.bridge;

import com.syravel.sdk.core.requests.search.IFIZZRoomSearchResult;
import com.syravel.sdk.core.requests.search.IFIZZSearchRequest;
import com.syravel.sdk.core.requests.search.IFIZZUserSearchResult;
import com.syravel.sdk.core.sdkinterface.IFIZZSearchListener;
import com.syravel.sdk.core.util.FIZZGsonFactory;
import com.syravel.sdk.engine.unity.listener.IFIZZUnitySearchListener;

/**
 * Implement FIZZSearchListener interface to forward the search events callbacks to Unity
 */
public class FIZZSearchListenerBridge implements IFIZZSearchListener {

    private static FIZZSearchListenerBridge sFizzSearchListenerBridge = new FIZZSearchListenerBridge();
    /**
     * Replaced by setSearchListener; setting it to null disables forwarding.
     */
    private IFIZZUnitySearchListener searchListener = null;

    private FIZZSearchListenerBridge() {

    }

    public void setSearchListener(IFIZZUnitySearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public static FIZZSearchListenerBridge getInstance() {
        return sFizzSearchListenerBridge;
    }

    @Override
    public void onSearchUserResult(IFIZZUserSearchResult result, IFIZZSearchRequest request) {
        if (this.searchListener != null) {
            String resultStr = FIZZGsonFactory.getInstance().toJson(result);
            // Each value is serialized on its own, so if one is null or fails, Unity gets an empty
            // string for that argument while the other still carries JSON.
            String requestStr = FIZZGsonFactory.getInstance().toJson(request);

            this.searchListener.onSearchUserResult(resultStr, requestStr);
        }
    }

    @Override
    public void onSearchRoomResult(IFIZZRoomSearchResult result, IFIZZSearchRequest request) {
        if (this.searchListener != null) {
            String resultStr = FIZZGsonFactory.getInstance().toJson(result);
            // Room results follow the same two-string pattern as user results, with the request
            // serialized after the result.
            String requestStr = FIZZGsonFactory.getInstance().toJson(request);

            this.searchListener.onSearchRoomResult(resultStr, requestStr);
        }
    }
}
