/*
 * Converts a leave-transient-room acknowledgement into a JSONObject with status, errorMsg,
 * errorCode and warning. Exceptions are logged and the partially filled object is returned, so the
 * method never throws to its caller.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPLeaveTransientRoom;

import org.json.JSONObject;

public class FIZZProtobufLeaveTransientRoomHelper extends FIZZProtobufBaseHelper {
    /**
     * handle related to conversion from proto(protoBuf-object) to json (json-object)
     */
    public static JSONObject convertLeaveTransientRoomAckToJson(FIZZPLeaveTransientRoom.FIZZLeaveTransientRoomAckP act) {

        JSONObject leaveRoomAckJsonObj = new JSONObject();

        try {
            leaveRoomAckJsonObj.put("status", act.status);
            leaveRoomAckJsonObj.put("errorMsg", act.errorMsg);
            leaveRoomAckJsonObj.put("errorCode", act.errorCode);
            leaveRoomAckJsonObj.put("warning" , convertWarningsToJson(act.warning));
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return leaveRoomAckJsonObj;
    }
}
