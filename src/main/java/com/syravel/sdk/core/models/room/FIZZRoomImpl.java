package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.actions.adminrejectedrequest.FIZZAdminRejectedRequestActionImpl;
import com.syravel.sdk.core.actions.chatmessage.FIZZChatMessageActionImpl;
import com.syravel.sdk.core.actions.usercanceledrequest.FIZZUserCanceledRequestActionImpl;
import com.syravel.sdk.core.actions.userrejectedinvite.FIZZUserRejectedInviteActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.database.FIZZDBConstants;
import com.syravel.sdk.core.database.IFIZZDBExecuteQueryListener;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A chat room as the current user sees it: its meta data and the user's status and role in it,
 * which are persisted in the FIZZRoom table, and the actions and members held in memory.
 * The fields without the transient modifier are what Unity receives as the room's JSON.
 */
public class FIZZRoomImpl extends FIZZObject implements IFIZZRoom {

    // The number of actions read from the database into the room at a time.
    private static final int ACTIONS_PAGE_SIZE = 20;

    //region Private Fields

    @SerializedName("roomId")
    private String mRoomId;

    @SerializedName("name")
    private String mName = "";

    @SerializedName("type")
    private FIZZDefines.FIZZRoomType mType = FIZZDefines.FIZZRoomType.RoomTypeUserRoom;

    @SerializedName("roomSettings")
    private FIZZDefines.FIZZRoomPrivacySetting mRoomSettings = FIZZDefines.FIZZRoomPrivacySetting.RoomSettingSecret;

    @SerializedName("userRole")
    private FIZZDefines.FIZZRoomUserRole mUserRole = FIZZDefines.FIZZRoomUserRole.RoomRoleMember;

    @SerializedName("userStatus")
    private FIZZDefines.FIZZRoomUserStatus mUserStatus = FIZZDefines.FIZZRoomUserStatus.RoomStatusNotFound;

    @SerializedName("userLimit")
    private int mUserLimit;

    @SerializedName("ownerId")
    private String mOwnerId;

    @SerializedName("avatar")
    private IFIZZAvatarInfo mAvatar;

    @SerializedName("isMute")
    private boolean mIsMute;

    @SerializedName("isDeleted")
    private boolean mIsDeleted;

    @SerializedName("isEnabled")
    private boolean mIsEnabled;

    @SerializedName("unreadActionsCount")
    private int mUnreadActionsCount;

    @SerializedName("invitedBy")
    private FIZZInvitedByUserImpl mInvitedBy;

    // The raw "options" string of the user in the room, kept as the server sent it.
    private transient String mOptions = "";

    private transient boolean mIsHistoryDirty;
    private transient boolean mIsMembersDirty;
    private transient String mLastFetchedActionId;
    private transient String mMembersLastModifiedTimestamp;
    private transient boolean mIsCompleteMsgHistoryAvailable;
    private transient boolean mIsSyncing;
    private transient FIZZSDKEnums.FIZZRoomHistoryState mHistoryState = FIZZSDKEnums.FIZZRoomHistoryState.None;

    // Actions in memory, oldest first; actions without an id (own actions not yet published) last.
    private transient List<IFIZZAction> mActions = new ArrayList<>();
    private transient boolean mIsActionsLoaded;
    private transient boolean mIsActionsPurged;
    // The oldest action id of the last page read from the database.
    private transient String mLastDBLoadedActionId;

    private transient IFIZZAction mPreviewAction;
    private transient HashMap<String, FIZZActionImpl> mPreviewActionHistory = new HashMap<>();

    private transient List<IFIZZUserInRoom> mMembers;

    //endregion Private Fields

    //region Constructor and Factories

    private FIZZRoomImpl(int internalFizzId) {
        super(internalFizzId);
    }

    /**
     * Builds a room from a FIZZRoom database row or from a server room (which uses the same keys).
     * Returns null when the data has no room id.
     */
    public static FIZZRoomImpl create(JSONObject room, int internalFizzId) {
        FIZZRoomImpl result = null;
        if (room != null) {
            result = new FIZZRoomImpl(internalFizzId);
            result.init();
            result.updateWithDict(room);
            if (FIZZUtil.isEmptyOrNull(result.mRoomId)) {
                result = null;
            }
        }
        return result;
    }

