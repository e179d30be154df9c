/*
 * Base for the protobuf-to-JSON helpers. It holds the JSON key names they share and turns a
 * protobuf warning array into a JSON array of code and message pairs. It also maps empty strings
 * to null and wraps an error object under the error key. Each method logs exceptions and returns
 * whatever it had built.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.protobuf.nano.FIZZPWarning;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufBaseHelper
{
    //================================================================================
    // Constants
    //================================================================================
    public static final String STATUS_KEY          = "status";
    public static final String ERROR_MESSAGE_KEY   = "errorMsg";
    public static final String ERROR_CODE_KEY      = "errorCode";
    public static final String ERROR_KEY           = "error";
    public static final String WARNINGS_KEY        = "warning";
    public static final String WARNING_CODE_KEY    = "warningCode";
    public static final String WARNING_MESSAGE_KEY = "warningMessage";

    //================================================================================
    // Convert Implementation Object to Json Object
    //================================================================================
    protected static JSONArray convertWarningsToJson(FIZZPWarning.FIZZWarningP[] warnings)
    {
        JSONArray jsonArray = new JSONArray();
        try
        {
            // A null warnings array makes this loop throw; the catch logs it and an empty array is
            // returned. A null element stops the loop, keeping only the entries converted before
            // it.
            for (FIZZPWarning.FIZZWarningP warning : warnings)
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(WARNING_CODE_KEY, warning.code);
                jsonObject.put(WARNING_MESSAGE_KEY, warning.msg);
                jsonArray.put(jsonObject);
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return jsonArray;
    }

    //================================================================================
    // Helper Methods
    //================================================================================
    static String getStringValue(String value)
    {
        // Empty and null both become null; org.json's put removes the key for a null value, so
        // callers such as the create-room helper leave the key out instead of writing an empty
        // string.
        return FIZZUtil.isEmptyOrNull(value) ? null : value;
    }

    //================================================================================
    // Helper Methods
    //================================================================================
    public static JSONObject getNewJsonObjectFromError(FIZZErrorImpl error)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            // If toJson or put throws, an empty object without the error key is returned.
            jsonObject.put(ERROR_KEY, error.toJson());
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return jsonObject;
    }
}
