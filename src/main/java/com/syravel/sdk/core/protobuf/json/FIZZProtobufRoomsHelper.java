/*
 * Builds JSON for a user's room entries from user-room protobuf messages, using mostly snake_case
 * keys. The array converter maps each message in order through the single converter. The single
 * converter copies thirteen fields inside one try block. If any put fails, it logs the exception
 * and returns null rather than a partly filled object.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufRoomsHelper extends FIZZProtobufBaseHelper
{
    // Tags
    public final static String FR_ROOM_ID_KEY = "room_id";
    public final static String FR_USER_ID_KEY = "app_user_id";
    public final static String FR_NAME_KEY = "name";
    public final static String FR_SETTINGS_KEY = "settings";
    public final static String FR_ROLES_KEY = "roles";
    public final static String FR_OPTIONS_KEY = "options";
    public final static String FR_STATUS_KEY = "status";
    public final static String FR_IS_MUTE_KEY = "isMute";
    public final static String FR_OWNER_USER_APP_ID_KEY = "owner_user_app_id";
    public final static String FR_IS_DELETED_KEY = "is_deleted";
    public final static String FR_TYPE_KEY = "type";
    public final static String FR_USER_LIMIT_KEY = "userlimit";
    public final static String FR_ROOM_AVATAR_ID = "avatar_id";

    /**
     * There is no try block here, so a null input array throws NullPointerException to the caller.
     * Each element's result, including a null from a failed conversion, is put at the matching
     * position.
     */
    static JSONArray convertRoomsAckToJson(FIZZPUserRoom.FIZZUserRoomP[] userRoomPS)
    {
        JSONArray result = new JSONArray();

        for (FIZZPUserRoom.FIZZUserRoomP eachUserRoomP : userRoomPS)
        {
            result.put(convertRoomAckToJson(eachUserRoomP));
        }

        return result;
    }

    static JSONObject convertRoomAckToJson(FIZZPUserRoom.FIZZUserRoomP userRoomP)
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put(FR_USER_ID_KEY, userRoomP.appUserId);
            jsonObject.put(FR_ROOM_ID_KEY, userRoomP.roomId);
            jsonObject.put(FR_NAME_KEY, userRoomP.name);
            jsonObject.put(FR_SETTINGS_KEY, userRoomP.settings);
            jsonObject.put(FR_ROLES_KEY, userRoomP.roles);
            jsonObject.put(FR_OPTIONS_KEY, userRoomP.options);
            jsonObject.put(FR_STATUS_KEY, userRoomP.status);
            // The key "isMute" is camelCase, while the other tags in this class are snake_case or
            // plain lowercase such as "userlimit".
            jsonObject.put(FR_IS_MUTE_KEY, userRoomP.ismute);
            jsonObject.put(FR_OWNER_USER_APP_ID_KEY, userRoomP.ownerUserAppId);
            jsonObject.put(FR_IS_DELETED_KEY, userRoomP.isDeleted);
            jsonObject.put(FR_TYPE_KEY, userRoomP.type);
            jsonObject.put(FR_USER_LIMIT_KEY, userRoomP.userlimit);
            jsonObject.put(FR_ROOM_AVATAR_ID, userRoomP.avatar);
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
            // Dropping the partly filled object means callers get null instead of an object
            // missing the keys after the failing one.
            jsonObject = null;
        }

        return jsonObject;
    }
}
