/*
 * Converts a FIZZPFetchJoinRoomRequestsChangeSet.FIZZFetchJoinRoomChangeSetAckP acknowledgement
 * into JSON holding only status, error message, error code and warnings.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPFetchJoinRoomRequestsChangeSet;

import org.json.JSONObject;

public class FIZZProtobufFetchJoinRoomRequestChangeSetHelper extends FIZZProtobufBaseHelper
{
    //================================================================================
    // Convert Implementation Object to Json Object
    //================================================================================
    public static JSONObject convertFetchJoinRoomRequestChangeSetAckToJson(FIZZPFetchJoinRoomRequestsChangeSet.FIZZFetchJoinRoomChangeSetAckP fetchJoinRoomChangeSetAck) throws Exception
    {
        // No catch here: an exception from a put reaches the caller, though a null warning array
        // is handled inside the base conversion.
        JSONObject jsonObject = new JSONObject();

        // Add base response items
        jsonObject.put(STATUS_KEY, fetchJoinRoomChangeSetAck.status);
        jsonObject.put(ERROR_MESSAGE_KEY, fetchJoinRoomChangeSetAck.errorMsg);
        jsonObject.put(ERROR_CODE_KEY, fetchJoinRoomChangeSetAck.errorCode);
        jsonObject.put(WARNINGS_KEY, convertWarningsToJson(fetchJoinRoomChangeSetAck.warning));

        return jsonObject;
    }
}
