/*
 * Converts a FIZZPFetchActivityLogChangeSet.FIZZFetchActivityLogResponseP into JSON holding
 * status, error code and message, warnings, the modifiedSince value and three paging markers. It
 * also adds an activityLogs array, built by convertActivityLogsListAckToJson through
 * convertActivityLogAckToJson. None of the three methods catches exceptions, so any failure
 * reaches the caller and no partial object is returned.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPFetchActivityLogChangeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufFetchActivityLogChangeSetHelper extends FIZZProtobufBaseHelper
{
    //================================================================================
    // Constants
    //================================================================================
    public static final String FALCS_ACTIVITY_DATA_KEY = "data";
    public static final String FALCS_ACTIVITY_ROOM_ID_KEY = "roomId";
    public static final String FALCS_ACTIVITY_TYPE_KEY = "type";
    public static final String FALCS_LOGS_KEY = "activityLogs";
    public static final String FALCS_MODIFIED_SINCE_KEY = "modifiedSince";
    public static final String FALCS_PAGING_LAST_ROOM_ID_KEY = "pagingLastRoomId";
    public static final String FALCS_PAGING_LAST_TYPE_KEY = "pagingLastType";
    public static final String FALCS_PAGING_LAST_UPDATED_KEY = "pagingLastUpdated";

    //================================================================================
    // Convert Implementation Object to Json Object
    //================================================================================
    public static JSONObject convertFetchActivityLogChangeSetResponseToJson(FIZZPFetchActivityLogChangeSet.FIZZFetchActivityLogResponseP activityLogResponseP) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        // Add base response items
        jsonObject.put(STATUS_KEY, activityLogResponseP.status);
        jsonObject.put(ERROR_CODE_KEY, activityLogResponseP.errorCode);
        jsonObject.put(ERROR_MESSAGE_KEY, activityLogResponseP.errorMsg);

        // Add warnings and all subsequent items
        jsonObject.put(WARNINGS_KEY, convertWarningsToJson(activityLogResponseP.warning));
        // Copied unchanged with no empty check; org.json's put drops a key whose value is null.
        jsonObject.put(FALCS_MODIFIED_SINCE_KEY, activityLogResponseP.modifiedSince);
        jsonObject.put(FALCS_PAGING_LAST_UPDATED_KEY, activityLogResponseP.pagingLastUpdated);
        jsonObject.put(FALCS_PAGING_LAST_ROOM_ID_KEY, activityLogResponseP.pagingLastRoomId);
        jsonObject.put(FALCS_PAGING_LAST_TYPE_KEY, activityLogResponseP.pagingLastType);
        // Built last, after all scalar keys; an exception while converting the logs discards the
        // whole object, since nothing is caught.
        jsonObject.put(FALCS_LOGS_KEY, convertActivityLogsListAckToJson(activityLogResponseP.log));

        return jsonObject;
    }

    private static JSONArray convertActivityLogsListAckToJson(FIZZPFetchActivityLogChangeSet.FIZZActivityLogP[] activityLogsP) throws Exception
    {
        JSONArray jsonArray = new JSONArray();

        // A null log array or a null entry throws NullPointerException out to
        // convertFetchActivityLogChangeSetResponseToJson and on to its caller.
        for (FIZZPFetchActivityLogChangeSet.FIZZActivityLogP activityLogP : activityLogsP)
        {
            JSONObject jsonObject = convertActivityLogAckToJson(activityLogP);
            jsonArray.put(jsonObject);
        }

        return jsonArray;
    }

    private static JSONObject convertActivityLogAckToJson(FIZZPFetchActivityLogChangeSet.FIZZActivityLogP activityLogP) throws Exception
    {
        JSONObject jsonObject = new JSONObject();
        // The log's id field is written under the roomId key, so the JSON name differs from the
        // protobuf field name.
        jsonObject.put(FALCS_ACTIVITY_ROOM_ID_KEY, activityLogP.id);
        jsonObject.put(FALCS_ACTIVITY_TYPE_KEY, activityLogP.type);
        jsonObject.put(FALCS_ACTIVITY_DATA_KEY, activityLogP.data);

        return jsonObject;
    }
}
