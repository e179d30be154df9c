/*
 * Adds the update's warnings to the JSON that the user-profile helper produces for the update's
 * user profile, and returns that same object. A failure while adding the warnings only prints a
 * stack trace, leaving the profile JSON without the warning key.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.protobuf.nano.FIZZPOnUpdateProfile;

import org.json.JSONObject;

public class FIZZProtobufOnUpdateProfileHelper extends FIZZProtobufBaseHelper {

    public static JSONObject convertOnFetchProfileEventToJson(FIZZPOnUpdateProfile.FIZZOnUpdateProfileRequestP onUpdateProfileRequestProto){
        JSONObject result = FIZZProtobufUserProfileHelper.convertUserProfileEventToJson(onUpdateProfileRequestProto.userProfile);

        try {
            result.put("warning", FIZZProtobufBaseHelper.convertWarningsToJson(onUpdateProfileRequestProto.warning));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
