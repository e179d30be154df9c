/*
 * Converts an update-user-room response into JSON with the status, the client's update timestamp,
 * the user-in-room data converted as a room object, the error fields and the warnings. Exceptions
 * are logged and the object filled so far is returned.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnUpdateUserRoomRequest;

import org.json.JSONObject;

public class FIZZProtobufOnUpdateUserRoomRequestHelper extends FIZZProtobufBaseHelper {

    public static final String USER_IN_ROOM_KEY = "userInRoom";
    public static final String CLIENT_UPDATED_TIMESTAMP_KEY = "client_updated_timestamp";

    public static JSONObject convertOnUpdateUserRoomRequestEventToJson(FIZZPOnUpdateUserRoomRequest.FIZZOnUpdateUserRoomRequestP updateUserRoomRequestProto){
        JSONObject updateUserRoomRequestJson = new JSONObject();

        try {
            updateUserRoomRequestJson.put("status", updateUserRoomRequestProto.status);
            // The timestamp passes through the base helper's getStringValue before it is stored
            // under a snake_case key.
            updateUserRoomRequestJson.put(CLIENT_UPDATED_TIMESTAMP_KEY, getStringValue(updateUserRoomRequestProto.clientUpdatedTimestamp));

            // If this room conversion throws, errorCode, errorMsg and warning are never written,
            // so the error details are missing from the result in that case.
            updateUserRoomRequestJson.put(USER_IN_ROOM_KEY, FIZZProtobufRoomsHelper.convertRoomAckToJson(updateUserRoomRequestProto.userInRoom));
            updateUserRoomRequestJson.put("errorCode", updateUserRoomRequestProto.errorCode);
            updateUserRoomRequestJson.put("errorMsg", updateUserRoomRequestProto.errorMsg);

            updateUserRoomRequestJson.put("warning", convertWarningsToJson(updateUserRoomRequestProto.warning));
        }catch (Exception e){
            FIZZLog.e(e);
        }


        return updateUserRoomRequestJson;
    }
}