    public static FIZZRoomImpl create(IFIZZRoomMeta roomMeta, int internalFizzId) {
        FIZZRoomImpl result = null;
        if (roomMeta != null && !FIZZUtil.isEmptyOrNull(roomMeta.getRoomId())) {
            result = new FIZZRoomImpl(internalFizzId);
            result.init();
            result.mRoomId = roomMeta.getRoomId();
            result.mUserRole = roomMeta.getUserRole();
            result.updateWithRoomMeta(roomMeta);
        }
        return result;
    }

    /**
     * A transient room exists on the client only while the user is in it. It stays disabled until
     * the server confirms the subscription.
     */
    public static FIZZRoomImpl createTransient(String roomId, int internalFizzId) {
        FIZZRoomImpl result = new FIZZRoomImpl(internalFizzId);
        result.init();
        result.mRoomId = roomId;
        result.mName = roomId;
        result.mType = FIZZDefines.FIZZRoomType.RoomTypeTransient;
        result.mUserStatus = FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined;
        result.mIsEnabled = false;
        return result;
    }

    //endregion Constructor and Factories

    //region Updates

    /**
     * Reads the keys that are present; absent keys leave their field as it is.
     */
    public void updateWithDict(JSONObject dict) {
        try {
            if (dict.has("room_id")) mRoomId = FIZZUtil.parseKey(mClassName, dict, "room_id", String.class);
            if (dict.has("name")) mName = FIZZUtil.parseKey(mClassName, dict, "name", String.class, "");
            if (dict.has("settings")) mRoomSettings = settingsFromString(FIZZUtil.parseKey(mClassName, dict, "settings", String.class));
            if (dict.has("roles")) mUserRole = stringToRole(FIZZUtil.parseKey(mClassName, dict, "roles", String.class));
            if (dict.has("options")) mOptions = FIZZUtil.parseKey(mClassName, dict, "options", String.class, "");
            if (dict.has("status")) mUserStatus = FIZZDefines.FIZZRoomUserStatus.getEnum(FIZZUtil.parseKey(mClassName, dict, "status", int.class));
            if (dict.has("isMute")) mIsMute = FIZZUtil.parseKey(mClassName, dict, "isMute", boolean.class);
            if (dict.has("owner_user_app_id")) mOwnerId = FIZZUtil.parseKey(mClassName, dict, "owner_user_app_id", String.class);
            if (dict.has("is_deleted")) mIsDeleted = FIZZUtil.parseKey(mClassName, dict, "is_deleted", boolean.class);
            if (dict.has("type")) mType = FIZZDefines.FIZZRoomType.getEnum(FIZZUtil.parseKey(mClassName, dict, "type", int.class));
            if (dict.has("userlimit")) mUserLimit = FIZZUtil.parseKey(mClassName, dict, "userlimit", int.class);
            if (dict.has("avatar_id")) mAvatar = getFizzManager().getAppMeta().getAvatarFromPreset(FIZZUtil.parseKey(mClassName, dict, "avatar_id", String.class));
            // Only database rows carry the keys below.
            if (dict.has("complete_history_available")) mIsCompleteMsgHistoryAvailable = FIZZUtil.parseKey(mClassName, dict, "complete_history_available", boolean.class);
            if (dict.has("unread_actions_count")) mUnreadActionsCount = FIZZUtil.parseKey(mClassName, dict, "unread_actions_count", int.class);
            if (dict.has("last_fetched_action_id")) mLastFetchedActionId = emptyToNull(FIZZUtil.parseKey(mClassName, dict, "last_fetched_action_id", String.class));
            if (dict.has("members_last_modified_timestamp")) mMembersLastModifiedTimestamp = emptyToNull(FIZZUtil.parseKey(mClassName, dict, "members_last_modified_timestamp", String.class));
            if (dict.has("action_history_dirty")) mIsHistoryDirty = FIZZUtil.parseKey(mClassName, dict, "action_history_dirty", boolean.class);
            if (dict.has("members_dirty")) mIsMembersDirty = FIZZUtil.parseKey(mClassName, dict, "members_dirty", boolean.class);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * Takes the room's meta data; the user's status and role are set by the caller.
     */
    public void updateWithRoomMeta(IFIZZRoomMeta roomMeta) {
        mName = roomMeta.getName() != null ? roomMeta.getName() : "";
        mUserLimit = roomMeta.getUserLimit();
        mRoomSettings = roomMeta.getRoomSettings();
        mType = roomMeta.getType();
        mIsDeleted = roomMeta.isDeleted();
        mAvatar = roomMeta.getAvatar();
        mOwnerId = roomMeta.getOwnerId();
    }

    private static String emptyToNull(String value) {
        return FIZZUtil.isEmptyOrNull(value) ? null : value;
    }

    //endregion Updates

    //region Settings and Role Strings

    /**
     * Privacy settings travel as the decimal value of the setting, e.g. "7" for a secret room.
     */
    public static String createSettingsString(FIZZDefines.FIZZRoomPrivacySetting setting) {
        return setting != null ? String.valueOf(setting.getValue()) : "";
    }

    /**
     * An empty or unknown string gives a secret room.
     */
    public static FIZZDefines.FIZZRoomPrivacySetting settingsFromString(String settings) {
        for (FIZZDefines.FIZZRoomPrivacySetting setting : FIZZDefines.FIZZRoomPrivacySetting.values()) {
            if (String.valueOf(setting.getValue()).equals(settings)) {
                return setting;
            }
        }
        return FIZZDefines.FIZZRoomPrivacySetting.RoomSettingSecret;
    }

    /**
     * Roles travel as the decimal value of the role, e.g. "0" for a super moderator. An empty or
     * unknown string gives a plain member.
     */
    public static FIZZDefines.FIZZRoomUserRole stringToRole(String role) {
        for (FIZZDefines.FIZZRoomUserRole userRole : FIZZDefines.FIZZRoomUserRole.values()) {
            if (String.valueOf(userRole.getValue()).equals(role)) {
                return userRole;
            }
        }
        return FIZZDefines.FIZZRoomUserRole.RoomRoleMember;
    }

    public static String createUserRoleStringFromEnum(FIZZDefines.FIZZRoomUserRole role) {
        return String.valueOf((role != null ? role : FIZZDefines.FIZZRoomUserRole.RoomRoleMember).getValue());
    }

    //endregion Settings and Role Strings

    //region Getters and Setters

    @Override
    public String getRoomId() {
        return mRoomId;
    }

    @Override
    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public FIZZDefines.FIZZRoomType getType() {
        return mType;
    }

    public FIZZDefines.FIZZRoomPrivacySetting getRoomSettings() {
        return mRoomSettings;
    }

    public void setRoomSettings(FIZZDefines.FIZZRoomPrivacySetting roomSettings) {
        mRoomSettings = roomSettings;
    }

    public String getRoomSettingsString() {
        return createSettingsString(mRoomSettings);
    }

    public FIZZDefines.FIZZRoomUserRole getUserRole() {
        return mUserRole;
    }

    public void setUserRole(FIZZDefines.FIZZRoomUserRole userRole) {
        mUserRole = userRole;
    }

    public String getRoleString() {
        return createUserRoleStringFromEnum(mUserRole);
    }

    public String getOptionsString() {
        return mOptions;
    }

    @Override
    public FIZZDefines.FIZZRoomUserStatus getUserStatus() {
        return mUserStatus;
    }

    public void setUserStatus(FIZZDefines.FIZZRoomUserStatus userStatus) {
        mUserStatus = userStatus;
    }

    public int getUserLimit() {
        return mUserLimit;
    }

    public void setUserLimit(int userLimit) {
        mUserLimit = userLimit;
    }

    @Override
    public String getOwnerId() {
        return mOwnerId;
    }

    public IFIZZAvatarInfo getAvatar() {
        return mAvatar;
    }

    public void setAvatar(IFIZZAvatarInfo avatar) {
        mAvatar = avatar;
    }

    public boolean isMute() {
        return mIsMute;
    }

    @Override
    public boolean isDeleted() {
        return mIsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        mIsDeleted = isDeleted;
    }

    @Override
    public boolean isEnabled() {
        return mIsEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        mIsEnabled = isEnabled;
    }

    public boolean isSyncing() {
        return mIsSyncing;
    }

    public void setSyncing(boolean syncing) {
        mIsSyncing = syncing;
    }

    public boolean isHistoryDirty() {
        return mIsHistoryDirty;
    }

    public void setHistoryDirty(boolean historyDirty) {
        mIsHistoryDirty = historyDirty;
    }

    public boolean isMembersDirty() {
        return mIsMembersDirty;
    }

    public void setMembersDirty(boolean membersDirty) {
        mIsMembersDirty = membersDirty;
    }

    public String getMembersLastModifiedTimestamp() {
        return mMembersLastModifiedTimestamp;
    }

    public void setMembersLastModifiedTimestamp(String timestamp) {
        mMembersLastModifiedTimestamp = timestamp;
    }

    public String getLastFetchedActionId() {
        return mLastFetchedActionId;
    }

    public void setLastFetchedActionId(String lastFetchedActionId) {
        mLastFetchedActionId = lastFetchedActionId;
    }

    public boolean isCompleteMsgHistoryAvailable() {
        return mIsCompleteMsgHistoryAvailable;
    }

    public void setCompleteMessagesHistoryAvailable(boolean available) {
        mIsCompleteMsgHistoryAvailable = available;
    }

    public FIZZSDKEnums.FIZZRoomHistoryState getHistoryState() {
        return mHistoryState;
    }

    public void setHistoryState(FIZZSDKEnums.FIZZRoomHistoryState historyState) {
        mHistoryState = historyState;
    }

    public FIZZInvitedByUserImpl getInvitedBy() {
        return mInvitedBy;
    }

    public void setInvitedBy(FIZZInvitedByUserImpl invitedBy) {
        mInvitedBy = invitedBy;
    }

    //endregion Getters and Setters

    //region Actions

    private FIZZDBConstants.FIZZDBActionRoomType getDBActionRoomType() {
        return FIZZDBConstants.FIZZDBActionRoomType.getDBActionRoomType(mType);
    }

    /**
     * Adds an action unless the room holds it already, and returns the room's copy, or null when
     * nothing was added. An own action that comes back published replaces the pending one that has
     * the same client action id. Actions that do not come from the database are stored, and an
     * unread action from another user counts as unread.
     */
    public IFIZZAction addActionInRoom(IFIZZAction action, boolean dbAction) {
        FIZZActionImpl actionImpl = (FIZZActionImpl) action;
        IFIZZAction added = action;
        synchronized (this) {
            if (action.getActionId() != null && getAction(action.getActionId()) != null) {
                return null;
            }
            FIZZActionImpl pending = action.isSelfAction() ? getPendingSelfAction(action.getClientActionId()) : null;
            if (pending != null) {
                mActions.remove(pending);
                pending.updateWithModel(actionImpl);
                pending.setState(actionImpl.getDeliveryState());
                pending.setVisible(actionImpl.isVisible());
                added = pending;
            } else if (!dbAction && !action.isSelfAction() && actionImpl.isVisible() && !actionImpl.isRead()) {
                mUnreadActionsCount++;
            }
            insertAction(added);
        }
        if (!dbAction && mType != FIZZDefines.FIZZRoomType.RoomTypeDefault) {
            getFizzManager().getDBManager().saveAction(added, getDBActionRoomType());
        }
        return added;
    }

    /**
     * Holds an action the user is sending until the server publishes it.
     */
    public void addSelfAction(FIZZActionImpl action) {
        synchronized (this) {
            insertAction(action);
        }
    }

    private FIZZActionImpl getPendingSelfAction(String clientActionId) {
        for (IFIZZAction action : mActions) {
            if (action.getActionId() == null && action.isSelfAction() && action.getClientActionId().equals(clientActionId)) {
                return (FIZZActionImpl) action;
            }
        }
        return null;
    }

    // Keeps the list ordered by action id, which the server hands out in increasing order.
    private void insertAction(IFIZZAction action) {
        int index = mActions.size();
        if (action.getActionId() != null) {
            while (index > 0 && (mActions.get(index - 1).getActionId() == null
                    || mActions.get(index - 1).getActionId().compareTo(action.getActionId()) > 0)) {
                index--;
            }
        }
        mActions.add(index, action);
    }

    public IFIZZAction getAction(String actionId) {
        synchronized (this) {
            for (IFIZZAction action : mActions) {
                if (actionId != null && actionId.equals(action.getActionId())) {
                    return action;
                }
            }
            return null;
        }
    }

    /**
     * The actions held in memory. The first call, and the first after a purge, reads the latest
     * page of the room's stored history into the room.
     */
    @Override
    public List<IFIZZAction> getActionList() {
        boolean load;
        synchronized (this) {
            load = (!mIsActionsLoaded || mIsActionsPurged) && mType != FIZZDefines.FIZZRoomType.RoomTypeDefault;
            mIsActionsLoaded = true;
        }
        if (load) {
            getFizzManager().getFetchActionHistoryManager().loadActionHistoryPageFromDB(mRoomId, mType, mLastDBLoadedActionId, ACTIONS_PAGE_SIZE);
            mIsActionsPurged = false;
        }
        synchronized (this) {
            return new ArrayList<>(mActions);
        }
    }

    /**
     * Drops the actions held in memory; the next getActionList reads the latest page again.
     */
    public void purgeActions() {
        synchronized (this) {
            mActions.clear();
            mLastDBLoadedActionId = null;
            mIsActionsPurged = true;
        }
    }

    public boolean isActionsPurged() {
        return mIsActionsPurged;
    }

    @Override
    public void purge() {
        purgeActions();
    }

    /**
     * The exclusive upper bound of the next older page: the oldest action the room holds, wherever
     * it came from (a database page or a server history page), else the last database page's.
     */
    public String getLastActionID() {
        synchronized (this) {
            for (IFIZZAction action : mActions) {
                if (action.getActionId() != null) {
                    return action.getActionId();
                }
            }
            return mLastDBLoadedActionId;
        }
    }

    public void setLastDBLoadedActionId(String actionId) {
        mLastDBLoadedActionId = actionId;
    }

    /**
     * The newest action held in memory, or else the room's preview action; null for neither.
     */
    @Override
    public IFIZZAction getLatestAction() {
        synchronized (this) {
            for (int i = mActions.size() - 1; i >= 0; i--) {
                if (mActions.get(i).getActionId() != null) {
                    return mActions.get(i);
                }
            }
            return mPreviewAction;
        }
    }

    public IFIZZAction getLatestActionFromDB() {
        return getFizzManager().getRoomManager().getLatestActionFromDB(this);
    }

    public void setPreviewAction(IFIZZAction action) {
        synchronized (this) {
            mPreviewAction = action;
            if (action != null && action.getActionId() != null) {
                mPreviewActionHistory.put(action.getActionId(), (FIZZActionImpl) action);
            }
        }
    }

    /**
     * True when the room has no preview yet or the id is not older than the preview's.
     */
    public boolean isLatestPreviewActionId(String actionId) {
        synchronized (this) {
            if (actionId == null) {
                return false;
            }
            return mPreviewAction == null || mPreviewAction.getActionId() == null
                    || actionId.compareTo(mPreviewAction.getActionId()) >= 0;
        }
    }

    public HashMap<String, FIZZActionImpl> getPreviewActionHistory() {
        synchronized (this) {
            return new HashMap<>(mPreviewActionHistory);
        }
    }

    public void updateTranslatedAction(FIZZChatMessageActionImpl action) {
        synchronized (this) {
            for (int i = 0; i < mActions.size(); i++) {
                if (action.getActionId() != null && action.getActionId().equals(mActions.get(i).getActionId())) {
                    mActions.set(i, action);
                }
            }
        }
    }

    public void updateTranslatedPreviewAction(FIZZChatMessageActionImpl action) {
        synchronized (this) {
            if (mPreviewAction != null && action.getActionId() != null && action.getActionId().equals(mPreviewAction.getActionId())) {
                setPreviewAction(action);
            }
        }
    }

    public int getUnreadActionsCount() {
        return mUnreadActionsCount;
    }

    @Override
    public boolean isUnreadActionsExist() {
        return mUnreadActionsCount > 0;
    }

    /**
     * Counts the room's unread actions in the database again.
     */
    public void updateUnReadMessageCount() {
        if (mType == FIZZDefines.FIZZRoomType.RoomTypeDefault) {
            return;
        }
        setUnreadActionsCount(getFizzManager().getDBManager().getUnReadMessageCount(mRoomId, getDBActionRoomType()));
    }

    private void setUnreadActionsCount(int count) {
        if (count != mUnreadActionsCount) {
            mUnreadActionsCount = count;
            getFizzManager().getDBManager().updateUnreadActionsCount(this);
            getFizzManager().getRoomManager().sendOnUnreadStatusUpdatedEventNotificationCallback(this);
        }
    }

    /**
     * Marks the actions read in memory and in the database, then counts the unread ones again.
     */
    public void markActionsAsRead(List<String> actionIds) {
        if (actionIds == null || actionIds.isEmpty()) {
            return;
        }
        synchronized (this) {
            for (IFIZZAction action : mActions) {
                if (actionIds.contains(action.getActionId())) {
                    ((FIZZActionImpl) action).setRead(true);
                }
            }
        }
        getFizzManager().getDBManager().markActionsAsRead(mRoomId, getDBActionRoomType(), actionIds, new IFIZZDBExecuteQueryListener() {
            @Override
            public void onResult(long result) {
                updateUnReadMessageCount();
            }
        });
    }

    //endregion Actions

    //region Members

    /**
     * The room's members; read from the database the first time.
     */
    @Override
    public List<IFIZZUserInRoom> getMembersList() {
        synchronized (this) {
            return new ArrayList<>(getMembers());
        }
    }

    private List<IFIZZUserInRoom> getMembers() {
        if (mMembers == null) {
            mMembers = new ArrayList<>();
            try {
                JSONArray rows = getFizzManager().getDBManager().getAllMembers(mRoomId);
                for (int i = 0; i < rows.length(); i++) {
                    mMembers.add(FIZZUserInRoomImpl.create(rows.getJSONObject(i), mInternalFizzId));
                }
            } catch (Exception e) {
                FIZZLog.e(e);
            }
        }
        return mMembers;
    }

    private FIZZUserInRoomImpl getMember(String userId) {
        for (IFIZZUserInRoom member : getMembers()) {
            if (member.getUserId() != null && member.getUserId().equals(userId)) {
                return (FIZZUserInRoomImpl) member;
            }
        }
        return null;
    }

    /**
     * Adds the member, or replaces the one with the same user id, and stores it.
     */
    public void addMember(FIZZUserInRoomImpl member) {
        if (member == null) {
            return;
        }
        synchronized (this) {
            FIZZUserInRoomImpl existing = getMember(member.getUserId());
            if (existing != null) {
                existing.updateWithModel((IFIZZUserInRoom) member);
            } else {
                getMembers().add(member);
            }
        }
        getFizzManager().getDBManager().saveMember(member, mRoomId);
    }

    public void removeMember(String userId) {
        synchronized (this) {
            FIZZUserInRoomImpl existing = getMember(userId);
            if (existing == null) {
                return;
            }
            getMembers().remove(existing);
        }
        getFizzManager().getDBManager().deleteMember(mRoomId, userId);
    }

    /**
     * Adds or updates each member of a member change set.
     */
    public void updateMembers(List<IFIZZRoomMember> members) {
        for (IFIZZRoomMember member : members) {
            addMember(FIZZUserInRoomImpl.create(member, mInternalFizzId));
        }
    }

    private void updateMemberStatus(String userId, FIZZDefines.FIZZRoomUserStatus status) {
        FIZZUserInRoomImpl member;
        synchronized (this) {
            member = getMember(userId);
            if (member == null) {
                return;
            }
            member.setUserStatus(status);
        }
        getFizzManager().getDBManager().saveMember(member, mRoomId);
    }

    public void updateMemberStatusToUserRejected(FIZZUserRejectedInviteActionImpl action) {
        updateMemberStatus(action.getUserId(), FIZZDefines.FIZZRoomUserStatus.RoomStatusRejectedJoinInvitation);
    }

    public void updateMemberStatusToUserCanceled(FIZZUserCanceledRequestActionImpl action) {
        updateMemberStatus(action.getUserId(), FIZZDefines.FIZZRoomUserStatus.RoomStatusCanceledJoinRequest);
    }

    public void updateMemberStatusToModRejected(FIZZAdminRejectedRequestActionImpl action) {
        updateMemberStatus(action.getRejectedUserId(), FIZZDefines.FIZZRoomUserStatus.RoomStatusJoinRequestRejected);
    }

    //endregion Members

    //region Lifecycle

    /**
     * Forgets what the room held while the user was out of it: its actions, members and unread
     * count. They are read again when next asked for.
     */
    public void resetState() {
        synchronized (this) {
            mActions.clear();
            mIsActionsLoaded = false;
            mIsActionsPurged = false;
            mLastDBLoadedActionId = null;
            mMembers = null;
            mUnreadActionsCount = 0;
        }
    }

    /**
     * The SDK stopped: transient rooms must be joined again once connected, other rooms wait for
     * the next sync to be enabled again.
     */
    public void invalidate() {
        if (mType == FIZZDefines.FIZZRoomType.RoomTypeTransient) {
            mIsSyncing = true;
        } else {
            mIsEnabled = false;
        }
        mHistoryState = FIZZSDKEnums.FIZZRoomHistoryState.None;
    }

    //endregion Lifecycle
}
