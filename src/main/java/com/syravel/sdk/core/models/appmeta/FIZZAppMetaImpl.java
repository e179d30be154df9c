/*
 * Holds the app-wide settings sent by the server and refreshes them from JSON. create returns null
 * for null JSON; otherwise init calls updateWithDict, which reads each known key only when it is
 * present, so later calls with partial JSON change only the fields they carry. Avatar presets
 * become FIZZAvatarInfoImpl objects whose URLs are built from the public CDN and the avatar URI.
 * Those objects are kept in a map keyed by preset and are exposed as a list. Gson uses the
 * SerializedName fields and skips the transient ones.
 */
package com.syravel.sdk.core.models.appmeta;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An object that represents an app's settings on the Fizz server.
 */
public class FIZZAppMetaImpl extends FIZZObject implements IFIZZAppMeta {

    /** List of available user avatars, with both full size and thumb versions given. */
    @SerializedName("avatars")
    private ArrayList<IFIZZAvatarInfo> mAvatarsInfoList;
    /**
     * Keyed by the preset string and never cleared, so presets from earlier updates stay;
     * mAvatarsInfoList is rebuilt from this map's values.
     */
    private transient Map<String, IFIZZAvatarInfo> mAvatarsInfoMap = new HashMap<>();

    /**
     * JSON key names. CDN, avatar URI, preset, timestamp and room keys are read at the top level;
     * name, id, nick, translation flag and devMeta are read inside the "app" object, and userLimit
     * inside "userRoom" and "transientRoom".
     */
    public static String FIZZ_CDN_KEY = "publicCDN";
    public static String FIZZ_APP_KEY = "app";
    public static String FIZZ_TRANSLATION_ENABLED_KEY = "isTranslationEnabled";
    public static String FIZZ_APP_NAME_KEY = "name";
    public static String FIZZ_APP_ID_KEY = "id";
    public static String FIZZ_DEFAULT_NICK_KEY = "defaultNick";
    public static String FIZZ_AVATAR_URI_KEY = "avatarUri";
    public static String FIZZ_AVATAR_PRESET_KEY = "avatarPreset";
    public static String FIZZ_USER_ROOM_KEY = "userRoom";
    public static String FIZZ_IS_ENABLED_KEY = "isEnabled";
    public static String FIZZ_USER_LIMIT_KEY = "userLimit";
    public static String FIZZ_PERMITTED_ROLES_KEY = "permittedUserRoles";
    public static String FIZZ_PERMITTED_SETTINGS_KEY = "permittedRoomSettings";
    public static String FIZZ_ONE_X_ONE_ROOM_KEY = "oneXOneRoom";
    public static String FIZZ_DEV_META_KEY = "devMeta";
    public static String FIZZ_UPDATED_TIMESTAMP_KEY = "updated";
    public static String FIZZ_SERVER_TIMESTAMP_KEY = "serverTimestamp";
    public static String FIZZ_TRANSIENT_ROOM_KEY = "transientRoom";

    /** The app's Fizz ID for this client. */
    @SerializedName("appId")
    private String mAppId;

    /** The app's name corresponding to the Fizz ID. */
    @SerializedName("appName")
    private String mAppName;

    /** The app's assigned avatar uri for building a full user avatar url. */
    @SerializedName("avatarUri")
    private String mAvatarUri;

    /** The default nick for users. */
    @SerializedName("defaultUserNick")
    private String mDefaultUserNick;

    /** Whether translations are enabled. */
    @SerializedName("isTranslationEnabled")
    private boolean mIsTranslationEnabled;

    /** The default maximum number of users allowed in a room. */
    @SerializedName("roomUserLimit")
    private int mRoomUserLimit;

    /** The fizz public cdn url */
    @SerializedName("publicCDN")
    private String mPublicCDN;

    /** The dev metadata for the app */
    @SerializedName("devMeta")
    private String mDevMeta;

    /** JSON based updated time of the app setting */
    private transient String mUpdatedTimestamp;

