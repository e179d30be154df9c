/*
 * Turns a FIZZPAction.FIZZActionAckP acknowledgement into a JSON object with status, error
 * message, error code and warnings. It also builds a FIZZPAction.FIZZActionRequestP from a JSON
 * object carrying a room id and an extension array. Key names and the warning conversion come from
 * FIZZProtobufBaseHelper, and FIZZProtobufRoomExtensionHelper converts each extension entry.
 * Errors are logged, and the partly built result is returned rather than thrown.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPAction;
import com.syravel.sdk.core.protobuf.nano.FIZZPRoomExtension;
import com.syravel.sdk.core.protobuf.nano.FIZZPRoomRequestStatus;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufActionHelper extends FIZZProtobufBaseHelper
{
    //================================================================================
    // Convert Implementation Object to Json Object
    //================================================================================
    public static JSONObject convertActionAckToJson(FIZZPAction.FIZZActionAckP actionAckP)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            // Set status and error
            jsonObject.put(STATUS_KEY, actionAckP.status);
            // These top-level values are only defaults; the two blocks below can overwrite all
            // three keys.
            jsonObject.put(ERROR_MESSAGE_KEY, actionAckP.errorMsg);
            jsonObject.put(ERROR_CODE_KEY, actionAckP.errorCode);

            // If data specified, set those too
            if (actionAckP.responseArr != null && actionAckP.responseArr.length > 0)
            {
                // Only the first response entry is read; its status and error fields replace the
                // top-level ones written above, since put overwrites an existing key.
                FIZZPAction.FIZZActionStatusP actionStatusP = actionAckP.responseArr[0];
                if (actionStatusP != null)
                {
                    jsonObject.put(STATUS_KEY, actionStatusP.status);
                    jsonObject.put(ERROR_MESSAGE_KEY, actionStatusP.errorMsg);
                    jsonObject.put(ERROR_CODE_KEY, actionStatusP.errorCode);
                }
            }

            if (actionAckP.result != null && actionAckP.result.length > 0)
            {
                // Written last, so when both arrays have a non-null first entry the result entry
                // wins: top-level status, then responseArr[0].status, then result[0].status are
                // put in turn and the JSON keeps only the last.
                FIZZPRoomRequestStatus.FIZZRoomRequestStatusP statusP = actionAckP.result[0];
                if (statusP != null)
                {
                    jsonObject.put(STATUS_KEY, statusP.status);
                    jsonObject.put(ERROR_MESSAGE_KEY, statusP.errorMsg);
                    jsonObject.put(ERROR_CODE_KEY, statusP.errorCode);
                }
            }

            // Always set warnings array
            jsonObject.put(WARNINGS_KEY, convertWarningsToJson(actionAckP.warning));
        }
        catch (Exception e)
        {
            // If any put throws, every later key, including the warnings array, is missing from
            // the returned object.
            FIZZLog.e(e);
        }

        return jsonObject;
    }

    //================================================================================
    // Convert JSON Object to Request Object
    //================================================================================
    public static FIZZPAction.FIZZActionRequestP convertJsonObjectToRequest(JSONObject jsonObject)
    {
        FIZZPAction.FIZZActionRequestP requestP = new FIZZPAction.FIZZActionRequestP();
        try
        {
            // Add room id if available
            if (jsonObject.has("roomID"))
            {
                // The cast throws if roomID holds a non-string value; the catch below logs it, and
                // the extensions step is then skipped too.
                requestP.roomID = (String) jsonObject.get("roomID");
            }

            // Add extensions if available
            if (jsonObject.has("extensions"))
            {
                // getJSONArray throws when the value is not an array, which leaves extensions
                // unset on the returned request.
                requestP.extensions = convertJsonExtensionArrayToRequest(jsonObject.getJSONArray("extensions"));
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return requestP;
    }

    //================================================================================
    // Helper Methods
    //================================================================================
    private static FIZZPRoomExtension.FIZZRoomExtensionP[] convertJsonExtensionArrayToRequest(JSONArray jsonArray)
    {
        FIZZPRoomExtension.FIZZRoomExtensionP[] extensions = null;
        // A null input gives an empty extensions array rather than null.
        if (jsonArray != null)
        {
            try
            {
                extensions = new FIZZPRoomExtension.FIZZRoomExtensionP[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); ++i)
                {
                    // If getJSONObject or the conversion throws at index i, the loop stops and the
                    // array is returned with slots from i onward left null; a failure at index 1
                    // of 3 returns [ext0, null, null].
                    extensions[i] = FIZZProtobufRoomExtensionHelper.convertJsonToRoomExtensionObject(jsonArray.getJSONObject(i));
                }
            }
            catch (Exception e)
            {
                FIZZLog.e(e);
            }
        }
        else
        {
            extensions = new FIZZPRoomExtension.FIZZRoomExtensionP[0];
        }

        return extensions;
    }
}
