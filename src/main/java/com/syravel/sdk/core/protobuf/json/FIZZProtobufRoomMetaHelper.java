/*
 * Turns room-metadata protobuf messages into JSON objects, one per room, with camelCase keys such
 * as roomId and userLimit. The list converter walks the array in order and hands each element to
 * the single-room converter. Errors from JSONObject.put are not handled and reach the caller.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPRoomMeta;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufRoomMetaHelper extends FIZZProtobufBaseHelper
{
    // Tags
    public final static String FR_ROOM_ID_KEY = "roomId";
    public final static String FR_NAME_KEY = "name";
    public final static String FR_USER_LIMIT_KEY = "userLimit";
    public final static String FR_SETTINGS_KEY = "settings";
    public final static String FR_ROLES_KEY = "roles";
    public final static String FR_TYPE_KEY = "type";
    public final static String FR_IS_DELETED_KEY = "isDeleted";
    /**
     * The JSON key is "avatarId" while the message field copied into it is avatar.
     */
    public final static String FR_ROOM_AVATAR_ID = "avatarId";
    public final static String FR_OWNER_USER_APP_ID_KEY = "ownerUserAppId";

    static JSONArray convertRoomMetaListAckToJson(FIZZPRoomMeta.FIZZRoomMetaP[] roomMetaPS) throws Exception
    {
        JSONArray result = new JSONArray();

        for (FIZZPRoomMeta.FIZZRoomMetaP eachRoomMetaP : roomMetaPS)
        {
            result.put(convertRoomMetaAckToJson(eachRoomMetaP));
        }

        return result;
    }

    /**
     * Copies nine fields under camelCase keys, which differ from the snake_case keys
     * FIZZProtobufRoomsHelper uses for the same ideas (roomId here versus room_id there).
     */
    static JSONObject convertRoomMetaAckToJson(FIZZPRoomMeta.FIZZRoomMetaP roomMetaP) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put(FR_ROOM_ID_KEY, roomMetaP.id);
        jsonObject.put(FR_NAME_KEY, roomMetaP.name);
        // The message field userlimit is written under the key "userLimit".
        jsonObject.put(FR_USER_LIMIT_KEY, roomMetaP.userlimit);
        jsonObject.put(FR_SETTINGS_KEY, roomMetaP.settings);
        jsonObject.put(FR_ROLES_KEY, roomMetaP.roles);
        jsonObject.put(FR_TYPE_KEY, roomMetaP.type);
        jsonObject.put(FR_IS_DELETED_KEY, roomMetaP.isDeleted);
        jsonObject.put(FR_ROOM_AVATAR_ID, roomMetaP.avatar);
        jsonObject.put(FR_OWNER_USER_APP_ID_KEY, roomMetaP.ownerUserAppId);

        return jsonObject;
    }
}
