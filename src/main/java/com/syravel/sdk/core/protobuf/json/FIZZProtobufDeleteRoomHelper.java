/*
 * Converts a FIZZPDeleteRoom.FIZZDeleteRoomAckP acknowledgement into a JSON object with status,
 * error message, error code and warnings, using the shared keys from FIZZProtobufBaseHelper.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPDeleteRoom;

import org.json.JSONObject;

public class FIZZProtobufDeleteRoomHelper extends FIZZProtobufBaseHelper
{
    //================================================================================
    // Convert Implementation Object to Json Object
    //================================================================================
    public static JSONObject convertDeleteRoomAckToJson(FIZZPDeleteRoom.FIZZDeleteRoomAckP deleteRoomAckP)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put(STATUS_KEY, deleteRoomAckP.status);
            jsonObject.put(ERROR_MESSAGE_KEY, deleteRoomAckP.errorMsg);
            jsonObject.put(ERROR_CODE_KEY, deleteRoomAckP.errorCode);
            jsonObject.put(WARNINGS_KEY, convertWarningsToJson(deleteRoomAckP.warning));
        }
        catch (Exception e)
        {
            // Any failure is logged and the partly filled object is returned, so callers cannot
            // rely on all four keys being present.
            FIZZLog.e(e);
        }

        return jsonObject;
    }
}
