package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.actions.appkickeduser.FIZZAppKickedUserActionImpl;
import com.syravel.sdk.core.actions.joinrequest.FIZZJoinRequestActionImpl;
import com.syravel.sdk.core.actions.roominvite.FIZZRoomInviteActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Implementation of IFIZZUserInRoom.
 */
public class FIZZUserInRoomImpl extends FIZZObject implements IFIZZUserInRoom {

    //region Private Fields

    /**
     * User status
     */
    @SerializedName("userStatus")
    private FIZZDefines.FIZZRoomUserStatus  mUserStatus;

    /**
     * User role
     */
    @SerializedName("userRole")
    private FIZZDefines.FIZZRoomUserRole    mUserRole;

    /**
     * User id
     */
    @SerializedName("profileId")
    private String                         mUserId;

    //endregion Private Fields

    //region Public Getters

    /**
     * Implementation of IFIZZUserInRoom.getUserStatus()
     */
    public FIZZDefines.FIZZRoomUserStatus getUserStatus()
    {
        return this.mUserStatus;
    }

    /**
     * Implementation of IFIZZUserInRoom.getUserRole()
     */
    public FIZZDefines.FIZZRoomUserRole getUserRole()
    {
        return this.mUserRole;
    }

    /**
     * Implementation of IFIZZUserInRoom.getUserId()
     */
    public String getUserId()
    {
        return this.mUserId;
    }

    /**
     * Package-private, so after creation the status can be changed only by code in this package.
     */
    void setUserStatus(final FIZZDefines.FIZZRoomUserStatus userStatus) {

        if (this.mUserStatus != userStatus) {
            this.mUserStatus = userStatus;
        }
    }

    //endregion Public Getters

    //region Constructor, Initializers and Update

    private FIZZUserInRoomImpl(final int objectId)
    {
        super(objectId);
    }

    public static FIZZUserInRoomImpl create(final JSONObject dict, final int objectId)
    {
        FIZZUserInRoomImpl result = null;

        if (dict != null)
        {
            result = new FIZZUserInRoomImpl(objectId);
            result.updateWithDict(dict);
        }

        return result;
    }

    /**
     * Returns null for null data.
     */
    public static FIZZUserInRoomImpl create(final IFIZZRoomMember data, final int objectId)
    {
        FIZZUserInRoomImpl result = null;

        if (data != null)
        {
            result = new FIZZUserInRoomImpl(objectId);
            result.updateWithModel(data);
        }

        return result;
    }

    /**
     * A failure on one key leaves it and all later fields unset. The exception is only logged, and
     * create still returns the object.
     */
    private void updateWithDict(final JSONObject dict)
    {
        try
        {
            // The status comes from the integer "status", the user id from "app_user_id", and the
            // role from the string "options".
            this.mUserStatus = FIZZDefines.FIZZRoomUserStatus.getEnum(
                    FIZZUtil.parseKey( this.mClassName, dict, "status", int.class ));

            this.mUserId = FIZZUtil.parseKey( this.mClassName, dict, "app_user_id", String.class );
            this.mUserRole = FIZZRoomImpl.stringToRole( (
                    FIZZUtil.parseKey( this.mClassName, dict, "options", String.class )));
        }
        catch(Exception e)
        {
            FIZZLog.e(e);
        }
    }

    /**
     * Copies the three fields from a room member. data must be non-null, since there is no null
     * check or catch here.
     */
    public void updateWithModel(final IFIZZRoomMember data)
    {
        this.mUserStatus = data.getUserStatus();
        this.mUserRole = data.getUserRole();
        this.mUserId = data.getUserId();
    }

    /**
     * Performs the same three-field copy from another IFIZZUserInRoom model, with the same
     * non-null requirement.
     */
    public void updateWithModel(final IFIZZUserInRoom data)
    {
        this.mUserStatus = data.getUserStatus();
        this.mUserRole = data.getUserRole();
        this.mUserId = data.getUserId();
    }


    /**
     * Create a model of a new joined member into a room.
     *
     * @param userData  User Data.
     * @param userRole  User role.
     * @param objectId  Object Id.
     * @return Member model of action.
     */
    public static FIZZUserInRoomImpl createJoinedMember(final IFIZZRoomUserData userData,
                                                        final FIZZDefines.FIZZRoomUserRole userRole, final int objectId) {

        // There is no null check, unlike create, so a null userData throws in updateJoinedMember.
        // The status is always RoomStatusJoined, and the role is whatever the caller passes.
        FIZZUserInRoomImpl result = new FIZZUserInRoomImpl(objectId);
        result.initJoinedMember(userData, userRole);

        return result;
    }

