/*
 * Converts a leave-transient-room event into JSON with its status, the room id and the warnings,
 * logging failures and returning the partial object.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnLeaveTransientRoom;

import org.json.JSONObject;

public class FIZZProtobufOnRoomLeftHelper extends FIZZProtobufBaseHelper{

    public static final String LEFT_ROOM_ID_KEY = "roomID";
    public static JSONObject convertOnRoomLeftEventToJson(FIZZPOnLeaveTransientRoom.FIZZOnLeaveTransientRoomP onRoomLeftProto){
        JSONObject onRoomLeftJson = new JSONObject();

        try {
            onRoomLeftJson.put("status", onRoomLeftProto.status);
            // The proto field id is published under roomID, the same key the room-deleted
            // converter uses.
            onRoomLeftJson.put(LEFT_ROOM_ID_KEY, onRoomLeftProto.id);
            onRoomLeftJson.put("warning", convertWarningsToJson(onRoomLeftProto.warning));
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return onRoomLeftJson;
    }
}
