/*
 * Converts a FIZZPChangeRelationship.FIZZChangeRelationshipAckP acknowledgement into a JSON object
 * with status, error message, error code and warnings, using the key names and warning conversion
 * from FIZZProtobufBaseHelper.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPChangeRelationship;

import org.json.JSONObject;

public class FIZZProtobufChangeRelationshipHelper extends FIZZProtobufBaseHelper
{
    //================================================================================
    // Convert Implementation Object to Json Object
    //================================================================================
    public static JSONObject convertChangeRelationshipAckToJson(FIZZPChangeRelationship.FIZZChangeRelationshipAckP changeRelationshipAckP)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put(STATUS_KEY, changeRelationshipAckP.status);
            jsonObject.put(ERROR_MESSAGE_KEY, changeRelationshipAckP.errorMsg);
            jsonObject.put(ERROR_CODE_KEY, changeRelationshipAckP.errorCode);
            // A null warning array still yields an empty array here, since the base conversion
            // catches its own failure; a throw from an earlier put skips this key.
            jsonObject.put(WARNINGS_KEY, convertWarningsToJson(changeRelationshipAckP.warning));
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return jsonObject;
    }
}