    /** JSON based server timestamp of the app setting */
    private transient long mServerTimestamp;

    /**
     * Read from transientRoom.userLimit; it stays 0 until a dictionary supplies it.
     */
    private transient int mTransientRoomUserLimit;

    @Override
    public String getAvatarUri() {
        return mAvatarUri;
    }

    @Override
    public String getAppName() {
        return mAppName;
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public String getDefaultUserNick() {
        return mDefaultUserNick;
    }

    @Override
    public boolean isTranslationEnabled() {
        return mIsTranslationEnabled;
    }

    @Override
    public ArrayList<IFIZZAvatarInfo> getAvatars() {
        return mAvatarsInfoList;
    }

    @Override
    public int getDefaultRoomUserLimit() {
        return mRoomUserLimit;
    }

    @Override
    public String getPublicCDN() {
        return mPublicCDN;
    }

    @Override
    public String getDevMeta() {
        return mDevMeta;
    }

    public String getUpdatedTimestamp() {
        return mUpdatedTimestamp;
    }

    public long getServerTimestamp() {
        return mServerTimestamp;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.mServerTimestamp = serverTimestamp;
    }

    public int getTransientRoomUserLimit() {
        return mTransientRoomUserLimit;
    }

    public void setTranslationEnabled(boolean value) {
        mIsTranslationEnabled = value;
    }

    private FIZZAppMetaImpl(int fizzId) {
        super(fizzId);
    }

    /**
     * Returns null for null JSON, so callers must check the result.
     */
    public static FIZZAppMetaImpl create(JSONObject json, int fizzId) {
        FIZZAppMetaImpl ret = null;

        if (json != null) {
            ret = new FIZZAppMetaImpl(fizzId);
            ret.init(json);
        }
        return ret;
    }

    private void init(JSONObject json) {
        super.init();
        updateWithDict(json);
    }


    /**
     * publicCDN and avatarUri are parsed before the avatar presets, so avatar URLs built in the
     * same call already use the new values. An exception is logged and not rethrown; fields
     * assigned before it keep their new values, and the keys after it are skipped.
     */
    public void updateWithDict(JSONObject json) {
        try {
            if (json.has(FIZZ_SERVER_TIMESTAMP_KEY)) {
                mServerTimestamp = FIZZUtil.parseKey(mClassName, json, FIZZ_SERVER_TIMESTAMP_KEY, long.class);
            }
            if (json.has(FIZZ_UPDATED_TIMESTAMP_KEY)) {
                mUpdatedTimestamp = FIZZUtil.parseKey(mClassName, json, FIZZ_UPDATED_TIMESTAMP_KEY, String.class);
            }
            if (json.has(FIZZ_CDN_KEY)) {
                mPublicCDN = FIZZUtil.parseKey(mClassName, json, FIZZ_CDN_KEY, String.class);
            }
            if (json.has(FIZZ_AVATAR_URI_KEY)) {
                mAvatarUri = FIZZUtil.parseKey(mClassName, json, FIZZ_AVATAR_URI_KEY, String.class);
            }
            if (json.has(FIZZ_AVATAR_PRESET_KEY)) {
                JSONArray avatarPresets = FIZZUtil.parseKey(mClassName, json, FIZZ_AVATAR_PRESET_KEY, JSONArray.class);
                makeAvatarInfoList(avatarPresets);
            }
            // The nested "app" object may carry any subset of its keys; the fields for absent keys
            // keep their previous values.
            if (json.has(FIZZ_APP_KEY)) {
                JSONObject obj = FIZZUtil.parseKey(mClassName, json, FIZZ_APP_KEY, JSONObject.class);
                if (obj.has(FIZZ_TRANSLATION_ENABLED_KEY)) {
                    mIsTranslationEnabled = FIZZUtil.parseKey(mClassName, obj, FIZZ_TRANSLATION_ENABLED_KEY, boolean.class);
                }
                if (obj.has(FIZZ_APP_NAME_KEY)) {
                    mAppName = FIZZUtil.parseKey(mClassName, obj, FIZZ_APP_NAME_KEY, String.class);
                }
                if (obj.has(FIZZ_APP_ID_KEY)) {
                    mAppId = FIZZUtil.parseKey(mClassName, obj, FIZZ_APP_ID_KEY, String.class);
                }
                if (obj.has(FIZZ_DEV_META_KEY)) {
                    mDevMeta = FIZZUtil.parseKey(mClassName, obj, FIZZ_DEV_META_KEY, String.class);
                }
                if (obj.has(FIZZ_DEFAULT_NICK_KEY)) {
                    mDefaultUserNick = FIZZUtil.parseKey(mClassName, obj, FIZZ_DEFAULT_NICK_KEY, String.class);
                }
            }
            // The same userLimit key is read from two objects: userRoom fills the default room
            // limit and transientRoom fills the transient room limit.
            if (json.has(FIZZ_USER_ROOM_KEY)) {
                JSONObject obj2 = FIZZUtil.parseKey(mClassName, json, FIZZ_USER_ROOM_KEY, JSONObject.class);
                if (obj2.has(FIZZ_USER_LIMIT_KEY)) {
                    mRoomUserLimit = FIZZUtil.parseKey(mClassName, obj2, FIZZ_USER_LIMIT_KEY, int.class);
                }
            }
            if (json.has(FIZZ_TRANSIENT_ROOM_KEY)) {
                JSONObject obj2 = FIZZUtil.parseKey(mClassName, json, FIZZ_TRANSIENT_ROOM_KEY, JSONObject.class);
                if (obj2.has(FIZZ_USER_LIMIT_KEY)) {
                    mTransientRoomUserLimit = FIZZUtil.parseKey(mClassName, obj2, FIZZ_USER_LIMIT_KEY, int.class);
                }
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }

    }


    /* Converts an avatar preset id such as "1234.png" into an image uri of the form:
     * `http://` + appMeta.publicCDN + appMeta.avatarUri + "1234.png".
     */
    String getAvatarUriFromPreset(String avatarPreset) {
        // The parts are joined with nothing in between, so avatarUri must carry its own
        // separators, and a null part appears as the text "null".
        String uri = "http://" + this.getPublicCDN() + this.getAvatarUri() + avatarPreset;
        return uri;
    }

    /**
     * An existing preset is updated in place through update(preset), which rebuilds its URL from
     * the manager's app meta; a new preset is built from this instance's CDN and URI.
     */
    private void makeAvatarInfoList(JSONArray avatarPresetsJson) throws JSONException {
        for (int i = 0; i < avatarPresetsJson.length(); i++) {
            String avatarPreset = avatarPresetsJson.getString(i);

            FIZZAvatarInfoImpl changedFizzAvatarInfo = (FIZZAvatarInfoImpl) mAvatarsInfoMap.get(avatarPreset);
            if (changedFizzAvatarInfo != null) {
                changedFizzAvatarInfo.update(avatarPreset);
            } else {
                changedFizzAvatarInfo = FIZZAvatarInfoImpl.create(avatarPreset, getAvatarUriFromPreset(avatarPreset), mInternalFizzId);
                mAvatarsInfoMap.put(avatarPreset, changedFizzAvatarInfo);
            }
        }

        // The list follows HashMap iteration order, not the order in the JSON, and it also holds
        // presets from earlier updates.
        mAvatarsInfoList = new ArrayList<>(mAvatarsInfoMap.values());
    }

    /**
     * Scans the list and returns the first entry whose preset matches; it returns null when there
     * is no list or no match.
     */
    public IFIZZAvatarInfo getAvatarFromPreset(String avatarPreset){
        IFIZZAvatarInfo desiredInfo = null;
        if (getAvatars() == null) {
            return null;
        }
        for(IFIZZAvatarInfo info : getAvatars()){
            if((((FIZZAvatarInfoImpl)info).getAvatarPreset().equals(avatarPreset))){
                desiredInfo = info;
                break;
            }
        }

        return desiredInfo;
    }

}
