/*
 * Converts one page of a join-room-request change set into JSON by copying the status and error
 * fields, the warnings, the requests (converted as rooms) and the paging markers. It has no catch,
 * so any conversion failure reaches the caller instead of producing a partial object.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPOnJoinRoomRequestChangeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufOnJoinRoomRequestChangeSetHelper extends FIZZProtobufBaseHelper {
    public static final String REQUESTS_KEY = "requests";
    public static final String MAX_TIMESTAMP_KEY = "maxTimeStamp";
    public static final String IS_LAST_PAGE_KEY = "isLast";
    public static final String PAGE_INDEX_KEY = "pageIndex";

    public static JSONObject convertOnJoinRoomRequestChangeSetEventToJson(
            FIZZPOnJoinRoomRequestChangeSet.FIZZOnJoinRoomRequestChangeSetP joinRoomRequestProto) throws Exception {
        JSONObject result = new JSONObject();

        result.put("status", joinRoomRequestProto.status);
        result.put("errorCode", joinRoomRequestProto.errorCode);
        result.put("errorMsg", joinRoomRequestProto.errorMsg);
        result.put("warning",
                convertWarningsToJson(joinRoomRequestProto.warning));
        JSONArray requests = FIZZProtobufRoomsHelper.convertRoomsAckToJson(joinRoomRequestProto.requests);
        result.put(REQUESTS_KEY, requests);
        // The proto's lastTimeStamp and index are renamed to maxTimeStamp and pageIndex in the
        // JSON, and isLast marks the final page.
        result.put(MAX_TIMESTAMP_KEY, joinRoomRequestProto.lastTimeStamp);
        result.put(PAGE_INDEX_KEY, joinRoomRequestProto.index);
        result.put(IS_LAST_PAGE_KEY, joinRoomRequestProto.isLast);

        return result;
    }
}
