/*
 * Holds a room's metadata (id, name, user limit, privacy setting, the current user's role, type,
 * deletion flag, avatar and owner id), filled from a server JSON object. create builds an instance
 * and hands the object through init to updateWithDict. updateWithDict reads each key in turn, maps
 * raw strings and ints to enums through FIZZRoomImpl and FIZZDefines helpers, and resolves the
 * avatar id to a preset through the app metadata. The JSON keys read here differ in places from
 * the Gson names on the fields: "settings" fills the field serialized as "roomSettings", and
 * "ownerUserAppId" fills "ownerId".
 */
package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * The field defaults (secret privacy, member role, default type, not deleted) remain when the
 * settings or roles keys parse to null, and for every field not yet reached when a parse throws.
 */
public class FIZZRoomMetaImpl extends FIZZObject implements IFIZZRoomMeta {

    //region Private Fields

    /**
     * Room id
     */
    @SerializedName("roomId")
    private String                      mRoomId                 = null;

    /**
     * Room name
     */
    @SerializedName("name")
    private String                      mName                   = null;

    /**
     * Max number of users can be in the room
     */
    @SerializedName("userLimit")
    private int                         mUserLimit              = 0;

    /**
     * Room privacy setting
     */
    @SerializedName("roomSettings")
    private FIZZDefines.FIZZRoomPrivacySetting mRoomSettings = FIZZDefines.FIZZRoomPrivacySetting.RoomSettingSecret;

    /**
     * User role
     */
    @SerializedName("userRole")
    private FIZZDefines.FIZZRoomUserRole mUserRole = FIZZDefines.FIZZRoomUserRole.RoomRoleMember;

    /**
     * Type of this room.
     */
    @SerializedName("type")
    private FIZZDefines.FIZZRoomType    mType                   = FIZZDefines.FIZZRoomType.RoomTypeDefault;

    /**
     * Whether this room is deleted.
     */
    @SerializedName("isDeleted")
    private boolean mIsDeleted = false;

    /**
     * Avatar info
     */
    @SerializedName("avatar")
    private IFIZZAvatarInfo mAvatar = null;

    /**
     * Owner user id
     */
    @SerializedName("ownerId")
    private String mOwnerId = null;

    //endregion Private Fields

    //region Public Getters

    /**
     * Implementation of IFIZZRoomMeta.getRoomId()
     */
    public String getRoomId() {
        return this.mRoomId;
    }

    /**
     * Implementation of IFIZZRoomMeta.getName()
     */
    public String getName() {
        return this.mName;
    }

    /**
     * Implementation of IFIZZRoomMeta.getUserLimit()
     */
    public int getUserLimit() {
        return this.mUserLimit;
    }

    /**
     * Implementation of IFIZZRoomMeta.getRoomSettings()
     */
    public FIZZDefines.FIZZRoomPrivacySetting getRoomSettings(){
        return this.mRoomSettings;
    }

    /**
     * Implementation of IFIZZRoomMeta.getUserRole()
     */
    public FIZZDefines.FIZZRoomUserRole getUserRole() {
        return this.mUserRole;
    }

    /**
     * Implementation of IFIZZRoomMeta.getType()
     */
    public FIZZDefines.FIZZRoomType getType() {
        return this.mType;
    }

    /**
     * Implementation of IFIZZRoomMeta.isDeleted()
     */
    public boolean isDeleted() {
        return this.mIsDeleted;
    }

    /**
     * Implementation of IFIZZRoomMeta.getAvatar()
     */
    public IFIZZAvatarInfo getAvatar() {
        return this.mAvatar;
    }

    /**
     * Implementation of IFIZZRoomMeta.getOwnerId()
     */
    public String getOwnerId() {
        return this.mOwnerId;
    }

    //endregion Public Getters

    //region Constructor, Initializers and Update

    public FIZZRoomMetaImpl(final int objectId) {
        super(objectId);
    }

    /**
     * Returns null for a null dict, so callers must check the result; otherwise the new object is
     * filled once through init.
     */
    public static FIZZRoomMetaImpl create(final JSONObject dict, final int objectId) {

        FIZZRoomMetaImpl result = null;
        if (dict != null) {
            result = new FIZZRoomMetaImpl(objectId);
            result.init(dict);
        }
        return result;
    }

    private void init(final JSONObject dict) {
        this.updateWithDict(dict);
    }

    /**
     * Public so an existing instance can be refreshed in place. Every field is overwritten except
     * the privacy setting and role, which keep their previous values when their keys parse to
     * null.
     */
    public void updateWithDict(final JSONObject dict) {

        // One try covers all keys, and an exception is only logged. Fields assigned before the
        // failure keep their new values and the rest keep their old ones; a failure on userLimit,
        // for example, leaves id and name updated but settings through owner id unchanged.
        try
        {
            this.mRoomId = FIZZUtil.parseKey(this.mClassName, dict, "roomId", String.class);
            this.mName = FIZZUtil.parseKey(this.mClassName, dict, "name", String.class);
            this.mUserLimit = FIZZUtil.parseKey(this.mClassName, dict, "userLimit", int.class);

            String settings = FIZZUtil.parseKey(this.mClassName, dict, "settings", String.class);
            if (settings != null) {
                this.mRoomSettings = FIZZRoomImpl.settingsFromString(settings);
            }

            String roles = FIZZUtil.parseKey(this.mClassName, dict, "roles", String.class);
            if (roles != null) {
                this.mUserRole = FIZZRoomImpl.stringToRole(roles);
            }

            // Unlike settings and roles, the type has no null check, so the parsed int always goes
            // through getEnum and replaces the previous type.
            this.mType = FIZZDefines.FIZZRoomType.getEnum(FIZZUtil.parseKey(this.mClassName, dict, "type", int.class));

            String avatarId = FIZZUtil.parseKey(this.mClassName, dict, "avatarId", String.class);
            // The avatar is not stored as parsed: the id is resolved against the app metadata's
            // presets, reached through the manager that FIZZObject provides.
            this.mAvatar = this.getFizzManager().getAppMeta().getAvatarFromPreset(avatarId);

            this.mIsDeleted = FIZZUtil.parseKey(this.mClassName, dict, "isDeleted", boolean.class);

            this.mOwnerId = FIZZUtil.parseKey(this.mClassName, dict, "ownerUserAppId", String.class);
        }
        catch(Exception e){
            FIZZLog.e(e);
        }
    }

    //endregion Constructor, Initializers and Update
}
