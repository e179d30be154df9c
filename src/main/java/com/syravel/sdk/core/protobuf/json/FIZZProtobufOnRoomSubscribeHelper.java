/*
 * Converts a room-subscribe response into JSON carrying the status, error code and message,
 * warnings, the single room id and the room id list. It declares throws Exception, so failures
 * propagate to the caller rather than being logged here.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPOnRoomSubscribe;

import org.json.JSONObject;

public class FIZZProtobufOnRoomSubscribeHelper extends FIZZProtobufBaseHelper {


    public static final String SUBSCRIBED_ROOM_ID_KEY = "roomId";

    public static final String SUBSCRIBED_ROOM_ID_LIST_KEY = "roomIdsList";

    public static JSONObject convertOnRoomSubscribeEventToJson(FIZZPOnRoomSubscribe.FIZZOnRoomSubscribeP subscribeProto) throws Exception {
        JSONObject result = new JSONObject();

        result.put("status", subscribeProto.status);
        result.put("errorCode", subscribeProto.errorCode);
        result.put("errorMsg", subscribeProto.errorMsg);
        result.put("warning",
                convertWarningsToJson(subscribeProto.warning));
        result.put(SUBSCRIBED_ROOM_ID_KEY, subscribeProto.roomId);
        // The proto's roomIds field is exposed under the roomIdsList key.
        result.put(SUBSCRIBED_ROOM_ID_LIST_KEY, subscribeProto.roomIds);

        return result;
    }
}
