/*
 * Converts a FIZZPFetchActionContent.FIZZFetchActionContentResponseP into JSON: the response
 * status, error code, error message and warnings, plus an actions array. Each entry in that array
 * carries its own id, status, error fields and content, and
 * FIZZProtobufOnActionHelper.convertOnActionObjectAckToJson converts each content object. Unlike
 * most sibling helpers, the method has no catch and passes any exception to its caller.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPFetchActionContent;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufFetchActionContentHelper extends FIZZProtobufBaseHelper
{
    //================================================================================
    // Constants
    //================================================================================
    public static final String FRCS_FETCH_ACTION_CONTENT_STATUS_KEY = "status";
    public static final String FRCS_FETCH_ACTION_CONTENT_ERROR_CODE_KEY = "errorCode";
    public static final String FRCS_FETCH_ACTION_CONTENT_ERROR_MSG_KEY = "errorMsg";

    public static final String FRCS_FETCH_ACTION_CONTENT_ACTIONS_KEY = "actions";
    public static final String FRCS_FETCH_ACTION_CONTENT_ID_KEY = "id";
    public static final String FRCS_FETCH_ACTION_CONTENT_CONTENT_KEY = "content";

    //================================================================================
    // Convert Implementation Object to Json Object
    //================================================================================
    public static JSONObject convertFetchActionContentAckToJson(FIZZPFetchActionContent.FIZZFetchActionContentResponseP actionContentResponseP) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        // Add base response items
        jsonObject.put(FRCS_FETCH_ACTION_CONTENT_STATUS_KEY, actionContentResponseP.status);
        jsonObject.put(FRCS_FETCH_ACTION_CONTENT_ERROR_CODE_KEY, actionContentResponseP.errorCode);
        jsonObject.put(FRCS_FETCH_ACTION_CONTENT_ERROR_MSG_KEY, actionContentResponseP.errorMsg);
        jsonObject.put(WARNINGS_KEY, convertWarningsToJson(actionContentResponseP.warning));

        // Add list of actions
        FIZZPFetchActionContent.FIZZActionContentP[] actionContentsP = actionContentResponseP.actions;
        JSONArray jsonArray = new JSONArray();
        // A null actions array or a null element throws from here to the caller, and no partial
        // object is returned.
        for (FIZZPFetchActionContent.FIZZActionContentP actionContentP : actionContentsP)
        {
            JSONObject actionContentJsonObject = new JSONObject();
            actionContentJsonObject.put(FRCS_FETCH_ACTION_CONTENT_ID_KEY, actionContentP.id);
            actionContentJsonObject.put(FRCS_FETCH_ACTION_CONTENT_STATUS_KEY, actionContentP.status);
            actionContentJsonObject.put(FRCS_FETCH_ACTION_CONTENT_ERROR_CODE_KEY, actionContentP.errorCode);
            actionContentJsonObject.put(FRCS_FETCH_ACTION_CONTENT_ERROR_MSG_KEY, actionContentP.errorMsg);
            actionContentJsonObject.put(FRCS_FETCH_ACTION_CONTENT_CONTENT_KEY, FIZZProtobufOnActionHelper.convertOnActionObjectAckToJson(actionContentP.content));
            jsonArray.put(actionContentJsonObject);
        }

        // Put after the loop, so the array is attached only once every action has converted.
        jsonObject.put(FRCS_FETCH_ACTION_CONTENT_ACTIONS_KEY, jsonArray);

        return jsonObject;
    }
}
