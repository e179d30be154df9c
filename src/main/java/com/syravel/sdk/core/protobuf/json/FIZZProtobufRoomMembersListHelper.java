/*
 * Converts room-member-list protobuf messages into JSON. The array converter turns each room entry
 * into an object holding the room id and a nested members array. That members array is built by
 * turning each member into an object with its id, status and options. Nothing here catches
 * exceptions, so a failing JSONObject.put reaches the caller through each method's throws clause.
 * A null input array makes the enhanced for loop throw NullPointerException.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPRoomMembersList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufRoomMembersListHelper extends FIZZProtobufBaseHelper
{
    // Tags
    public final static String RML_ROOM_ID_KEY = "roomId";
    public final static String RML_MEMBERS_KEY = "members";
    public final static String RML_MEMBER_ID_KEY = "memberId";
    public final static String RML_MEMBER_STATUS_KEY = "memberStatus";
    public final static String RML_MEMBER_OPTIONS_KEY = "memberOptions";

    /**
     * Output order matches input order, and an empty input array yields an empty JSONArray.
     */
    static JSONArray convertRoomMembersListAckToJson(FIZZPRoomMembersList.FIZZRoomMembersListP[] roomMembersListPS) throws Exception
    {
        JSONArray result = new JSONArray();

        for (FIZZPRoomMembersList.FIZZRoomMembersListP eachRoomMembersListP : roomMembersListPS)
        {
            result.put(convertRoomMembersAckToJson(eachRoomMembersListP));
        }
        return result;
    }

    private static JSONObject convertRoomMembersAckToJson(FIZZPRoomMembersList.FIZZRoomMembersListP roomMembersListP) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put(RML_ROOM_ID_KEY, roomMembersListP.id);
        // The room's m field is its member array, which nests as a JSONArray under the "members"
        // key.
        jsonObject.put(RML_MEMBERS_KEY, convertMembersAckToJson(roomMembersListP.m));
        
        return jsonObject;
    }

    static JSONArray convertMembersAckToJson(FIZZPRoomMembersList.FIZZRoomMembersP[] roomMemberPS) throws Exception
    {
        JSONArray result = new JSONArray();

        for (FIZZPRoomMembersList.FIZZRoomMembersP eachRoomMemberP : roomMemberPS)
        {
            result.put(convertMemberAckToJson(eachRoomMemberP));
        }

        return result;
    }

    static JSONObject convertMemberAckToJson(FIZZPRoomMembersList.FIZZRoomMembersP memberP) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put(RML_MEMBER_ID_KEY, memberP.id);
        jsonObject.put(RML_MEMBER_STATUS_KEY, memberP.status);
        jsonObject.put(RML_MEMBER_OPTIONS_KEY, memberP.options);

        return jsonObject;
    }
}
