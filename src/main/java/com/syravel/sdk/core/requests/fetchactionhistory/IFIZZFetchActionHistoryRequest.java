/*
 * Getters for a batch fetch of action history: several page requests that share one page size.
 */
package com.syravel.sdk.core.requests.fetchactionhistory;

import com.syravel.sdk.core.models.room.FIZZActionHistoryPageRequest;
import com.syravel.sdk.core.requests.IFIZZRequest;

import java.util.List;

/**
 * A request for pages of rooms' action history.
 */
public interface IFIZZFetchActionHistoryRequest extends IFIZZRequest<IFIZZFetchActionHistoryRequest> {
    List<FIZZActionHistoryPageRequest> getActionHistoryRequests();
    /**
     * One page size for the whole list, not one per entry.
     */
    int getPageSize();
}
