/*
 * Converts a rooms change-set acknowledgement into a JSONObject with the shared status, error and
 * warning fields plus the room metadata array that the room-meta helper's list converter builds.
 * Exceptions propagate to the caller.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomChangeSet;

import org.json.JSONObject;

public class FIZZProtobufFetchRoomsChangeSetHelper extends FIZZProtobufBaseHelper {
    public static final String FRCS_ROOM_META_KEY = "roomMeta";

    public static JSONObject convertFetchRoomsChangeSetAckToJson(FIZZPFetchRoomChangeSet.FIZZFetchRoomChangeSetAckP act) throws Exception {

        JSONObject rmsAckJsonObj = new JSONObject();

        rmsAckJsonObj.put("status", act.status);
        rmsAckJsonObj.put("errorCode", act.errorCode);
        rmsAckJsonObj.put("errorMsg", act.errorMsg);
        rmsAckJsonObj.put("warning" , convertWarningsToJson(act.warning));
        // This key is roomMeta, the same string the room-meta fetch helper uses for a single
        // object, but here it holds an array.
        rmsAckJsonObj.put(FRCS_ROOM_META_KEY, FIZZProtobufRoomMetaHelper.convertRoomMetaListAckToJson(act.meta));

        return rmsAckJsonObj;
    }

}
