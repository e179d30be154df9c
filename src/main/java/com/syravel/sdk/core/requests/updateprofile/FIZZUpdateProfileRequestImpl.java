package com.syravel.sdk.core.requests.updateprofile;

import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Request holding a profile-settings map plus a bit mask of which fields the map supplies. For
 * example, a map with "status" and "nick" gives 1 | 8 = 9.
 */
public class FIZZUpdateProfileRequestImpl extends FIZZRequestImpl<IFIZZUpdateProfileRequest> implements IFIZZUpdateProfileRequest {

    // enumeration of properties
    private static int FRSA_PROPERTY_STATUS     = 1 << 0;
    private static int FRSA_PROPERTY_PRESENCE   = 1 << 1;
    private static int FRSA_PROPERTY_PRIVACY    = 1 << 2;
    private static int FRSA_PROPERTY_NICK       = 1 << 3;
    private static int FRSA_PROPERTY_AVATAR     = 1 << 4;

    // indicator of what properties user wanted to update
    @SerializedName("updatedProperties")
    private int mUpdatedProperties;

    @SerializedName("profileSettings")
    private HashMap<String, Object> mProfileSettings;

    /**
     * Indicate whether request updated status.
     * @return true if request tells if new status will be updated, otherwise false.
     */
    @Override
    public boolean didUpdateStatus() {
        return didUpdateProperty(FRSA_PROPERTY_STATUS);
    }

    /**
     * Indicate whether request updated presence.
     * @return true if request tells if new presence will be updated, otherwise false.
     */
    @Override
    public boolean didUpdatePresence() {
        return didUpdateProperty(FRSA_PROPERTY_PRESENCE);
    }

    /**
     * Indicate whether request updated privacy.
     * @return true if request tells if new privacy will be updated, otherwise false.
     */
    @Override
    public boolean didUpdatePrivacy() {
        return didUpdateProperty(FRSA_PROPERTY_PRIVACY);
    }

    /**
     * Indicate whether request updated nick.
     * @return true if request tells if new nick will be updated, otherwise false.
     */
    @Override
    public boolean didUpdateNick() {
        return didUpdateProperty(FRSA_PROPERTY_NICK);
    }

    /**
     * Indicate whether request updated avatar URL.
     * @return true if request tells if new avatar URL will be updated, otherwise false.
     */
    @Override
    public boolean didUpdateAvatar() {
        return didUpdateProperty(FRSA_PROPERTY_AVATAR);
    }

    /**
     * Getters read the map directly and return null for an absent key.
     */
    @Override
    public String getUpdatedStatus() {
        return (String) mProfileSettings.get("status");
    }

    @Override
    public FIZZSDKEnums.FIZZPresence getUpdatedPresence() {
        // A presence value that is not an Integer throws ClassCastException here instead of
        // failing validation.
        return FIZZSDKEnums.FIZZPresence.getEnum((Integer)mProfileSettings.get("presence"));
    }

    @Override
    public FIZZSDKEnums.FIZZUserPrivacyFlags getUpdatedPrivacy() {
        // Privacy is expected as a String. Any other type throws ClassCastException.
        return FIZZSDKEnums.FIZZUserPrivacyFlags.getEnum((String)mProfileSettings.get("privacy"));
    }

    @Override
    public String getUpdatedNick() {
        return (String) mProfileSettings.get("nick");
    }

    @Override
    public String getUpdatedAvatar() {
        return (String) mProfileSettings.get("avatar");
    }

    public HashMap<String, Object> getProfileSettings() {
        return mProfileSettings;
    }

    private FIZZUpdateProfileRequestImpl(int requestId) {
        super(requestId);
    }

    public static FIZZUpdateProfileRequestImpl create(HashMap<String, Object> profileSettings, int fizzInternalRequestId) {
        FIZZUpdateProfileRequestImpl instance = new FIZZUpdateProfileRequestImpl(fizzInternalRequestId);
        instance.init(profileSettings);
        return instance;
    }

    /**
     * Stores the caller's map itself, not a copy. The flags are computed only here, so keys added
     * to the map later change the getters but not the did-update results.
     */
    protected void init(HashMap<String, Object> profileSettings) {
        // setup profile settings
        mProfileSettings = profileSettings;

        // update properties which are available for update
        updateProfileSettings(profileSettings);
    }

    public void setAck(FIZZAck<IFIZZUpdateProfileRequest> ack) {
        mAck = ack;
    }

    /**
     * Flags follow key presence, not value, so a key mapped to null still counts as an update and
     * is left for validateRequest to reject. A null map throws NullPointerException here.
     */
    private void updateProfileSettings(HashMap<String, Object> profileSettings) {
        // reset settings
        mUpdatedProperties = 0;

        // check if status is available for update
        if(profileSettings.containsKey("status")) {
            setPropertyAvailable(FRSA_PROPERTY_STATUS);
        }

        // check if presence is available for update
        if(profileSettings.containsKey("presence")) {
            setPropertyAvailable(FRSA_PROPERTY_PRESENCE);
        }

        // check if privacy is available for update
        if(profileSettings.containsKey("privacy")) {
            setPropertyAvailable(FRSA_PROPERTY_PRIVACY);
        }

        // check if nick is available for update
        if(profileSettings.containsKey("nick")) {
            setPropertyAvailable(FRSA_PROPERTY_NICK);
        }

        // check if avatar is available for update
        if(profileSettings.containsKey("avatar")) {
            setPropertyAvailable(FRSA_PROPERTY_AVATAR);
        }
    }

    @Override
    public IFIZZError parseResponse(JSONObject json) {
        return super.parseResponse(json);
    }

    private void setPropertyAvailable(int property) {
        mUpdatedProperties |= property;
    }

    private boolean didUpdateProperty(int property) {
        // Requires every bit of the argument to be set. With the single-bit constants above, this
        // is the same as a nonzero test.
        return (mUpdatedProperties & property) == property;
    }

    /**
     * Checks run avatar, privacy, presence, nick, status, and the first failure wins. Status
     * rejects only null, so an empty status passes, unlike nick and avatar. When all checks pass,
     * this returns whatever mError already held.
     */
    public IFIZZError validateRequest() {

        // check if request has valid url
        if(didUpdateAvatar()) {
            String url = getUpdatedAvatar();
            if(FIZZUtil.isEmptyOrNull(url)) {
                mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, "", mInternalFizzId);
                return mError;
            }
        }

        // check if privacy has valid value
        if(didUpdatePrivacy()) {
            FIZZSDKEnums.FIZZUserPrivacyFlags privacy = getUpdatedPrivacy();
            if(privacy == null) {
                mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, "", mInternalFizzId);
                return mError;
            }
        }

        // check if presence has valid value
        if(didUpdatePresence()) {
            FIZZSDKEnums.FIZZPresence presence = getUpdatedPresence();
            if(presence == null) {
                mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, "", mInternalFizzId);
                return mError;
            }
        }

        // check if nick is valid
        if(didUpdateNick()) {
            String nick = getUpdatedNick();
            if(FIZZUtil.isEmptyOrNull(nick)) {
                mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, "", mInternalFizzId);
                return mError;
            }
        }

        // check if status is valid
        if(didUpdateStatus()) {
            String status = getUpdatedStatus();
            if(status == null) {
                mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, "", mInternalFizzId);
                return mError;
            }
        }

        return mError;
    }
}
