/*
 * Converts search requests to protobuf and search acknowledgements to JSON. On the outbound side,
 * convertJsonToRequest copies the name, the type's value and the page size from a
 * FIZZSearchRequestImpl, and sets the paging cursors only when they are non-empty. On the inbound
 * side, convertSearchAckToJson gathers status, error details, cursors, page size, room results,
 * user results and warnings into one object. User entries go through
 * FIZZProtobufUserProfileHelper, while warnings and id or timestamp values go through the
 * inherited convertWarningsToJson and getStringValue. A failure while building the ack is logged
 * and the partly filled object is returned.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.protobuf.nano.FIZZPSearch;
import com.syravel.sdk.core.protobuf.nano.FIZZPUserProfile;
import com.syravel.sdk.core.requests.search.FIZZSearchRequestImpl;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufSearchHelper extends FIZZProtobufBaseHelper
{
    // Tags
    public final static String SR_LAST_FETCHED_NAME_KEY = "lastFetchedName";
    public final static String SR_LAST_FETCHED_ID_KEY = "lastFetchedId";
    public final static String SR_PAGE_SIZE_KEY = "pageSize";
    public final static String SR_ROOM_LIST_KEY = "roomList";
    public final static String SR_USER_LIST_KEY = "userList";
    public final static String SR_ROLES_KEY = "roles";
    public final static String SR_SETTINGS_KEY = "settings";
    public final static String SR_TYPE_KEY = "type";
    public final static String SR_ID_KEY = "id";
    public final static String SR_NAME_KEY = "name";
    public final static String SR_CLIENT_UPDATED_TIMESTAMP_KEY = "client_updated_timestamp";
    public final static String SR_USER_LIMIT_KEY = "userlimit";
    public final static String SR_USER_COUNT_KEY = "userCount";
    public final static String SR_AVATAR = "avatar";

    public static JSONObject convertSearchAckToJson(FIZZPSearch.FIZZSearchAckP searchAckP)
    {
        JSONObject result = new JSONObject();

        try
        {
            // Status and error keys are written as literal strings rather than class constants.
            result.put("status", searchAckP.status);
            result.put("errorMsg", searchAckP.errorMsg);
            result.put("errorCode", searchAckP.errorCode);

            result.put(SR_LAST_FETCHED_NAME_KEY, searchAckP.lastFetchedName);
            // Unlike lastFetchedName, lastFetchedId passes through getStringValue before it is
            // stored.
            result.put(SR_LAST_FETCHED_ID_KEY, getStringValue(searchAckP.lastFetchedId));
            result.put(SR_PAGE_SIZE_KEY, searchAckP.pageSize);
            // Both list converters turn a null array into an empty JSONArray, so roomList and
            // userList are present whenever these lines are reached.
            result.put(SR_ROOM_LIST_KEY, convertRoomListAckToJson(searchAckP.roomList));
            result.put(SR_USER_LIST_KEY, convertUserListAckToJson(searchAckP.userList));
            result.put("warning", convertWarningsToJson(searchAckP.warning));
        }
        catch (Exception e)
        {
            // Keys put before the failure stay in the returned object, later ones are missing, and
            // the result is never null.
            FIZZLog.e(e);
        }

        return result;
    }

    /**
     * Each room conversion catches its own errors, so this method declares no exception and one
     * bad room does not abort the list.
     */
    private static JSONArray convertRoomListAckToJson(FIZZPSearch.FIZZRoomComponentP[] roomPS)
    {
        JSONArray result = new JSONArray();

        if (roomPS != null)
        {
            for (FIZZPSearch.FIZZRoomComponentP eachRoomP : roomPS)
            {
                result.put(convertSearchRoomAckToJson(eachRoomP));
            }
        }

        return result;
    }

    /**
     * This method declares throws Exception because a failure in the profile converter is not
     * caught here. Such a failure aborts the whole ack conversion in the caller's catch, leaving
     * the userList and warning keys out.
     */
    private static JSONArray convertUserListAckToJson(FIZZPUserProfile.FIZZUserProfileP[] userProfilePS) throws Exception
    {
        JSONArray result = new JSONArray();

        if (userProfilePS != null)
        {
            for (FIZZPUserProfile.FIZZUserProfileP eachUserProfileP : userProfilePS)
            {
                result.put(FIZZProtobufUserProfileHelper.convertUserProfileAckToJson(eachUserProfileP));
            }
        }

        return result;
    }

    private static JSONObject convertSearchRoomAckToJson(FIZZPSearch.FIZZRoomComponentP roomP)
    {
        JSONObject result = new JSONObject();

        try
        {
            result.put(SR_ID_KEY, roomP.id);
            result.put(SR_NAME_KEY, roomP.name);
            result.put(SR_TYPE_KEY, roomP.type);
            result.put(SR_USER_LIMIT_KEY, roomP.userlimit);
            result.put(SR_USER_COUNT_KEY, roomP.userCount);
            result.put(SR_SETTINGS_KEY, roomP.settings);
            result.put(SR_ROLES_KEY, roomP.roles);
            // The timestamp passes through getStringValue, in the same way as lastFetchedId.
            result.put(SR_CLIENT_UPDATED_TIMESTAMP_KEY, getStringValue(roomP.clientUpdatedTimestamp));
            result.put(SR_AVATAR, roomP.avatar);
        }
        catch (Exception e)
        {
            // This failure is printed with printStackTrace rather than FIZZLog, and the partly
            // filled room object is still returned.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads its input from a FIZZSearchRequestImpl, not from JSON, and has no try block, so any
     * exception reaches the caller.
     */
    public static FIZZPSearch.FIZZSearchRequestP convertJsonToRequest(FIZZSearchRequestImpl request)
    {
        FIZZPSearch.FIZZSearchRequestP result = new FIZZPSearch.FIZZSearchRequestP();

        result.name = request.getName();
        // getType() is dereferenced directly, so a request with no type fails here.
        result.type = request.getType().getValue();
        result.pageSize = request.getPageSize();

        // A null or empty cursor leaves the message field at its default value instead of sending
        // an empty string.
        if (!FIZZUtil.isEmptyOrNull(request.getLastFetchedName()))
        {
            result.lastFetchedName = request.getLastFetchedName();
        }

        if (!FIZZUtil.isEmptyOrNull(request.getLastFetchedId()))
        {
            result.lastFetchedId = request.getLastFetchedId();
        }

        return result;
    }
}
