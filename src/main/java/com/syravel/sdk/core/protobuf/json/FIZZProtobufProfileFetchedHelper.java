/*
 * Builds the JSON acknowledgement for a profile fetch from only its status, error message, error
 * code and warnings; no profile data is included. Because it is declared throws Exception, any
 * failure reaches the caller.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPProfileFetched;

import org.json.JSONObject;

public class FIZZProtobufProfileFetchedHelper extends FIZZProtobufBaseHelper {

    public static JSONObject convertProfileFetchedAckToJson(FIZZPProfileFetched.FIZZProfileFetchedAckP profileFetchedProto) throws Exception{
        JSONObject profileFetchedAckJson = new JSONObject();
        
        profileFetchedAckJson.put("status", profileFetchedProto.status);
        
        profileFetchedAckJson.put("errorMsg", profileFetchedProto.errorMsg);
        profileFetchedAckJson.put("errorCode", profileFetchedProto.errorCode);

        profileFetchedAckJson.put("warning", convertWarningsToJson(profileFetchedProto.warning));

        return profileFetchedAckJson;
    }
}
