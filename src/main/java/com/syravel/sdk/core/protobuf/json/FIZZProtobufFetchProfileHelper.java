/*
 * Builds the JSON form of a fetch-profile acknowledgement from the common status, error and
 * warning fields plus the profile, which the user-profile helper converts and which is nested
 * under userProfile. Exceptions from any put or from the nested conversion propagate to the
 * caller.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPFetchProfile;

import org.json.JSONObject;

public class FIZZProtobufFetchProfileHelper extends FIZZProtobufBaseHelper {

    public static final String FP_USER_RPOFILE_KEY = "userProfile";

    public static JSONObject convertFetchProfileAckToJson(FIZZPFetchProfile.FIZZFetchProfileAckP FPAct) throws Exception {
        JSONObject ackJsonObj = new JSONObject();

        ackJsonObj.put("status", FPAct.status);
        ackJsonObj.put("errorMsg", FPAct.errorMsg);
        ackJsonObj.put("errorCode", FPAct.errorCode);
        ackJsonObj.put("warning" , convertWarningsToJson(FPAct.warning));
        ackJsonObj.put(FP_USER_RPOFILE_KEY, FIZZProtobufUserProfileHelper.convertUserProfileAckToJson(FPAct.userProfile));

        return ackJsonObj;
    }
}
