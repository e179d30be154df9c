/*
 * Converts a user-profiles fetch acknowledgement into JSON, copying only status, errorCode,
 * errorMsg and warning from the message. Any exception is logged and the partially filled object
 * is returned, so the caller never sees it thrown.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchUserProfiles;

import org.json.JSONObject;

public class FIZZProtobufFetchUserProfileHelper extends FIZZProtobufBaseHelper {

    /**
     * handle related to conversion from proto to json
     */

    public static JSONObject convertFetchUserProfileAckToJson(FIZZPFetchUserProfiles.FIZZFetchUserProfilesAckP act) {

        JSONObject rsAckJsonObj = new JSONObject();

        try {
            rsAckJsonObj.put("status", act.status);
            rsAckJsonObj.put("errorCode", act.errorCode);
            rsAckJsonObj.put("errorMsg", act.errorMsg);
            rsAckJsonObj.put("warning" , convertWarningsToJson(act.warning));
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return rsAckJsonObj;
    }

}
