/*
 * Converts profile-update acknowledgements to JSON and profile-update requests to protobuf. The
 * request path reads the settings map from FIZZUpdateProfileRequestImpl and sets only the fields
 * whose keys are present. It wraps string values in StringValueP objects that exist only for
 * supplied keys. Ack conversion copies status, error fields and warnings, logging failures and
 * returning the partial object.
 */
package com.syravel.sdk.core.protobuf.json;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.protobuf.nano.FIZZPUpdateProfile;
import com.syravel.sdk.core.protobuf.nano.FIZZPWrapper;
import com.syravel.sdk.core.requests.updateprofile.FIZZUpdateProfileRequestImpl;

import java.util.HashMap;

import org.json.JSONObject;

public class FIZZProtobufUpdateProfileHelper extends FIZZProtobufBaseHelper
{
    // Tags
    public final static String FUPSR_PRIVACY_KEY = "privacy";
    public final static String FUPSR_NICK_KEY = "nick";
    public final static String FUPSR_AVATAR_KEY = "avatar";
    public final static String FUPSR_STATUS_KEY = "status";
    public final static String FUPSR_PRESENCE_KEY = "presence";

    public static JSONObject convertUpdateProfileAckToJson(FIZZPUpdateProfile.FIZZUpdateProfileAckP updateProfileAckP)
    {
        JSONObject result = new JSONObject();

        try
        {
            result.put("status", updateProfileAckP.status);
            result.put("errorMsg", updateProfileAckP.errorMsg);
            result.put("errorCode", updateProfileAckP.errorCode);
            result.put("warning", convertWarningsToJson(updateProfileAckP.warning));
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return result;
    }

    public static FIZZPUpdateProfile.FIZZUpdateProfileRequestP convertJsonToRequest(FIZZUpdateProfileRequestImpl request)
    {
        FIZZPUpdateProfile.FIZZUpdateProfileRequestP profileRequestP = new FIZZPUpdateProfile.FIZZUpdateProfileRequestP();

        // There is no try block in this method, so a null map, or a value of the wrong type that
        // fails a cast below, makes an exception reach the caller.
        HashMap<String, Object> settings = request.getProfileSettings();
        if (settings.containsKey(FUPSR_STATUS_KEY))
        {
            profileRequestP.status = new FIZZPWrapper.StringValueP();
            // A key that is present with a null value still creates the wrapper, holding a null
            // value.
            profileRequestP.status.value = (String) settings.get(FUPSR_STATUS_KEY);
        }

        if (settings.containsKey(FUPSR_PRESENCE_KEY))
        {
            // Presence is the only setting set without a wrapper, and a value that is not an
            // Integer throws ClassCastException.
            profileRequestP.presence = (Integer) settings.get(FUPSR_PRESENCE_KEY);
        }

        // The "privacy" setting is stored in the privacySettings field.
        if (settings.containsKey(FUPSR_PRIVACY_KEY))
        {
            profileRequestP.privacySettings = new FIZZPWrapper.StringValueP();
            profileRequestP.privacySettings.value = (String) settings.get(FUPSR_PRIVACY_KEY);
        }

        if (settings.containsKey(FUPSR_NICK_KEY))
        {
            profileRequestP.nick = new FIZZPWrapper.StringValueP();
            profileRequestP.nick.value = (String) settings.get(FUPSR_NICK_KEY);
        }

        if (settings.containsKey(FUPSR_AVATAR_KEY))
        {
            profileRequestP.avatar = new FIZZPWrapper.StringValueP();
            profileRequestP.avatar.value = (String) settings.get(FUPSR_AVATAR_KEY);
        }

        return profileRequestP;
    }
}
