/*
 * Holds a user's profile fields parsed from JSON, where the avatar arrives as a preset string that
 * is resolved to avatar info through the manager's app meta. Resolution is tried during parsing
 * and again lazily in getAvatar if the app meta was not yet available. updateWithModel copies
 * another profile's fields into this one, and toJson writes the same JSON keys that updateWithDict
 * reads.
 */
package com.syravel.sdk.core.models.profile;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.appmeta.FIZZAppMetaImpl;
import com.syravel.sdk.core.models.appmeta.FIZZAvatarInfoImpl;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class FIZZUserProfileImpl extends FIZZObject implements IFIZZUserProfile {

    @SerializedName("userId")
    private String mUserId = null;

    @SerializedName("updated")
    private String mUpdated = null;

    @SerializedName("avatar")
    private IFIZZAvatarInfo mAvatar = null;
    /**
     * Kept after parsing so that getAvatar can resolve the avatar later, and it is not part of the
     * Gson output.
     */
    private transient String mAvatarPreset = null;

    @SerializedName("nick")
    private String mNick = null;

    @SerializedName("userMood")
    private String mUserMood = null;

    @SerializedName("isPrivileged")
    private boolean mIsPrivileged = false;

    @SerializedName("isAnonymous")
    private boolean mIsAnonymous = true;

    /**
     * Set from the clock when the object is created; setFetchedTimestamp and updateWithModel can
     * overwrite it.
     */
    private transient long mFetchedTimestamp = Calendar.getInstance().getTimeInMillis();


    private FIZZUserProfileImpl(int oInternalID) {
        super(oInternalID);
    }

    protected void init(JSONObject jsonObject) {
        super.init();
        updateWithDict(jsonObject);
    }

    @Override
    public String getUserId() { return mUserId; }

    @Override
    public String getUpdated() {
        return mUpdated;
    }

    @Override
    public String getUserNick() {
        return mNick;
    }

    @Override
    public IFIZZAvatarInfo getAvatar() { // to get the avatar whenever asked at run time
        // Resolution is attempted only while no avatar is cached, and once it succeeds the result
        // is reused on later calls.
        if (mAvatar == null && mAvatarPreset != null) {
            FIZZAppMetaImpl appMeta = getFizzManager().getAppMeta();

            if(appMeta != null) {
                mAvatar = appMeta.getAvatarFromPreset(mAvatarPreset);
            }
        }
        return mAvatar;
    }

    @Override
    public String getUserMood() {
        return mUserMood;
    }

    @Override
    public boolean isAnonymous() {
        return mIsAnonymous;
    }

    @Override
    public boolean isPrivileged() {
        return mIsPrivileged;
    }

    public long getFetchedTimestamp() { return mFetchedTimestamp; }

    public String getAvatarPreset() { return mAvatarPreset; }

    public void setFetchedTimestamp(long fetchedTimestamp) {
        mFetchedTimestamp = fetchedTimestamp;
    }

    public static FIZZUserProfileImpl create(JSONObject json, int oInternalID) {

        FIZZUserProfileImpl _cret = null;

        if (json != null) {
            _cret = new FIZZUserProfileImpl(oInternalID);
            _cret.init(json);
        }

        return _cret;
    }

    /**
     * The JSON keys differ from the Gson names: "id" fills the user id and "status" fills the
     * mood.
     */
    public void updateWithDict(JSONObject json) {
        try {
            mUserId        = FIZZUtil.parseKey(mClassName, json, "id", String.class);
            mUpdated       = FIZZUtil.parseKey(mClassName, json, "updated", String.class);
            mNick          = FIZZUtil.parseKey(mClassName, json, "nick", String.class);
            mUserMood      = FIZZUtil.parseKey(mClassName, json, "status", String.class);
            mIsAnonymous   = FIZZUtil.parseKey(mClassName, json, "isAnonymous", boolean.class);
            mIsPrivileged  = FIZZUtil.parseKey(mClassName, json, "isPrivileged", boolean.class);

            // Avatar preset is present in json. Use the preset and find the avatar image for the same from appMeta
            mAvatarPreset = FIZZUtil.parseKey(mClassName, json, "avatar", String.class);

            // If the app meta is absent, mAvatar keeps its current value, and getAvatar retries
            // only when that value is null.
            FIZZAppMetaImpl appMeta = getFizzManager().getAppMeta();

            if(appMeta != null) {
                mAvatar = appMeta.getAvatarFromPreset(mAvatarPreset);
            }
        }
        catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * Reading the source through getAvatar may trigger its lazy resolution. The source's avatar
     * preset is not copied.
     */
    public void updateWithModel(FIZZUserProfileImpl userProfile) {
        try {
            mUserId        = userProfile.getUserId();
            mUpdated       = userProfile.getUpdated();
            mAvatar        = userProfile.getAvatar();
            mNick          = userProfile.getUserNick();
            mUserMood      = userProfile.getUserMood();
            mIsAnonymous   = userProfile.isAnonymous();
            mIsPrivileged  = userProfile.isPrivileged();
            mFetchedTimestamp = userProfile.getFetchedTimestamp();
        }
        catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    public JSONObject toJson() {
        JSONObject _cret = new JSONObject();
        try {
            _cret.put("id",       mUserId);
            _cret.put("updated",  mUpdated);
            // The avatar is written back as its preset string through the FIZZAvatarInfoImpl cast,
            // and the key is omitted when no avatar is resolved.
            if(mAvatar != null) {
                _cret.put("avatar", ((FIZZAvatarInfoImpl)mAvatar).getAvatarPreset());
            }
            _cret.put("nick",     mNick);
            _cret.put("status",   mUserMood);
            _cret.put("isAnonymous", mIsAnonymous);
            _cret.put("isPrivileged", mIsPrivileged);
        } catch (JSONException e) {
            FIZZLog.e(e);
        }

        return _cret;
    }
}
