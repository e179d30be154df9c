/*
 * Converts join acknowledgements into JSON, one for a regular room join and one for a transient
 * join. Both methods log any exception and return the object built so far, so a failure yields a
 * partial object rather than a throw. The transient path writes the subscribed room ids as a plain
 * string array and the failures as objects built by a private helper that has its own catch.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPJoinRoom;
import com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufJoinRoomHelper extends FIZZProtobufBaseHelper {
    public static final String USER_IN_ROOM_KEY = "userInRoom";
    public static final String ROOM_ID = "roomId";
    public static final String ROOM_SUBSCRIBED_LIST = "subscribed_list";
    public static final String ROOM_SUBSCRIBED_FAILED_LIST = "subscribed_failed_list";


    /**
     * handle related to conversion from proto(protoBuf-object) to json (json-object)
     */
    public static JSONObject convertJoinRoomAckToJson(FIZZPJoinRoom.FIZZJoinRoomAckP act) {

        JSONObject jrAckJsonObj = new JSONObject();

        try {
            jrAckJsonObj.put("status", act.status);
            jrAckJsonObj.put("errorMsg", act.errorMsg);
            jrAckJsonObj.put("errorCode", act.errorCode);
            // The rooms helper converts userInRoom before warning is added, so if that conversion
            // throws, the result has the status fields but no warning.
            jrAckJsonObj.put(USER_IN_ROOM_KEY, FIZZProtobufRoomsHelper.convertRoomsAckToJson(act.userInRoom));
            jrAckJsonObj.put("warning" , convertWarningsToJson(act.warning));
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return jrAckJsonObj;
    }

    public static JSONObject convertJoinTransientRoomAckToJson(FIZZPJoinTransientRooms.FIZZJoinTransientRoomsAckP act) {
        JSONObject join_transient_ack = new JSONObject();
        try {
            join_transient_ack.put("status", act.status);
            join_transient_ack.put("errorMsg", act.errorMsg);
            join_transient_ack.put("errorCode", act.errorCode);
            join_transient_ack.put("warning" , convertWarningsToJson(act.warning));

            JSONArray subscribed_list = new JSONArray();

            // Ids are copied as strings in source order. A null subscribed array throws inside the
            // outer try, so neither list key is added, although status, error and warning are
            // already present.
            for (String aSubscribed : act.subscribed) {
                subscribed_list.put(aSubscribed);
            }
            join_transient_ack.put(ROOM_SUBSCRIBED_LIST, subscribed_list);
            // The failure helper catches internally, so an error partway through still returns the
            // entries added before it, and this put still runs.
            join_transient_ack.put(ROOM_SUBSCRIBED_FAILED_LIST, convertFailedTransientJoinAckToJson(act.failed));
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return join_transient_ack;
    }

    private static JSONArray convertFailedTransientJoinAckToJson(FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP[] failed) {
        JSONArray failedJsonArray = new JSONArray();
        try {
            JSONObject failedObj;
            for (FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP aFailed : failed) {
                failedObj = new JSONObject();
                // The proto field id is written under roomId, alongside that room's own error
                // message and code.
                failedObj.put(ROOM_ID, aFailed.id);
                failedObj.put("errorMsg", aFailed.errorMsg);
                failedObj.put("errorCode", aFailed.errorCode);
                failedJsonArray.put(failedObj);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
        return failedJsonArray;
    }
}
