/*
 * Two search callbacks, each handing back the request together with its result, so an implementer
 * running several searches can match each answer to its search.
 */
package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.core.requests.search.IFIZZRoomSearchResult;
import com.syravel.sdk.core.requests.search.IFIZZSearchRequest;
import com.syravel.sdk.core.requests.search.IFIZZUserSearchResult;

/**
 * Listens to the results of user and room searches.
 */
public interface IFIZZSearchListener {
    void onSearchUserResult(IFIZZUserSearchResult result, IFIZZSearchRequest request);
    void onSearchRoomResult(IFIZZRoomSearchResult result, IFIZZSearchRequest request);
}
