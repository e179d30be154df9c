/*
 * Carries the action-history page requests and the page size for a fetch, built through the static
 * factory because the constructor is private. The factory stores the list and the size exactly as
 * given, without any range or null check here. parseResponse only checks the reply for an error
 * and maps exceptions to a parsing error. Turning the reply's actions into objects is done by
 * FIZZFetchActionHistoryResult.
 */
package com.syravel.sdk.core.requests.fetchactionhistory;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZActionHistoryPageRequest;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;

import java.util.List;

import org.json.JSONObject;

public class FIZZFetchActionHistoryRequestImpl extends FIZZRequestImpl<IFIZZFetchActionHistoryRequest> implements IFIZZFetchActionHistoryRequest {

    /**
     * init keeps the caller's list reference, not a copy, so later changes the caller makes to
     * that list show through getActionHistoryRequests.
     */
    private List<FIZZActionHistoryPageRequest> mHistoryPageRequests;
    private int mPageSize;


    private FIZZFetchActionHistoryRequestImpl(int fizzId) {
        super(fizzId);
    }

    @Override
    public List<FIZZActionHistoryPageRequest> getActionHistoryRequests() {
        return mHistoryPageRequests;
    }

    @Override
    public int getPageSize() {
        return mPageSize;
    }

    public static FIZZFetchActionHistoryRequestImpl create(List<FIZZActionHistoryPageRequest> historyPageRequests,
                                                           int pageSize, int fizzId) {
        FIZZFetchActionHistoryRequestImpl request = new FIZZFetchActionHistoryRequestImpl(fizzId);
        request.init(historyPageRequests, pageSize);
        return request;
    }

    protected void init(List<FIZZActionHistoryPageRequest> historyPageRequests, int pageSize) {
        mHistoryPageRequests = historyPageRequests;
        mPageSize = pageSize;
    }

    public void setAck(FIZZAck<IFIZZFetchActionHistoryRequest> ack) {
        mAck = ack;
    }

    /**
     * A null result means the reply passed the check, matching how FIZZFetchActionHistoryResult
     * treats a null error as success.
     */
    @Override
    public IFIZZError parseResponse(JSONObject data) {
        try {
            //Check for error response if any
            mError = FIZZUtil.validateResponse(mClassName, data, mInternalFizzId);
        } catch (Exception e) {
            FIZZLog.e(e);
            // generic parsing error
            mError = FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId);
        }

        return mError;
    }
}
