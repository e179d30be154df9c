package com.syravel.sdk.core.requests.search;

import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.requests.IFIZZRequest;

/**
 * A search for users or rooms by name, page by page.
 */
public interface IFIZZSearchRequest extends IFIZZRequest<IFIZZSearchRequest> {
    String getName();
    FIZZDefines.FIZZSearchType getType();
    boolean isNextPageAvailable();
}
