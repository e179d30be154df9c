/*
 * Converts a join-room-request event into JSON holding the requests, the request source and the
 * warnings. The requests go through FIZZProtobufRoomsHelper's rooms converter, as in the
 * change-set helper. Failures are logged and the object built so far is returned.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnJoinRoomRequest;

import org.json.JSONObject;

public class FIZZProtobufOnJoinRoomRequestHelper extends FIZZProtobufBaseHelper {

    public static final String REQUESTS_KEY = "requests";
    public static final String SOURCE_KEY = "source";

    public static JSONObject convertOnJoinRoomRequestEventToJson(FIZZPOnJoinRoomRequest.FIZZOnJoinRoomRequestP onJoinRoomRequestProto) {
        JSONObject result = new JSONObject();

        try {
            result.put(REQUESTS_KEY, FIZZProtobufRoomsHelper.convertRoomsAckToJson(onJoinRoomRequestProto.requests));
            result.put(SOURCE_KEY, onJoinRoomRequestProto.source);
            result.put("warning", convertWarningsToJson(onJoinRoomRequestProto.warning));
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return result;
    }
}
