/*
 * Turns a fetch-user-profiles acknowledgement into a JSON object holding the profiles array, the
 * filtered id array and the warnings. The public converter builds each part through the two
 * private array helpers and the shared warning conversion. It catches and logs any failure, so
 * callers always receive an object, though it may lack the keys not yet written.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnFetchUserProfiles;
import com.syravel.sdk.core.protobuf.nano.FIZZPUserProfile;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZProtobufOnFetchUserProfileHelper extends FIZZProtobufBaseHelper {
    public static final String USER_PROFILES_KEY = "userProfiles";
    public static final String USER_FILTEREDIDS_KEY = "filteredIds";
    
    public static JSONObject convertOnFetchUserProfileAckToJson(
            FIZZPOnFetchUserProfiles.FIZZOnFetchUserProfilesP onFetchProfileProto) {
        JSONObject result = new JSONObject();

        try {
            // Profiles are written first, so an exception here (for example from iterating a null
            // profile array) leaves the returned object empty.
            JSONArray profileArray = convertUserProfileArrayToJson(onFetchProfileProto.userProfiles);
            result.put(USER_PROFILES_KEY, profileArray);
            JSONArray filteredIDs = convertFilteredIDsToJson(onFetchProfileProto.filteredIds);
            result.put(USER_FILTEREDIDS_KEY, filteredIDs);
            result.put("warning", convertWarningsToJson(onFetchProfileProto.warning));
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return result;
    }

    private static JSONArray convertUserProfileArrayToJson(FIZZPUserProfile.FIZZUserProfileP[] protos) throws Exception {
        JSONArray result = new JSONArray();

        for (FIZZPUserProfile.FIZZUserProfileP proto : protos) {
            result.put(FIZZProtobufUserProfileHelper.convertUserProfileAckToJson(proto));
        }

        return result;
    }

    private static JSONArray convertFilteredIDsToJson(String[] protos) {
        JSONArray result = new JSONArray();

        // A null or an empty id array both yield an empty JSON array instead of throwing.
        if (protos == null || protos.length == 0) {
            return result;
        }

        for (String proto : protos) {
            result.put(proto);
        }

        return result;
    }
}
