/*
 * Converts update-join-room requests to protobuf and their acknowledgements to JSON.
 * convertJsonToRequest reads a requests JSON array and builds one user-room message per entry,
 * carrying room_id, app_user_id and an integer status. convertUpdateJoinRoomRequestsAckToJson
 * flattens the acknowledgement's status, error message, error code and warnings into JSON. Errors
 * are logged and the partial result is returned.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPUpdateJoinRoomRequests;
import com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufUpdateJoinRoomRequestsHelper extends FIZZProtobufBaseHelper
{
    // Tags
    public final static String USER_ID_KEY = "app_user_id";
    public final static String ROOM_ID_KEY = "room_id";
    public final static String NAME_KEY = "name";
    public final static String STATUS_KEY = "status";
    public final static String REQUESTS_KEY = "requests";

    public static JSONObject convertUpdateJoinRoomRequestsAckToJson(FIZZPUpdateJoinRoomRequests.FIZZUpdateJoinRoomAckP updateJoinRoomAckP)
    {
        JSONObject result = new JSONObject();

        try
        {
            result.put("status", updateJoinRoomAckP.status);
            result.put("errorMsg", updateJoinRoomAckP.errorMsg);
            result.put("errorCode", updateJoinRoomAckP.errorCode);
            result.put("warning", convertWarningsToJson(updateJoinRoomAckP.warning));
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return result;
    }

    public static FIZZPUpdateJoinRoomRequests.FIZZUpdateJoinRoomRequestP convertJsonToRequest(JSONObject json)
    {
        FIZZPUpdateJoinRoomRequests.FIZZUpdateJoinRoomRequestP joinRoomRequestP = new FIZZPUpdateJoinRoomRequests.FIZZUpdateJoinRoomRequestP();

        try
        {
            // Without a requests key, the message's requests field keeps its default value.
            if (json.has(REQUESTS_KEY))
            {
                JSONArray requestsArray = json.getJSONArray(REQUESTS_KEY);
                FIZZPUserRoom.FIZZUserRoomP[] requestsPS = null;
                if (requestsArray != null)
                {
                    // The array is filled in full before it is assigned. If item 1 of 3 is not a
                    // JSON object, getJSONObject throws into the catch before the assignment, so
                    // no partial array is stored.
                    requestsPS = new FIZZPUserRoom.FIZZUserRoomP[requestsArray.length()];

                    for (int i = 0; i < requestsArray.length(); i++)
                    {
                        JSONObject requestJson = requestsArray.getJSONObject(i);
                        // The per-item converter catches its own field errors, so a bad field
                        // inside one entry does not stop the loop.
                        FIZZPUserRoom.FIZZUserRoomP requestP = convertUserRoomJsonToRequest(requestJson);
                        requestsPS[i] = requestP;
                    }
                }
                else
                {
                    requestsPS = new FIZZPUserRoom.FIZZUserRoomP[0];
                }

                joinRoomRequestP.requests = requestsPS;
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return joinRoomRequestP;
    }

    private static FIZZPUserRoom.FIZZUserRoomP convertUserRoomJsonToRequest(JSONObject json)
    {
        FIZZPUserRoom.FIZZUserRoomP userRoomP = new FIZZPUserRoom.FIZZUserRoomP();

        try
        {
            if (json.has(ROOM_ID_KEY))
            {
                userRoomP.roomId = json.getString(ROOM_ID_KEY);
            }

            if (json.has(USER_ID_KEY))
            {
                userRoomP.appUserId = json.getString(USER_ID_KEY);
            }

            if (json.has(STATUS_KEY))
            {
                // Status is read with getInt, so a non-numeric value throws. The local catch then
                // leaves status at its default while keeping the room and user ids already set.
                userRoomP.status = json.getInt(STATUS_KEY);
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return userRoomP;
    }
}
