package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Implementation of {@link IFIZZSearchedRoom}
 */
public class FIZZSearchedRoomImpl extends FIZZObject implements IFIZZSearchedRoom {

    //region Private Fields

    /**
     * Room id
     */
    @SerializedName("roomId")
    private String                          mRoomId                 = null;

    /**
     * Room name
     */
    @SerializedName("name")
    private String                          mName                   = null;

    /**
     * Room type
     */
    @SerializedName("type")
    private FIZZDefines.FIZZRoomType        mType                   = null;

    /**
     * Avatar of the room
     */
    @SerializedName("avatar")
    private IFIZZAvatarInfo                 mAvatar                 = null;

    /**
     * Max number of users can be in the room
     */
    @SerializedName("userLimit")
    private int                             mUserLimit              = 0;

    /**
     * Current number of users in the room
     */
    @SerializedName("userCount")
    private int                             mUserCount              = 0;

    /**
     * Room settings
     */
    @SerializedName("roomSettings")
    private FIZZDefines.FIZZRoomPrivacySetting mRoomSettings        = FIZZDefines.FIZZRoomPrivacySetting.RoomSettingSecret;

    //endregion Private Fields

    //region Public Getters

    /**
     * Implementation of IFIZZSearchedRoom.getRoomId()
     */
    public String getRoomId()
    {
        return this.mRoomId;
    }

    /**
     * Implementation of IFIZZSearchedRoom.getName()
     */
    public String getName()
    {
        return this.mName;
    }

    /**
     * Implementation of IFIZZSearchedRoom.getType()
     */
    public FIZZDefines.FIZZRoomType getType()
    {
        return this.mType;
    }

    /**
     * Implementation of IFIZZSearchedRoom.getUserLimit()
     */
    public int getUserLimit()
    {
        return this.mUserLimit;
    }

    /**
     * Implementation of IFIZZSearchedRoom.getAvatarId()
     */
    public IFIZZAvatarInfo getAvatarId()
    {
        return this.mAvatar;
    }

    /**
     * Implementation of IFIZZSearchedRoom.getRoomSettings()
     */
    public FIZZDefines.FIZZRoomPrivacySetting getRoomSettings()
    {
        return this.mRoomSettings;
    }

    /**
     * Implementation of IFIZZSearchedRoom.getUserCount()
     */
    public int getUserCount()
    {
        return this.mUserCount;
    }

    /**
     * Implementation of IFIZZSearchedRoom.isPasswordProtected()
     */
    public boolean isPasswordProtected()
    {
        boolean isPasswordProtected = false;
        // Switching on an enum throws NullPointerException when the value is null, so this needs
        // mRoomSettings set. The same holds for canJoin and isInviteOnlyRoom.
        switch (this.mRoomSettings) {
            case RoomSettingPrivateInviteOnlyPassword:
                isPasswordProtected = true;
                break;
            default:
                break;
        }
        return isPasswordProtected;
    }

    /**
     * Implementation of IFIZZSearchedRoom.canJoin()
     */
    public boolean canJoin()
    {
        boolean isNotRoomClosed;
        switch (this.mRoomSettings) {
            case RoomSettingPrivateClosed:
                isNotRoomClosed = false;
                break;
            default:
                isNotRoomClosed = true;
                break;
        }
        // The room counts as full when the count reaches or exceeds the limit. For example, limit
        // 50 with count 50 cannot be joined, and the defaults of 0 and 0 (as after a failed parse)
        // also read as full.
        boolean isNotRoomFull = (this.mUserCount < this.mUserLimit);

        return isNotRoomClosed && isNotRoomFull;
    }

    /**
     * Implementation of IFIZZSearchedRoom.isInviteOnlyRoom()
     */
    public boolean isInviteOnlyRoom() {

        boolean isInviteOnly = false;
        // Password-protected rooms also count as invite-only, so isPasswordProtected being true
        // implies isInviteOnlyRoom is true.
        switch (this.mRoomSettings) {
            case RoomSettingPrivateInviteOnlyPassword:
            case RoomSettingPrivateInviteOnly:
                isInviteOnly = true;
                break;
            default:
                break;
        }
        return isInviteOnly;
    }

    //endregion Public Getters

    //region Constructor, Initializers and Update

    private FIZZSearchedRoomImpl(final int objectId) {
        super(objectId);
    }

    public static FIZZSearchedRoomImpl create(final JSONObject dict, final int objectId) {

        FIZZSearchedRoomImpl result = null;

        if (dict != null) {

            result = new FIZZSearchedRoomImpl(objectId);
            result.init(dict);
        }

        return result;
    }

    private void init(final JSONObject dict) {

        super.init();
        this.update(dict);
    }

    /**
     * Keys are read in order inside one try, so a failure leaves that field and all later ones at
     * their previous values.
     */
    public void update(final JSONObject dict) {

        try {

            // The room id is read from "id", not "roomId".
            this.mRoomId = FIZZUtil.parseKey( this.mClassName, dict, "id", String.class );
            this.mName = FIZZUtil.parseKey( this.mClassName, dict, "name", String.class );
            // Settings are replaced with whatever settingsFromString returns, with no null check,
            // unlike FIZZRoomMetaImpl, which keeps the old value.
            this.mRoomSettings = FIZZRoomImpl.settingsFromString(
                    FIZZUtil.parseKey( this.mClassName, dict, "settings", String.class ));
            String avatarId = FIZZUtil.parseKey( this.mClassName, dict, "avatar", String.class );
            this.mAvatar = this.getFizzManager().getAppMeta().getAvatarFromPreset(avatarId);
            // The key is lowercase "userlimit". JSONObject keys are case-sensitive, so "userLimit"
            // would not match.
            this.mUserLimit = FIZZUtil.parseKey( this.mClassName, dict, "userlimit", int.class );
            this.mUserCount = FIZZUtil.parseKey( this.mClassName, dict, "userCount", int.class );
            this.mType = FIZZDefines.FIZZRoomType.getEnum(
                    FIZZUtil.parseKey( this.mClassName, dict, "type", int.class ));
        }
        catch(Exception e){
            FIZZLog.e(e);
        }
    }

    //endregion Constructor, Initializers and Update
}
