/*
 * Builds the JSON form of a join-room event from the room object, the array of users in the room,
 * the optional inviter profile and the warnings, each produced by another helper's converter.
 * Exceptions are logged and the partly filled object is returned.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnJoinRoom;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufOnJoinRoomHelper extends FIZZProtobufBaseHelper {

    public static final String OJR_ROOM_KEY = "room";
    public static final String OJR_USER_IN_ROOM_KEY = "usersInRoom";
    public static final String OJR_INVITEDBY_KEY = "invitedBy";

    public static JSONObject convertOnJoinRoomEventToJson(FIZZPOnJoinRoom.FIZZOnJoinRoomP onJoinRoomProto) {
        JSONObject result = new JSONObject();

        try {
            // The room goes in first, so if its conversion throws, none of the later keys are
            // present.
            JSONObject room = FIZZProtobufRoomsHelper.convertRoomAckToJson(onJoinRoomProto.room);
            result.put(OJR_ROOM_KEY, room);
            JSONArray userInRoom = FIZZProtobufUpdateUserRoomRequestHelper.convertUserInRoomsAckToJson(onJoinRoomProto.usersInRoom);
            result.put(OJR_USER_IN_ROOM_KEY, userInRoom);
            // The inviter key is written only when the event carries one, so consumers must treat
            // it as optional.
            if (onJoinRoomProto.invitedBy != null) {
                JSONObject invitedBy = FIZZProtobufUserProfileHelper.convertUserProfileAckToJson(onJoinRoomProto.invitedBy);
                result.put(OJR_INVITEDBY_KEY, invitedBy);
            }
            result.put("warning", convertWarningsToJson(onJoinRoomProto.warning));
        } catch (Exception e){
            FIZZLog.e(e);
        }

        return result;
    }
}
