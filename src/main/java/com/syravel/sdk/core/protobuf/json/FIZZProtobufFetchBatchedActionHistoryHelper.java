/*
 * Converts a FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryResponseP into JSON with
 * status, error fields and warnings. It also builds the matching request from an
 * IFIZZFetchActionHistoryRequest and a token. The request carries one FIZZActionHistoryParamsP per
 * page request, in list order, each holding a room id, the last fetched action id and the fetchNew
 * flag.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.models.room.FIZZActionHistoryPageRequest;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchBatchedActionHistory;
import com.syravel.sdk.core.requests.fetchactionhistory.IFIZZFetchActionHistoryRequest;

import java.util.List;

import org.json.JSONObject;

public class FIZZProtobufFetchBatchedActionHistoryHelper extends FIZZProtobufBaseHelper
{
    //================================================================================
    // Convert Implementation Object to Json Object
    //================================================================================
    public static JSONObject convertFetchBatchedActionHistoryAckToJson(FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryResponseP fetchBatchedActionHistoryResponseP)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put(STATUS_KEY, fetchBatchedActionHistoryResponseP.status);
            jsonObject.put(ERROR_MESSAGE_KEY, fetchBatchedActionHistoryResponseP.errorMsg);
            jsonObject.put(ERROR_CODE_KEY, fetchBatchedActionHistoryResponseP.errorCode);
            jsonObject.put(WARNINGS_KEY, convertWarningsToJson(fetchBatchedActionHistoryResponseP.warning));
        }
        catch (Exception e)
        {
            // Failures are logged and the partly filled object is returned, so keys after the
            // failing put are absent.
            FIZZLog.e(e);
        }

        return jsonObject;
    }

    //================================================================================
    // Convert Implementation Object to Protobuf Object
    //================================================================================
    public static FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryRequestP convertHistoryRequestToProtoRequest(IFIZZFetchActionHistoryRequest request, String token)
    {
        FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryRequestP fetchBatchedActionHistoryRequestP = new FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryRequestP();
        fetchBatchedActionHistoryRequestP.token = token;
        fetchBatchedActionHistoryRequestP.pageSize = request.getPageSize();
        List<FIZZActionHistoryPageRequest> actionHistoryRequests = request.getActionHistoryRequests();
        // Sized from the list, so two page requests yield p of length 2, filled at the same
        // indexes; a null list throws, since this method has no catch.
        fetchBatchedActionHistoryRequestP.p = new FIZZPFetchBatchedActionHistory.FIZZActionHistoryParamsP[actionHistoryRequests.size()];
        for (int i = 0; i < actionHistoryRequests.size(); i++)
        {
            FIZZActionHistoryPageRequest pageRequest = actionHistoryRequests.get(i);
            FIZZPFetchBatchedActionHistory.FIZZActionHistoryParamsP actionHistoryParamsP = new FIZZPFetchBatchedActionHistory.FIZZActionHistoryParamsP();
            actionHistoryParamsP.roomId = pageRequest.getRoomId();
            // A null last fetched id is replaced with an empty string, so this field is never null
            // in the protobuf message.
            actionHistoryParamsP.lastFetchedActionId = pageRequest.getLastFetchedActionId() != null ? pageRequest.getLastFetchedActionId() : "";
            actionHistoryParamsP.fetchNew = pageRequest.isFetchNew();
            fetchBatchedActionHistoryRequestP.p[i] = actionHistoryParamsP;
        }

        return fetchBatchedActionHistoryRequestP;
    }
}
