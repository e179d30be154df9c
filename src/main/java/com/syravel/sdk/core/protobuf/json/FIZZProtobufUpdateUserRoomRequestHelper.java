/*
 * Turns update-user-room acknowledgements into JSON, including a nested userInRoom object with the
 * updated, status, options and app_user_id values. The array converter reuses the same per-entry
 * converter. Errors are logged and partly filled objects are returned.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPUpdateUserRoomRequest;
import com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufUpdateUserRoomRequestHelper extends FIZZProtobufBaseHelper
{
    // Tags
    public final static String USER_IN_ROOM_KEY = "userInRoom";
    public final static String FUIR_USER_ID_KEY = "app_user_id";
    public final static String FUIR_UPDATED_KEY = "updated";
    public final static String FUIR_OPTIONS_KEY = "options";

    public static JSONObject convertUpdateUserRoomRequestAckToJson(FIZZPUpdateUserRoomRequest.FIZZUpdateUserRoomRequestAckP updateUserRoomRequestAckP)
    {
        JSONObject result = new JSONObject();

        try
        {
            result.put("status", updateUserRoomRequestAckP.status);
            result.put("errorMsg", updateUserRoomRequestAckP.errorMsg);
            result.put("errorCode", updateUserRoomRequestAckP.errorCode);
            // A null userInRoom produces an empty JSON object under this key, not a missing key.
            result.put(USER_IN_ROOM_KEY, convertUserRoomAckToJson(updateUserRoomRequestAckP.userInRoom));
            result.put("warning", convertWarningsToJson(updateUserRoomRequestAckP.warning));
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return result;
    }

    /**
     * There is no try block here, so a null input array throws NullPointerException to the caller.
     */
    static JSONArray convertUserInRoomsAckToJson(FIZZPUserRoom.FIZZUserRoomP[] userRoomPS)
    {
        JSONArray result = new JSONArray();

        for (FIZZPUserRoom.FIZZUserRoomP eachUserRoomP : userRoomPS)
        {
            result.put(convertUserRoomAckToJson(eachUserRoomP));
        }

        return result;
    }

    private static JSONObject convertUserRoomAckToJson(FIZZPUserRoom.FIZZUserRoomP userRoomP)
    {
        JSONObject result = new JSONObject();

        // A null entry yields an empty JSONObject. In contrast, FIZZProtobufRoomsHelper returns
        // null when a conversion fails.
        if (userRoomP != null)
        {
            try
            {
                result.put(FUIR_UPDATED_KEY, userRoomP.updated);
                result.put("status", userRoomP.status);
                result.put(FUIR_OPTIONS_KEY, userRoomP.options);
                result.put(FUIR_USER_ID_KEY, userRoomP.appUserId);
            }
            catch (Exception e)
            {
                FIZZLog.e(e);
            }
        }

        return result;
    }
}
