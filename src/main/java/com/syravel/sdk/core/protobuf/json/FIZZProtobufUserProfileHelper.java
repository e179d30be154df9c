/*
 * Converts user profiles between the nano protobuf message and org.json objects. One direction
 * copies seven message fields into a flat JSON object, which can also be nested under a single
 * wrapper key. The other direction reads JSON key by key into a new message and sets only the keys
 * that are present. Both directions look keys up through the same string constants, so changing
 * one alters both the produced and the accepted JSON. Reading accepts six keys that writing never
 * emits, and writing emits isPrivileged, which reading ignores.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPUserProfile;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class FIZZProtobufUserProfileHelper extends FIZZProtobufBaseHelper {

    /**
     * Wrapper key under which convertUserProfileEventToJson nests the converted profile, giving
     * {"userProfile": {"id": ...}}.
     */
    public static final String USER_PROFILE_KEY = "userProfile";

    /**
     * These exact strings, with their mix of camelCase and snake_case, are the JSON field names
     * that both conversion methods look up.
     */
    public static final String FUP_ID_KEY = "id";
    public static final String FUP_IS_ANONYMOUS_KEY = "isAnonymous";
    public static final String FUP_FIZZ_USER_ID_KEY = "fizz_user_id";
    public static final String FUP_UPDATED_KEY = "updated";
    public static final String FUP_AVATAR_KEY = "avatar";
    public static final String FUP_NICK_KEY = "nick";
    public static final String FUP_STATUS_KEY = "status";
    public static final String FUP_PRIVACY_SETTINGS_KEY = "privacy_settings";
    public static final String FUP_PRESENSE_KEY = "presence";
    public static final String FUP_ROLE_KEY = "role";
    public static final String FUP_CLIENT_UPDATED_TIMESTAMP = "client_updated_timestamp";
    public static final String FUP_ISBANNED_KEY = "isBanned";
    public static final String FUP_IS_PRIVILEGED_KEY = "isPrivileged";

    /**
     * Never throws. The inner object is built before put runs, so if the inner conversion throws
     * (a null profile included), nothing is attached. The error is logged and an empty object is
     * returned rather than a partly filled one.
     */
    static JSONObject convertUserProfileEventToJson(FIZZPUserProfile.FIZZUserProfileP userProfile) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(USER_PROFILE_KEY, convertUserProfileAckToJson(userProfile));
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return jsonObject;
    }

    /**
     * Copies seven fields in a fixed order into a new flat object. A null profile makes the first
     * field read throw, and the exception propagates to the caller rather than being caught here.
     */
    static JSONObject convertUserProfileAckToJson(FIZZPUserProfile.FIZZUserProfileP userProfile) throws Exception {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put(FUP_ID_KEY, userProfile.id);
        jsonObject.put(FUP_NICK_KEY, userProfile.nick);
        jsonObject.put(FUP_UPDATED_KEY, userProfile.updated);
        jsonObject.put(FUP_AVATAR_KEY, userProfile.avatar);
        jsonObject.put(FUP_STATUS_KEY, userProfile.status);
        jsonObject.put(FUP_IS_ANONYMOUS_KEY, userProfile.isAnonymous);
        jsonObject.put(FUP_IS_PRIVILEGED_KEY, userProfile.isPrivileged);

        return jsonObject;
    }

    /**
     * Starts from a new message and overwrites only fields whose key is present, so absent keys
     * keep whatever the new message starts with. A value of the wrong type makes its getter throw,
     * and the catch then logs and stops. Fields checked earlier are kept and later ones are not
     * read, so a non-numeric presence leaves role, client_updated_timestamp and isBanned
     * untouched. A null argument is caught the same way and yields the untouched new message.
     */
    static FIZZPUserProfile.FIZZUserProfileP convertJsonToRequest (JSONObject userProfileJson) {
        FIZZPUserProfile.FIZZUserProfileP fizzUserProfile = new FIZZPUserProfile.FIZZUserProfileP();

        try {
            if (userProfileJson.has(FUP_ID_KEY)) {
                fizzUserProfile.id = userProfileJson.getString(FUP_ID_KEY);
            }

            if (userProfileJson.has(FUP_IS_ANONYMOUS_KEY)) {
                fizzUserProfile.isAnonymous = userProfileJson.getBoolean(FUP_IS_ANONYMOUS_KEY);
            }

            if (userProfileJson.has(FUP_FIZZ_USER_ID_KEY)) {
                fizzUserProfile.fizzUserId = userProfileJson.getString(FUP_FIZZ_USER_ID_KEY);
            }

            if (userProfileJson.has(FUP_UPDATED_KEY)) {
                fizzUserProfile.updated = userProfileJson.getString(FUP_UPDATED_KEY);
            }

            if (userProfileJson.has(FUP_AVATAR_KEY)) {
                fizzUserProfile.avatar = userProfileJson.getString(FUP_AVATAR_KEY);
            }

            if (userProfileJson.has(FUP_NICK_KEY)) {
                fizzUserProfile.nick = userProfileJson.getString(FUP_NICK_KEY);
            }

            if (userProfileJson.has(FUP_STATUS_KEY)) {
                fizzUserProfile.status = userProfileJson.getString(FUP_STATUS_KEY);
            }

            if (userProfileJson.has(FUP_PRIVACY_SETTINGS_KEY)) {
                fizzUserProfile.privacySettings = userProfileJson.getString(FUP_PRIVACY_SETTINGS_KEY);
            }

            if (userProfileJson.has(FUP_PRESENSE_KEY)) {
                fizzUserProfile.presence = userProfileJson.getInt(FUP_PRESENSE_KEY);
            }

            if (userProfileJson.has(FUP_ROLE_KEY)) {
                fizzUserProfile.role = userProfileJson.getString(FUP_ROLE_KEY);
            }

            if (userProfileJson.has(FUP_CLIENT_UPDATED_TIMESTAMP)) {
                fizzUserProfile.clientUpdatedTimestamp = userProfileJson.getString(FUP_CLIENT_UPDATED_TIMESTAMP);
            }

            if (userProfileJson.has(FUP_ISBANNED_KEY)) {
                fizzUserProfile.isBanned = userProfileJson.getBoolean(FUP_ISBANNED_KEY);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return fizzUserProfile;
    }
}