    private void initJoinedMember(final IFIZZRoomUserData userData, final FIZZDefines.FIZZRoomUserRole userRole) {

        super.init();
        this.updateJoinedMember(userData, userRole);
    }

    private void updateJoinedMember(final IFIZZRoomUserData userData, final FIZZDefines.FIZZRoomUserRole userRole) {

        // Casts to FIZZRoomUserDataImpl, so any other IFIZZRoomUserData implementation throws
        // ClassCastException here. Only the user id is taken from it.
        this.mUserId = ((FIZZRoomUserDataImpl)userData).getUserId();
        this.mUserStatus = FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined;
        this.mUserRole = userRole;
    }

    /**
     * Create a model of a new invited member into a room.
     *
     * @param actionDict    Invite action.
     * @param objectId      Object Id.
     * @return Member model of action.
     */
    public static FIZZUserInRoomImpl createInvitedMember(final FIZZRoomInviteActionImpl actionDict, final int objectId) {

        FIZZUserInRoomImpl result = new FIZZUserInRoomImpl(objectId);
        result.initInvitedMember(actionDict);

        return result;
    }

    protected void initInvitedMember(final FIZZRoomInviteActionImpl dict) {

        super.init();
        this.updateInvitedMember(dict);
    }

    protected void updateInvitedMember(final FIZZRoomInviteActionImpl actionDict) {

        // Invited users always start as RoomRoleMember, whatever role they held before.
        this.mUserStatus = FIZZDefines.FIZZRoomUserStatus.RoomStatusInvited;
        this.mUserRole = FIZZDefines.FIZZRoomUserRole.RoomRoleMember;
        this.mUserId = actionDict.getInvitedUserId();
    }


    /**
     * Create a model of an App kicked member into a room.
     *
     * @param actionDict    App kicked user action.
     * @param objectId      Object Id.
     * @return Member model of action.
     */
    public static FIZZUserInRoomImpl createAppKickedMember(final FIZZAppKickedUserActionImpl actionDict, final int objectId) {

        FIZZUserInRoomImpl result = new FIZZUserInRoomImpl(objectId);
        result.initAppKickedMember(actionDict);

        return result;
    }

    protected void initAppKickedMember(final FIZZAppKickedUserActionImpl dict) {

        super.init();
        this.updateAppKickedMember(dict);
    }

    protected void updateAppKickedMember(final FIZZAppKickedUserActionImpl actionDict) {

        // A kicked user keeps no prior role; the model is rebuilt as RoomRoleMember with status
        // RoomStatusKicked.
        this.mUserStatus = FIZZDefines.FIZZRoomUserStatus.RoomStatusKicked;
        this.mUserRole = FIZZDefines.FIZZRoomUserRole.RoomRoleMember;
        this.mUserId = actionDict.getKickedUserId();
    }

    /**
     * Create a model of a new join requested member in to a room.
     *
     * @param actionDict    Join request action.
     * @param objectId      Object Id.
     * @return              Member model of action.
     */
    public static FIZZUserInRoomImpl createJoinRequestedMember(final FIZZJoinRequestActionImpl actionDict, final int objectId) {

        FIZZUserInRoomImpl result = new FIZZUserInRoomImpl(objectId);
        result.initJoinRequestedMember(actionDict);

        return result;
    }

    protected void initJoinRequestedMember(final FIZZJoinRequestActionImpl dict) {

        super.init();
        this.updateJoinRequestedMember(dict);
    }

    protected void updateJoinRequestedMember(final FIZZJoinRequestActionImpl actionDict) {

        // Join requesters get RoomStatusJoinRequestSent and RoomRoleMember, and the id is that of
        // the requesting user.
        this.mUserStatus = FIZZDefines.FIZZRoomUserStatus.RoomStatusJoinRequestSent;
        this.mUserRole = FIZZDefines.FIZZRoomUserRole.RoomRoleMember;
        this.mUserId = actionDict.getUserId();
    }

    //endregion Constructor, Initializers and Update
}
