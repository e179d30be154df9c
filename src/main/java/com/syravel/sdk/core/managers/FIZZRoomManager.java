package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.actions.FIZZActionParser;
import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.actions.adminrejectedrequest.FIZZAdminRejectedRequestActionImpl;
import com.syravel.sdk.core.actions.adminrejectedrequest.IFIZZAdminRejectedRequestAction;
import com.syravel.sdk.core.actions.appkickeduser.FIZZAppKickedUserActionImpl;
import com.syravel.sdk.core.actions.appkickeduser.IFIZZAppKickedUserAction;
import com.syravel.sdk.core.actions.appremoveduser.FIZZAppRemovedUserActionImpl;
import com.syravel.sdk.core.actions.appremoveduser.IFIZZAppRemovedUserAction;
import com.syravel.sdk.core.actions.cachedaction.FIZZCachedAction;
import com.syravel.sdk.core.actions.cancelroominvite.FIZZCancelRoomInviteActionImpl;
import com.syravel.sdk.core.actions.cancelroominvite.IFIZZCancelRoomInviteAction;
import com.syravel.sdk.core.actions.chatmessage.FIZZChatMessageActionImpl;
import com.syravel.sdk.core.actions.chatmessage.IFIZZChatMessageAction;
import com.syravel.sdk.core.actions.custom.IFIZZCustomAction;
import com.syravel.sdk.core.actions.joinrequest.FIZZJoinRequestActionImpl;
import com.syravel.sdk.core.actions.joinrequest.IFIZZJoinRequestAction;
import com.syravel.sdk.core.actions.joinroom.FIZZJoinRoomActionImpl;
import com.syravel.sdk.core.actions.joinroom.IFIZZJoinRoomAction;
import com.syravel.sdk.core.actions.kickuser.FIZZKickUserActionImpl;
import com.syravel.sdk.core.actions.kickuser.IFIZZKickUserAction;
import com.syravel.sdk.core.actions.leaveroom.FIZZLeaveRoomActionImpl;
import com.syravel.sdk.core.actions.roominvite.FIZZRoomInviteActionImpl;
import com.syravel.sdk.core.actions.roominvite.IFIZZRoomInviteAction;
import com.syravel.sdk.core.actions.roomsettings.IFIZZRoomSettingsAction;
import com.syravel.sdk.core.actions.sticker.IFIZZStickerAction;
import com.syravel.sdk.core.actions.usercanceledrequest.FIZZUserCanceledRequestActionImpl;
import com.syravel.sdk.core.actions.usercanceledrequest.IFIZZUserCanceledRequestAction;
import com.syravel.sdk.core.actions.userrejectedinvite.FIZZUserRejectedInviteActionImpl;
import com.syravel.sdk.core.actions.userrejectedinvite.IFIZZUserRejectedInviteAction;
import com.syravel.sdk.core.common.FIZZExecutorService;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZRunnable;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZActionState;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZActionType;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRelationshipListType;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRoomFilter;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRoomPrivacySetting;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRoomType;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRoomUserRole;
import com.syravel.sdk.core.constants.FIZZDefines.FIZZRoomUserStatus;
import com.syravel.sdk.core.database.FIZZDBConstants;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZInvitedByUserImpl;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.models.room.FIZZRoomUserDataImpl;
import com.syravel.sdk.core.models.room.FIZZUserInRoomImpl;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.models.room.IFIZZRoomMeta;
import com.syravel.sdk.core.models.room.IFIZZRoomUserData;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.requests.createroom.FIZZCreateRoomRequestImpl;
import com.syravel.sdk.core.requests.createroom.IFIZZCreateRoomRequest;
import com.syravel.sdk.core.requests.deleteroom.FIZZDeleteRoomRequestImpl;
import com.syravel.sdk.core.requests.deleteroom.IFIZZDeleteRoomRequest;
import com.syravel.sdk.core.requests.joinroom.FIZZJoinRoomRequestImpl;
import com.syravel.sdk.core.requests.joinroom.IFIZZJoinRoomRequest;
import com.syravel.sdk.core.requests.leavetransientroom.FIZZLeaveRoomRequestImpl;
import com.syravel.sdk.core.requests.leavetransientroom.IFIZZLeaveRoomRequest;
import com.syravel.sdk.core.requests.updateuserroomstatus.FIZZUpdateJoinRoomRequestImpl;
import com.syravel.sdk.core.requests.updateuserroomstatus.IFIZZUpdateJoinRoomRequest;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.sdkinterface.FIZZRoomFilterList;
import com.syravel.sdk.core.sdkinterface.IFIZZRoomActionListener;
import com.syravel.sdk.core.sdkinterface.IFIZZRoomListener;
import com.syravel.sdk.core.socket.FIZZSocketEventNotificationManager;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manages all the rooms within the cable, it is responsible to load the rooms from the database
 * and create chat rooms.
 */
public class FIZZRoomManager extends FIZZObject implements IFIZZManager, FIZZSocketEventNotificationManager.IFIZZSocketEventObserver {

    /**
     * How many times a failed automatic transient room join is sent again
     */
    private static final int AUTO_JOIN_TRANSIENT_ROOM_RETRIES = 3;

    /**
     * A reference to all the rooms hashed by their identifiers
     */
    private ConcurrentHashMap<String, IFIZZRoom> mRoomsMap;
    /**
     * A sorted reference to all the rooms
     */
    private List<IFIZZRoom> mSortedRooms;
    /**
     * A reference to all the current create chat room requests
     */
    private ConcurrentHashMap<String, FIZZCreateRoomRequestImpl> mCreateRoomRequests;
    /**
     * A reference to all the current join room requests hashed by room id
     */
    private ConcurrentHashMap<String, FIZZJoinRoomRequestImpl> mJoinRoomRequests;
    /**
     * A reference to all registered room action listeners
     */
    private List<IFIZZRoomActionListener> mRoomActionListeners;
    /**
     * Listeners for room-level events: created, joined, left, deleted, invite received and
     * enabled.
     */
    private List<IFIZZRoomListener> mRoomListeners;
    /**
     * A reference to all the current cached actions hashed by their room id
     */
    private ConcurrentHashMap<String, List<FIZZCachedAction>> mCachedActions;

    /**
     * Private constructor
     * @param internalFizzId  Cable identifier instance
     */
    private FIZZRoomManager(int internalFizzId) {
        super(internalFizzId);
    }

    /**
     * Creates a room manager instance
     * @param internalFizzId Cable identifier instance
     * @return manager instance
     */
    public static FIZZRoomManager create(int internalFizzId) {
        FIZZRoomManager manager = new FIZZRoomManager(internalFizzId);
        // The collections exist only after init, so nothing may use the manager before create
        // returns.
        manager.init();
        return manager;
    }

    /**
     * Initializes the room manger instance and its dependent components
     */
    @Override
    protected void init() {
        super.init();
        mRoomsMap               = new ConcurrentHashMap<>();
        // Copy-on-write lists let listeners and readers iterate without the lock while others add
        // or remove entries.
        mSortedRooms            = new CopyOnWriteArrayList<>();
        mCreateRoomRequests     = new ConcurrentHashMap<>();
        mJoinRoomRequests       = new ConcurrentHashMap<>();
        mRoomActionListeners    = new CopyOnWriteArrayList<>();
        mRoomListeners          = new CopyOnWriteArrayList<>();
        mCachedActions          = new ConcurrentHashMap<>();
    }

    @Override
    public void clear() {
        // Cached actions and listeners survive this; clearCachedActions empties the cache
        // separately.
        mRoomsMap.clear();
        mSortedRooms.clear();
        mJoinRoomRequests.clear();
        mCreateRoomRequests.clear();
    }

    /**
     * Registers all observers which the room manager is aware of
     */
    @Override
    public void registerListeners() {
        // These names must match the cases in onSocketEvent. An event registered here but not
        // handled there is silently dropped.
        getFizzManager().getEventNotificationManager().addObserver("onAction", this);
        getFizzManager().getEventNotificationManager().addObserver("onJoinRoom", this);
        getFizzManager().getEventNotificationManager().addObserver("onRoomDeleted", this);
        getFizzManager().getEventNotificationManager().addObserver("onTransientRoomLeft", this);
        getFizzManager().getEventNotificationManager().addObserver("onUpdateUserRoomRequest", this);
    }

    /**
     * unregisters all observers which the room manager is aware of
     */
    @Override
    public void unregisterListeners() {
        getFizzManager().getEventNotificationManager().removeObserver("onAction", this);
        getFizzManager().getEventNotificationManager().removeObserver("onJoinRoom", this);
        getFizzManager().getEventNotificationManager().removeObserver("onRoomDeleted", this);
        getFizzManager().getEventNotificationManager().removeObserver("onTransientRoomLeft", this);
        getFizzManager().getEventNotificationManager().removeObserver("onUpdateUserRoomRequest", this);
    }

    /**
     * Clears all collected data
     */
    @Override
    public void reset() {
        clear();
    }

    /**
     * Invalidates all rooms
     */
    @Override
    public void invalidate() {
        // Only rooms that getRooms returns are invalidated, so disabled transient rooms are left
        // alone.
        for (IFIZZRoom room : getRooms()) {
            ((FIZZRoomImpl) room).invalidate();
        }
    }

    /**
     * Shutsdown the room manager, it resets all the data from memory
     */
    @Override
    public void shutdown() {
        reset();
    }

    /**
     * It is called after cable initialization process
     */
    void postInitialize() {
        // Transient rooms are never written to the room table (see addRoom), so their stored
        // actions are removed at startup. The rooms are rejoined after connecting.
        getFizzManager().getDBManager().deleteAllActions(FIZZDBConstants.FIZZDBActionRoomType.getDBActionRoomType(FIZZRoomType.RoomTypeTransient));
    }

    /**
     * It is called after a cable is connected to cable server
     */
    void postConnect() {
        // getRooms filters out disabled transient rooms, so only enabled transient rooms that are
        // still syncing are rejoined here.
        List<IFIZZRoom> transientRooms = getRooms(FIZZRoomType.RoomTypeTransient);
        if(transientRooms.size() > 0) {
            ArrayList<String> disabledRooms = new ArrayList<>();
            for(IFIZZRoom room : transientRooms) {
                if(((FIZZRoomImpl) room).isSyncing()) {
                    disabledRooms.add(room.getRoomId());
                }
            }

            if(disabledRooms.size() > 0) {
                autoJoinTransientRoom(disabledRooms, AUTO_JOIN_TRANSIENT_ROOM_RETRIES);
            }
        }

        // Cached actions are applied after the rejoin is issued, whether or not any transient room
        // needed one.
        updateAllRoomsWithCachedActions();
    }

    /**
     * Updates all rooms which have cached actions
     */
    private void updateAllRoomsWithCachedActions() {
        try {
            // The key set of a ConcurrentHashMap is weakly consistent, so rooms added during the
            // loop may or may not be visited. An exception ends the whole loop.
            Set s = ((AbstractMap) mCachedActions).keySet();
            for (Iterator i = s.iterator(); i.hasNext();) {
                String roomId = (String) i.next();
                updateRoomWithCachedActions(roomId);
            }
        } catch(Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * Updates a room having the following identifier with all the cached actions
     * @param roomId Room identifier
     */
    public void updateRoomWithCachedActions(String roomId) {
        try {
            FIZZRoomImpl room = (FIZZRoomImpl) getRoom(roomId);
            if(room != null) {
                // With dirty history, only the preview and member models are refreshed from the
                // cache, and the entries stay queued. Otherwise the entries are added to the room
                // and the cache is emptied.
                if (room.isHistoryDirty()) {
                    updatePreviewActionFromCache(room);
                    updateModelsFromCacheActions(room);
                } else {
                    addCachedActionsInRoom(room);
                }
            }
        } catch(Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * Updates all the models the room type has from cached actions
     * @param room Room model type
     */
    private void updateModelsFromCacheActions(FIZZRoomImpl room) {
        List<FIZZCachedAction> cachedActions = getCachedActionsList(room.getRoomId());
        // The cache is only read here and is left queued.
        for (FIZZCachedAction cachedAction : cachedActions) {
            FIZZActionImpl action = (FIZZActionImpl) cachedAction.getAction();
            updateModelsForAction(action);
        }
    }

    /**
     * Joins the passed transient rooms, retrying when the request fails
     * @param transientRoomIds transient room identifiers
     * @param retries how many more times a failed request is sent again
     */
    private void autoJoinTransientRoom(final List<String> transientRoomIds, final int retries) {
        IFIZZJoinRoomRequest joinTransientRoomRequest = createJoinTransientRoomRequest(transientRoomIds, true);
        processJoinRoomRequest(joinTransientRoomRequest, new FIZZAck<IFIZZJoinRoomRequest>() {
            @Override
            public void onResult(IFIZZJoinRoomRequest result, IFIZZError error) {
                // Each failed attempt schedules a new request for the same ids on the executor, at
                // most retries times. Rooms still not joined are joined again on the next connect.
                if(error != null && retries > 0) {
                    FIZZExecutorService.executeTask(new FIZZRunnable(Collections.singletonList(transientRoomIds)) {
                        @Override
                        public void run() {
                            // The list was wrapped in singletonList, so parameter 0 is the whole
                            // id list, not its first id.
                            List<String> transientRoomIds = (List<String>) getParams().get(0);
                            autoJoinTransientRoom(transientRoomIds, retries - 1);
                        }
                    });
                }
            }
        }, false);
    }

    /**
     * @return all registered room listeners
     */
    List<IFIZZRoomListener> getRoomListeners() {
        return mRoomListeners;
    }

    /**
     * Loads all cable rooms stored in the database, it also loads the preview actions
     */
    void loadFizzRooms() {
        try {
            long startTime = Calendar.getInstance().getTimeInMillis();
            // Times are logged in seconds, for example 1500 ms is logged as 1.5.
            FIZZLog.dev("CONNECTION_FLOW: Pre Load Rooms: " + ((double)(startTime - getFizzManager().startInitTime))/1000);
            JSONArray roomJsonArray = getFizzManager().getDBManager().getAllFizzRooms();
            List<IFIZZRoom> roomsList = new ArrayList<>();

            for (int i = 0; i < roomJsonArray.length(); i++) {
                boolean forceUpdate = false;
                // Rooms come from the database, so they are not saved again.
                FIZZRoomImpl room = addRoom(roomJsonArray.getJSONObject(i), true, forceUpdate);
                roomsList.add(room);
            }

            long endTime = Calendar.getInstance().getTimeInMillis();
            FIZZLog.dev("CONNECTION_FLOW: Post Load Rooms: " + ((double)(endTime - getFizzManager().startInitTime))/1000);
            FIZZLog.dev("CONNECTION_FLOW: Load Rooms Time: " + ((double)(endTime - startTime))/1000);

            startTime = Calendar.getInstance().getTimeInMillis();
            FIZZLog.dev("CONNECTION_FLOW: Pre Load Preview Actions: " + ((double)(startTime - getFizzManager().startInitTime))/1000);
            // Previews load after the rooms so that getRoom can find each preview's room.
            loadPreviewActionsFromDB();
            endTime = Calendar.getInstance().getTimeInMillis();
            FIZZLog.dev("CONNECTION_FLOW: Post Load Preview Actions: " + ((double)(endTime - getFizzManager().startInitTime))/1000);
            FIZZLog.dev("CONNECTION_FLOW: Load Preview Actions Time: " + ((double)(endTime - startTime))/1000);

        } catch(Exception e) {
            FIZZLog.e(e);
        }

        // This runs even when loading threw, so the caller always hears that the load finished.
        getFizzManager().onLoadDBFizzRooms();
    }

    /**
     * Loads the preview action of each room
     */
    private void loadPreviewActionsFromDB() {
        // A null room id loads preview rows for every room. Rows whose room is unknown or hidden
        // are skipped.
        List<IFIZZAction> actionsList = getFizzManager().getDBManager().loadActionHistoryPageFromDB(null, FIZZDBConstants.FIZZDBActionRoomType.RoomTypePreview);
        for (IFIZZAction action : actionsList) {
            FIZZRoomImpl room = (FIZZRoomImpl) getRoom(action.getRoomId());
            if(room != null) {
                room.setPreviewAction(action);
            }
        }
    }

    /**
     * @return a list of rooms which have dirty data
     */
    List<IFIZZRoom> getAllHistoryDirtyRooms() {
        List<IFIZZRoom> dirtyRooms = new ArrayList<>();
        // This reads the sorted list without the transient filter, so disabled transient rooms can
        // be included.
        for (IFIZZRoom room : mSortedRooms) {
            if(((FIZZRoomImpl) room).isHistoryDirty()) {
                dirtyRooms.add(room);
            }
        }
        return dirtyRooms;
    }

    /**
     * Returns the added room model having the passed room object.
     * Note: new rooms are added at the beginning of the room list.
     * @param roomObj room data
     * @param skipDbSave Specifies that room model should not be stored in DB
     * @param forceUpdate Specifies that the room should be updated with the room object data
     * @return the added or updated room model
     */
    private FIZZRoomImpl addRoom(JSONObject roomObj, boolean skipDbSave, boolean forceUpdate) {
        FIZZRoomImpl roomModel = FIZZRoomImpl.create(roomObj, mInternalFizzId);
        return addRoom(roomModel, roomObj, skipDbSave);
    }

    /**
     * Adds the passed room model to the room list.
     * Note: new rooms are added at the beginning of the room list.
     * @param roomModel Room model
     * @param roomObj Room data
     * @param skipDbSave Specifies that room model should not be stored in DB
     * @return the added room model, or the existing one when the room is already known
     */
    private FIZZRoomImpl addRoom(FIZZRoomImpl roomModel, JSONObject roomObj, boolean skipDbSave) {
        if (roomModel != null) {
            FIZZRoomImpl existingRoomModel = (FIZZRoomImpl) mRoomsMap.get(roomModel.getRoomId());
            if (existingRoomModel == null) {
                // The map entry and the list position change together under the manager lock,
                // which getRoom and the listing methods also hold. They never see a room in one
                // collection but not the other.
                synchronized (this) {
                    mRoomsMap.put(roomModel.getRoomId(), roomModel);
                    mSortedRooms.add(0, roomModel);
                }
                // Transient rooms never reach the room table.
                if (!skipDbSave && roomModel.getType() != FIZZRoomType.RoomTypeTransient) {
                    getFizzManager().getDBManager().saveFizzRoom(roomModel);
                }
            } else {
                if (roomObj != null) {
                    // This guard stops room data from the server from flipping the local
                    // membership between joined and left or kicked, in either direction. Only the
                    // action handlers and request results, which call setUserStatus directly, make
                    // that change. For example, stored status Joined with incoming Left stays
                    // Joined, and stored Kicked with incoming Joined stays Kicked.
                    FIZZRoomUserStatus oldMemberStatus = existingRoomModel.getUserStatus();
                    existingRoomModel.updateWithDict(roomObj);
                    FIZZRoomUserStatus newMemberStatus = existingRoomModel.getUserStatus();
                    if (oldMemberStatus == FIZZRoomUserStatus.RoomStatusJoined) {
                        if ((newMemberStatus == FIZZRoomUserStatus.RoomStatusLeft) || (newMemberStatus == FIZZRoomUserStatus.RoomStatusKicked)) {
                            existingRoomModel.setUserStatus(oldMemberStatus);
                        }
                    } else if (newMemberStatus == FIZZRoomUserStatus.RoomStatusJoined) {
                        if ((oldMemberStatus == FIZZRoomUserStatus.RoomStatusLeft) || (oldMemberStatus == FIZZRoomUserStatus.RoomStatusKicked)) {
                            existingRoomModel.setUserStatus(oldMemberStatus);
                        }
                    }
                }
                synchronized (this) {
                    mSortedRooms.remove(existingRoomModel);
                    mSortedRooms.add(0, existingRoomModel);
                }
                if (!skipDbSave && roomModel.getType() != FIZZRoomType.RoomTypeTransient) {
                    getFizzManager().getDBManager().updateFizzRoom(existingRoomModel);
                }
                roomModel = existingRoomModel;
            }
        }
        return roomModel;
    }

    /**
     * Adds rooms with the passed room meta data
     * @param roomMetaList Room meta model list
     */
    public void addRooms(List<IFIZZRoomMeta> roomMetaList) {
        for (IFIZZRoomMeta roomMeta : roomMetaList) {
            // add/update room
            addRoom(roomMeta, false);
        }
    }

    /**
     * Adds a room for the passed room meta data
     * @param roomMeta Room meta data
     * @param skipDbSave Specifies that the added room model should not be stored in DB
     * @return the added room model, or the existing one when the room is already known
     */
    public FIZZRoomImpl addRoom(IFIZZRoomMeta roomMeta, boolean skipDbSave) {
        // Unlike the JSON path, this path has no membership guard and saves transient rooms unless
        // skipDbSave is set.
        FIZZRoomImpl room = FIZZRoomImpl.create(roomMeta, mInternalFizzId);
        if (room != null) {
            FIZZRoomImpl existingRoomModel = (FIZZRoomImpl) mRoomsMap.get(room.getRoomId());
            if (existingRoomModel != null) {
                existingRoomModel.updateWithRoomMeta(roomMeta);
                synchronized (this) {
                    mSortedRooms.remove(existingRoomModel);
                    mSortedRooms.add(0, existingRoomModel);
                }
                if (!skipDbSave) {
                    getFizzManager().getDBManager().updateFizzRoom(existingRoomModel);
                }
                room = existingRoomModel;
            } else {
                synchronized (this) {
                    mRoomsMap.put(room.getRoomId(), room);
                    mSortedRooms.add(0, room);
                }
                if (!skipDbSave) {
                    getFizzManager().getDBManager().saveFizzRoom(room);
                }
            }
        }
        return room;
    }

    /**
     * Sorts rooms based on the latest actions the room has
     */
    @SuppressWarnings("unchecked")
    void sortRooms() {
        // The sorted result replaces the list reference instead of reordering it in place.
        synchronized (this) {
            TreeSet<IFIZZRoom> result = new TreeSet<>(new FIZZRoomListComparator());
            result.addAll(mSortedRooms);
            List<IFIZZRoom> roomList = new CopyOnWriteArrayList<>();
            roomList.addAll(result);
            mSortedRooms = roomList;
        }
    }

    /**
     * Marks all the actions having the passed action identifiers as read
     * @param roomId Room identifier
     * @param actionIds Action identifiers list
     */
    public void markActionsAsRead(String roomId, List<String> actionIds) {
        FIZZRoomImpl room = (FIZZRoomImpl) mRoomsMap.get(roomId);
        // Default rooms are skipped. The map lookup also reaches disabled transient rooms.
        if(room != null && room.getType() != FIZZRoomType.RoomTypeDefault) {
            room.markActionsAsRead(actionIds);
        }
    }

    /**
     * @return List of all rooms except disabled transient room
     */
    List<IFIZZRoom> getRooms() {
        synchronized (this) {
            List<IFIZZRoom> rooms = new ArrayList<>();
            for (IFIZZRoom room : mSortedRooms) {
                // Disabled transient rooms are hidden from every listing and from getRoom.
                if(room.getType() == FIZZRoomType.RoomTypeTransient && !room.isEnabled()) {
                    continue;
                }
                rooms.add(room);
            }
            return rooms;
        }
    }

    /**
     * Returns the enabled room having the passed identifier
     * @param roomId Room identifier
     * @return Room
     */
    public IFIZZRoom getRoom(String roomId) {

        synchronized (this) {
            IFIZZRoom room = mRoomsMap.get(roomId);
            if(room != null && room.getType() == FIZZRoomType.RoomTypeTransient && !room.isEnabled()) {
                room = null;
            }
            return room;
        }
    }

    /**
     * Returns the room having the passed identifier
     * @param roomId Room identifier
     * @return Room
     */
    private IFIZZRoom getRoomNoFilter(String roomId) {
        synchronized (this) {
            return mRoomsMap.get(roomId);
        }
    }

    /**
     * Returns a list of rooms having the following room type identifier
     * @param roomType Room type identifier
     * @return Room list
     */
    List<IFIZZRoom> getRooms(FIZZRoomType roomType) {
        synchronized (this) {
            List<IFIZZRoom> rooms = new ArrayList<>();
            for (IFIZZRoom room : mSortedRooms) {
                if(room.getType() == FIZZRoomType.RoomTypeTransient && !room.isEnabled()) {
                    continue;
                }
                if (room.getType() == roomType) {
                    rooms.add(room);
                }
            }
            return rooms;
        }
    }

    /**
     * Return the list of the rooms the owner of the room has the same user id as current user's id
     * @param roomType Room type identifier
     * @return Room list
     */
    private List<IFIZZRoom> getOwnedRooms(FIZZRoomType roomType) {
        synchronized (this) {
            List<IFIZZRoom> rooms = new ArrayList<>();
            for (IFIZZRoom room : mSortedRooms) {
                if(room.getType() == FIZZRoomType.RoomTypeTransient && !room.isEnabled()) {
                    continue;
                }
                if (room.getType() == roomType) {
                    boolean isOwnedRoom = (room.getOwnerId() != null) && (room.getOwnerId().equals(getFizzManager().getUserId()));
                    if(isOwnedRoom) {
                        rooms.add(room);
                    }
                }
            }
            return rooms;
        }
    }

    /**
     * Return the list of the rooms the owner of the room has a different user id from current user's id
     * @param roomType Room type identifier
     * @return Room list
     */
    private List<IFIZZRoom> getNotOwnedRooms(FIZZRoomType roomType) {
        synchronized (this) {
            List<IFIZZRoom> rooms = new ArrayList<>();
            for (IFIZZRoom room : mSortedRooms) {
                if(room.getType() == FIZZRoomType.RoomTypeTransient && !room.isEnabled()) {
                    continue;
                }
                if (room.getType() == roomType) {
                    // A room with no owner id counts as not owned.
                    boolean isNonOwnedRoom = !(room.getOwnerId() != null) || !(room.getOwnerId().equals(getFizzManager().getUserId()));
                    if(isNonOwnedRoom) {
                        rooms.add(room);
                    }
                }
            }
            return rooms;
        }
    }

    /**
     * Returns list of room ids filtered by room type and room filters
     * @param type Room type identifier
     * @param filterList Room filter
     * @return filtered room identifiers
     */
    public List<String> getRoomIds(FIZZRoomType type, FIZZRoomFilterList filterList) {
        List<String> roomIds = new ArrayList<>();
        if(filterList == null) {
            filterList = FIZZRoomFilterList.create();
        }
        List<FIZZRoomFilter> roomFilters = filterList.getRoomFilterList();

        // Asking for both Owned and NotOwned removes both, which means every room of the type. The
        // while loops remove every duplicate entry. For example, [Owned, NotOwned, Joined] leaves
        // [Joined] over all rooms of the type.
        if(roomFilters.contains(FIZZRoomFilter.RoomFilterOwned) && roomFilters.contains(FIZZRoomFilter.RoomFilterNotOwned)) {
            while(roomFilters.remove(FIZZRoomFilter.RoomFilterOwned));
            while(roomFilters.remove(FIZZRoomFilter.RoomFilterNotOwned));
        }

        List<IFIZZRoom> rooms;
        if(roomFilters.contains(FIZZRoomFilter.RoomFilterOwned)) {
            rooms = getOwnedRooms(type);
            while(roomFilters.remove(FIZZRoomFilter.RoomFilterOwned));
        } else if(roomFilters.contains(FIZZRoomFilter.RoomFilterNotOwned)) {
            rooms = getNotOwnedRooms(type);
            while(roomFilters.remove(FIZZRoomFilter.RoomFilterNotOwned));
        } else {
            rooms = getRooms(type);
        }

        // An empty filter list becomes None, which means no status filtering.
        if(roomFilters.size() == 0) {
            roomFilters.add(FIZZRoomFilter.RoomFilterNone);
        }

        // Private rooms use their own filter set; see filterPrivateRoom.
        if(type == FIZZRoomType.RoomTypePrivateRoom) {
            roomIds = filterPrivateRoom(rooms, roomFilters);
        } else {
            for (IFIZZRoom room : rooms) {
                FIZZRoomUserStatus status = room.getUserStatus();
                // None outranks every other filter, so any room passes when None is present.
                if (roomFilters.contains(FIZZRoomFilter.RoomFilterNone)) {
                    roomIds.add(room.getRoomId());
                } else if (room.isDeleted()) {
                    if (roomFilters.contains(FIZZRoomFilter.RoomFilterDeleted)) {
                        if ((status == FIZZRoomUserStatus.RoomStatusJoined) || (status == FIZZRoomUserStatus.RoomStatusLeft) || (status == FIZZRoomUserStatus.RoomStatusKicked)) {
                            roomIds.add(room.getRoomId());
                        }
                    }
                } else {
                    switch (status) {
                        case RoomStatusInvited:
                            if (roomFilters.contains(FIZZRoomFilter.RoomFilterInvited)) {
                                roomIds.add(room.getRoomId());
                            }
                            break;
                        case RoomStatusJoined:
                            if (roomFilters.contains(FIZZRoomFilter.RoomFilterJoined)) {
                                roomIds.add(room.getRoomId());
                            }
                            break;
                        case RoomStatusKicked:
                            if (roomFilters.contains(FIZZRoomFilter.RoomFilterKicked)) {
                                roomIds.add(room.getRoomId());
                            }
                            break;
                        case RoomStatusLeft:
                            if (roomFilters.contains(FIZZRoomFilter.RoomFilterLeft)) {
                                roomIds.add(room.getRoomId());
                            }
                            break;
                        case RoomStatusJoinRequestSent:
                            if (roomFilters.contains(FIZZRoomFilter.RoomFilterJoinRequestSent)) {
                                roomIds.add(room.getRoomId());
                            }
                            break;
                        case RoomStatusJoinRequestRejected:
                            if (roomFilters.contains(FIZZRoomFilter.RoomFilterJoinRequestRejected)) {
                                roomIds.add(room.getRoomId());
                            }
                            break;
                        case RoomStatusCanceledJoinRequest:
                            if (roomFilters.contains(FIZZRoomFilter.RoomFilterCanceledJoinRequest)) {
                                roomIds.add(room.getRoomId());
                            }
                            break;
                        case RoomStatusRejectedJoinInvitation:
                            if (roomFilters.contains(FIZZRoomFilter.RoomFilterRejectedJoinInvitation)) {
                                roomIds.add(room.getRoomId());
                            }
                            break;
                        case RoomStatusAdminCanceledJoinRequest:
                            if (roomFilters.contains(FIZZRoomFilter.RoomFilterAdminCanceledJoinRequest)) {
                                roomIds.add(room.getRoomId());
                            }
                            break;
                    }
                }
            }
        }
        return roomIds;
    }

    /**
     * Filters private room having the passed room filters list
     * @param rooms Rooms list
     * @param roomFilters Room filters list
     * @return filtered rooms
     */
    private List<String> filterPrivateRoom(List<IFIZZRoom> rooms, List<FIZZRoomFilter> roomFilters) {
        List<String> roomIds = new ArrayList<>();
        for (IFIZZRoom room : rooms) {
            // None or Joined returns every room. When Friends and NonFriend are both present,
            // Friends is checked first and wins.
            if (roomFilters.contains(FIZZRoomFilter.RoomFilterNone) || roomFilters.contains(FIZZRoomFilter.RoomFilterJoined)) {
                roomIds.add(room.getRoomId());
            } else if (roomFilters.contains(FIZZRoomFilter.PrivateRoomFilterFriends)) {
                String partnerId = getFizzManager().getPrivateChatRoomPartnerUserId(room);
                if (getFizzManager().isUserInRelationshipList(partnerId, FIZZRelationshipListType.RelationshipListFriends)) {
                    roomIds.add(room.getRoomId());
                }
            } else if (roomFilters.contains(FIZZRoomFilter.PrivateRoomFilterNonFriend)) {
                String partnerId = getFizzManager().getPrivateChatRoomPartnerUserId(room);
                if (!getFizzManager().isUserInRelationshipList(partnerId, FIZZRelationshipListType.RelationshipListFriends)) {
                    roomIds.add(room.getRoomId());
                }
            }
        }
        return roomIds;
    }

    /**
     * Called when a onJoinRoom socket has fired
     * @param roomObj Room data
     */
    private void onJoinRoom(JSONObject roomObj) {
        try {
            ////////// GET ROOM //////////
            FIZZRoomImpl room = updateUserRoomMeta(roomObj);
            if (room != null) {
                // Only an invite triggers a callback. Other join updates just refresh the room.
                if (room.getUserStatus() == FIZZRoomUserStatus.RoomStatusInvited) {
                    sendOnRoomInviteReceivedNotificationCallback(room);
                }
                ////////// END GET ROOM //////////
            }
        } catch(Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * Adds cached actions for the passed room model
     * @param room Room model
     */
    public void addCachedActionsInRoom(FIZZRoomImpl room) {
        // A joined room with dirty history keeps its cache untouched. The cache is applied only
        // once the history is no longer dirty or the user is not joined.
        if(room.isHistoryDirty() && (room.getUserStatus() == FIZZRoomUserStatus.RoomStatusJoined)) {
            return;
        }
        // While offline the cache is kept as it is, so nothing is lost before the connection
        // returns.
        if (!getFizzManager().isConnected()) {
            return;
        }
        List<FIZZCachedAction> cachedActions = getCachedActionsList(room.getRoomId());
        List<IFIZZAction> newActions = new CopyOnWriteArrayList<>();
        for (FIZZCachedAction cachedAction : cachedActions) {
            IFIZZAction newAction = addActionInRoom(cachedAction.getAction(), room, cachedAction.isDbAction(), cachedAction.isHistoryAction(), cachedAction.shouldNotifyAction());
            // A null result means the room did not add the action. Member and status models are
            // still updated, and listeners get the room's own copy of the action if the room has
            // one.
            if (newAction != null){
                newActions.add(newAction);
            } else {
                updateModelsForAction(cachedAction.getAction());
                if(cachedAction.shouldNotifyAction()) {
                    IFIZZAction action = room.getAction(cachedAction.getAction().getActionId());
                    if (action != null){
                        fireOnActionListener(action);
                    }
                }
            }
        }
        updatePreviewActionFromCache(room);
        // The room's cache is emptied only after every entry was applied and the preview was taken
        // from it.
        cachedActions.clear();
        // Only actions the room newly accepted are passed on to segment management.
        getFizzManager().getFetchActionHistoryManager().manageSegmentsForLiveActions(newActions);
        getFizzManager().getDBManager().updateUnreadActionsCount(room);
    }

    private void updatePreviewActionFromCache(FIZZRoomImpl room) {
        List<FIZZCachedAction> cachedActions = getCachedActionsList(room.getRoomId());
        for (FIZZCachedAction cachedAction : cachedActions) {
            FIZZActionImpl action = (FIZZActionImpl) cachedAction.getAction();
            // Only the action matching the room's latest preview id, and only if visible, becomes
            // the preview. Default rooms never get one.
            if(room.isLatestPreviewActionId(action.getActionId())) {
                if (action.isVisible()) {
                    if (room.getType() != FIZZRoomType.RoomTypeDefault) {
                        room.setPreviewAction(action);
                        getFizzManager().getDBManager().saveAction(action, FIZZDBConstants.FIZZDBActionRoomType.RoomTypePreview);
                    }
                }
            }
        }
    }

    /**
     * Updates the user room meta having the passed JSON data
     * @param userInRoomJSON userInRoom JSON object
     * @return Room model
     */
    public FIZZRoomImpl updateUserRoomMeta(JSONObject userInRoomJSON) {
        ////////// ADD ROOM //////////
        FIZZRoomImpl room = null;
        try {
            JSONObject roomJson = FIZZUtil.parseKey(mClassName, userInRoomJSON, "room", JSONObject.class);
            // The room is saved unless it is transient.
            room = addRoom(roomJson, false, false);
            if (room != null) {
                JSONObject invitedByJson = FIZZUtil.parseKey(mClassName, userInRoomJSON, "invitedBy", JSONObject.class);
                // invitedBy is optional, and an existing inviter is kept when it is absent.
                if (invitedByJson != null) {
                    room.setInvitedBy(FIZZInvitedByUserImpl.create(invitedByJson, mInternalFizzId));
                }
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
        ////////// END ADD ROOM //////////
        return room;
    }

    /**
     * Called when one or more actions has fired
     * @param actionObj Action data
     */
    private void onAction(JSONObject actionObj) {
        // add action
        List<IFIZZAction> actions = FIZZActionParser.create(actionObj, mInternalFizzId);
        // Every incoming action is marked published before it is routed anywhere.
        markActionStateDelivered(actions);
        List<IFIZZAction> selfActions = new ArrayList<>();
        for (IFIZZAction actionModel : actions) {
            FIZZActionImpl action = (FIZZActionImpl) actionModel;
            FIZZRoomImpl room = (FIZZRoomImpl) getRoom(actionModel.getRoomId());
            // Visibility is set before the preview and caching decisions below, and both of them
            // depend on it.
            action.setVisible(getFizzManager().getRoomManager().isVisibleAction(action));

            if(room != null && getFizzManager().isConnected()) {
                // Receiving an action while connected resets a room the user has left or been
                // kicked from.
                if (room.getUserStatus() == FIZZRoomUserStatus.RoomStatusLeft || room.getUserStatus() == FIZZRoomUserStatus.RoomStatusKicked) {
                    room.resetState();
                }

                if (room.isLatestPreviewActionId(action.getActionId())) {
                    if (action.isVisible()) {
                        if (room.getType() != FIZZRoomType.RoomTypeDefault) {
                            room.setPreviewAction(action);
                            getFizzManager().getDBManager().saveAction(actionModel, FIZZDBConstants.FIZZDBActionRoomType.RoomTypePreview);
                        }
                    }
                }
            }

            // An action is cached instead of added when its room is unknown or is a disabled
            // transient room, when a non-default room still has dirty history, or when there is no
            // connection. Default rooms are never held back for dirty history.
            if (((room == null) || ((room.getType() != FIZZRoomType.RoomTypeDefault) && room.isHistoryDirty())) || !getFizzManager().isConnected()) {
                if(room != null && getFizzManager().isConnected()) {
                    updateModelsForAction(action);
                }

                // cache
                FIZZCachedAction fizzCachedAction = new FIZZCachedAction(actionModel.getRoomId(), actionModel, false, false, true);
                addCacheAction(fizzCachedAction);
                getFizzManager().getFetchActionHistoryManager().prioritizeRoomHistoryRequest(actionModel.getRoomId());
                // Cached actions are collected here and removed from the batch at 881, so the same
                // action is never also added directly.
                selfActions.add(actionModel);
                // A room the user has not joined passes the first guard in addCachedActionsInRoom,
                // so its cache is applied at once instead of waiting for history.
                if(room != null && room.getUserStatus() != FIZZRoomUserStatus.RoomStatusJoined) {
                    addCachedActionsInRoom(room);
                }
                // This reads as "room is null or its actions are purged". Only then do listeners
                // hear of the action right away. Otherwise notification waits until the cached
                // entry is applied.
                if (!(room != null && !room.isActionsPurged())) {
                    fireOnActionListener(actionModel);
                }
            }
        }

        actions.removeAll(selfActions);

        if(actions.size() > 0) {
            List<IFIZZAction> newActions = addActionsInRoom(actions, false, false, true);
            getFizzManager().getFetchActionHistoryManager().manageSegmentsForLiveActions(newActions);

            for (IFIZZAction actionModel : actions) {
                FIZZRoomImpl room = (FIZZRoomImpl) getRoom(actionModel.getRoomId());
                // This runs after the batch is applied, so a kick or leave that
                // updateModelsForAction has just written as the user's status is also reset here.
                if (room != null && (room.getUserStatus() == FIZZRoomUserStatus.RoomStatusLeft || room.getUserStatus() == FIZZRoomUserStatus.RoomStatusKicked)) {
                    room.resetState();
                }
            }
        }
    }

    /**
     * Returns a list of cached actions for the following room identifier
     * @param roomId room identifier
     * @return list of cached actions
     */
    public List<FIZZCachedAction> getCachedActionsList(String roomId) {
        // A miss stores a new empty list, so asking for a room's cache registers that room id.
        // updateAllRoomsWithCachedActions will then visit it.
        List<FIZZCachedAction> cachedActionsList = mCachedActions.get(roomId);
        if (cachedActionsList == null) {
            cachedActionsList = new CopyOnWriteArrayList<>();
            mCachedActions.put(roomId, cachedActionsList);
        }
        return cachedActionsList;
    }

    /**
     * Adds an action to cache actions list
     * @param cachedAction Action model
     */
    private void addCacheAction(FIZZCachedAction cachedAction) {
        cachedAction.getRoomId();
        List<FIZZCachedAction> cachedActionsList = getCachedActionsList(cachedAction.getRoomId());
        cachedActionsList.add(cachedAction);
    }

    /**
     * Clears all cached actions from room manager
     */
    public void clearCachedActions() {
        mCachedActions.clear();
    }

    /**
     * Set the passed list of action models delivery state to "published"
     * @param actions Action list
     */
    public void markActionStateDelivered(List<IFIZZAction> actions) {
        for (IFIZZAction action : actions) {
            ((FIZZActionImpl) action).setState(FIZZActionState.ActionPublished);
        }
    }

    /**
     * @param action Action model
     * @return Specifies that the passed action model should be visible to user
     */
    public boolean isVisibleAction(IFIZZAction action) {
        // An action is hidden only when its sender is on the blocked list and it is a chat message
        // or a sticker. Every other action type from a blocked user stays visible.
        return !((getFizzManager().isUserInRelationshipList(action.getUserId(), FIZZRelationshipListType.RelationshipListBlocked))
                && ((action.getActionType() == FIZZActionType.ActionChatMessage) || (action.getActionType() == FIZZActionType.ActionSticker)));
    }

    /**
     * Adds a single action to a room having the following room model
     * @param action Action model
     * @param room Room model
     * @param dbAction Specifies that action available in database
     * @param historyAction Specifies that action is in the main room history
     * @param shouldNotify Specifies that listeners should be notified of this action
     * @return Action model
     */
    private IFIZZAction addActionInRoom(IFIZZAction action, FIZZRoomImpl room, boolean dbAction, boolean historyAction, boolean shouldNotify) {
        IFIZZAction actionModel = null;
        FIZZActionImpl fizzAction = (FIZZActionImpl) action;
        if(room != null) {
            // Actions loaded from the database are added whatever their visibility. A live action
            // hidden by isVisibleAction is saved under the room's type but is neither added to the
            // room nor announced.
            if (dbAction || fizzAction.isVisible()) {
                actionModel = room.addActionInRoom(action, dbAction);
                if(actionModel != null) {
                    // Live actions update members and status. History actions only go through
                    // translation, so old history does not change current membership.
                    if (!historyAction) {
                        updateModelsForAction(action);
                    } else {
                        translateAction(action);
                    }
                    if(shouldNotify) {
                        fireOnActionListener(action);
                    }
                }
            } else {
                getFizzManager().getDBManager().saveAction(fizzAction, FIZZDBConstants.FIZZDBActionRoomType.getDBActionRoomType(room.getType()));
            }
        } else {
            FIZZCachedAction fizzCachedAction = new FIZZCachedAction(action.getRoomId(), action, historyAction, dbAction, shouldNotify);
            addCacheAction(fizzCachedAction);
        }
        return actionModel;
    }

    /**
     * Adds muitiple actions to rooms having the rooms identifiers in the action model
     * @param actions Action list
     * @param dbAction Specifies that actions come from database
     * @param historyAction Specifies that actions are in the main room history
     * @param shouldNotify Specifies that listeners should be notified of these actions
     * @return Action models
     */
    private List<IFIZZAction> addActionsInRoom(List<IFIZZAction> actions, boolean dbAction, boolean historyAction, boolean shouldNotify) {
        List<IFIZZAction> newActions = new CopyOnWriteArrayList<>();
        for (IFIZZAction action : actions) {
            FIZZRoomImpl room = (FIZZRoomImpl) getRoom(action.getRoomId());
            // The unread count is taken before each action, so the database is written only when
            // that action changed it.
            int unreadActionCount = 0;
            if(room != null) {
                unreadActionCount = room.getUnreadActionsCount();
            }

            IFIZZAction newAction = addActionInRoom(action, room, dbAction, historyAction, shouldNotify);
            if(newAction != null) {
                newActions.add(newAction);
            }

            if (room != null && unreadActionCount != room.getUnreadActionsCount()) {
                getFizzManager().getDBManager().updateUnreadActionsCount(room);
            }
            // Rooms move to the front even when getRoom hides them, since moveUpRoom reads the map
            // directly. An unknown id is ignored.
            moveUpRoom(action.getRoomId());
        }
        return newActions;
    }

    private void moveUpRoom(String roomId) {
        // The room is removed and reinserted at the front under the lock, so it appears exactly
        // once.
        IFIZZRoom room = mRoomsMap.get(roomId);
        if(room != null) {
            synchronized (this) {
                mSortedRooms.remove(room);
                mSortedRooms.add(0, room);
            }
        }
    }

    /**
     * Adds multiple actions to a room
     * @param actions Actions list
     * @param room Room
     * @param dbAction Specifies that actions come from database
     * @param historyAction Specifies that actions are in the main room history
     * @param shouldNotify Specifies that listeners should be notified of these actions
     * @return Added actions
     */
    public List<IFIZZAction> addActionsInRoom(List<IFIZZAction> actions, FIZZRoomImpl room, boolean dbAction, boolean historyAction, boolean shouldNotify) {
        List<IFIZZAction> newActions = new CopyOnWriteArrayList<>();
        int unreadActionCount = 0;
        if(room != null) {
            unreadActionCount = room.getUnreadActionsCount();
        }
        for (IFIZZAction action : actions) {
            IFIZZAction newAction = addActionInRoom(action, room, dbAction, historyAction, shouldNotify);
            if(newAction != null) {
                newActions.add(newAction);
            }
        }
        // Batches loaded from the database never write the unread count back.
        if(!dbAction && room != null && unreadActionCount != room.getUnreadActionsCount()) {
            getFizzManager().getDBManager().updateUnreadActionsCount(room);
        }
        return newActions;
    }

    /**
     * Adds an action created by the current user to its room
     * @param action Action model
     */
    void addSelfAction(FIZZActionImpl action) {
        FIZZRoomImpl room = (FIZZRoomImpl) getRoom(action.getRoomId());
        if (room != null) {
            room.addSelfAction(action);
        }
    }

    /**
     * Translate the passed action
     * @param action action model
     */
    public void translateAction(IFIZZAction action) {
        if(action.getActionType() == FIZZActionType.ActionChatMessage) {
            FIZZChatMessageActionImpl chatAction = (FIZZChatMessageActionImpl) action;
            // When the app metadata disables translation, the local auto-translation setting is
            // switched off as well.
            if(!getFizzManager().getAppMeta().isTranslationEnabled() && getFizzManager().isAutoTranslationEnabled()) {
                getFizzManager().getTranslationManager().setAutoTranslation(false, null);
            }
            // Only incoming messages are translated, never the user's own.
            if(!chatAction.isSelfAction() && getFizzManager().getAppMeta().isTranslationEnabled() && getFizzManager().isAutoTranslationEnabled()) {
                // translate only incoming messages
                getFizzManager().getTranslationManager().translateChatMessageAction(chatAction);
            }
        }
    }

    /**
     * Adds creat room request to current requests
     * @param createRoomRequest create room request
     */
    private void addCreateRoomRequest(FIZZCreateRoomRequestImpl createRoomRequest) {
        mCreateRoomRequests.put(createRoomRequest.getRoomId(), createRoomRequest);
    }

    /**
     * Removes create room request from current requests
     * @param roomId Room identifier
     */
    private void removeCreateRoomRequest(String roomId) {
        mCreateRoomRequests.remove(roomId);
    }

    /**
     * Returns create room request having the passed room identifier
     * @param roomId Room identifier
     * @return create room request
     */
    private FIZZCreateRoomRequestImpl getCreateRoomRequest(String roomId) {
        return mCreateRoomRequests.get(roomId);
    }

    /**
     * Adds join room request to current requests
     * @param request join room request
     */
    private void addJoinRoomRequest(FIZZJoinRoomRequestImpl request) {
        mJoinRoomRequests.put(request.getRoomId(), request);
    }

    private void addJoinRoomRequest(String roomId, FIZZJoinRoomRequestImpl request) {
        mJoinRoomRequests.put(roomId, request);
    }

    /**
     * Removes join room requests from current requests
     * @param roomId Room identifier
     */
    private void removeJoinRoomRequest(String roomId) {
        mJoinRoomRequests.remove(roomId);
    }

    /**
     * Returns join room request having the passed room identifier
     * @param roomId room identifier
     * @return join room request
     */
    private FIZZJoinRoomRequestImpl getJoinRoomRequest(String roomId) {
        return mJoinRoomRequests.get(roomId);
    }

    void handleOnRoomSubscribeNotifications(FIZZRoomImpl room) {
        // A pending create request marks the room's history as clean and saves the room. The
        // request is removed before the ack and the created callback fire.
        FIZZCreateRoomRequestImpl createRoomRequest = getCreateRoomRequest(room.getRoomId());
        if(createRoomRequest != null) {
            room.setHistoryDirty(false);
            getFizzManager().getDBManager().saveFizzRoom(room);
            removeCreateRoomRequest(room.getRoomId());

            getFizzManager().notifyServerFizzRequestAck(createRoomRequest);
            sendOnCreateRoomSuccessNotificationCallback(room);
        }

        // The joined callback fires only if the user's status is actually Joined. The pending
        // request is removed either way.
        if (getJoinRoomRequest(room.getRoomId()) != null) {
            removeJoinRoomRequest(room.getRoomId());
            if (room.getUserStatus() == FIZZRoomUserStatus.RoomStatusJoined) {
                sendOnJoinRoomNotificationCallback(room);
            }
        }
        // The room is enabled before the cache is flushed. Adding an action calls
        // updateModelsForAction, which looks the room up with getRoom, and getRoom hides disabled
        // transient rooms.
        room.setIsEnabled(true);
        sendOnRoomEnableNotificationCallback(room);
        addCachedActionsInRoom(room);
    }

    boolean handleOnTransientRoomSubscribeEvent(String roomID) {
        boolean processed = false;
        // The unfiltered lookup is needed because the transient room stays disabled until this
        // event enables it, and getRoom would return null for it.
        FIZZRoomImpl room = (FIZZRoomImpl) getRoomNoFilter(roomID);
        if (room != null && room.getType() == FIZZRoomType.RoomTypeTransient) {
            FIZZJoinRoomRequestImpl joinRoomRequest = getJoinRoomRequest(room.getRoomId());
            if (joinRoomRequest != null) {
                room.setIsEnabled(true);
                room.setSyncing(false);
                removeJoinRoomRequest(room.getRoomId());
                // Requests marked internal complete quietly, without a joined callback to room
                // listeners.
                if(!joinRoomRequest.isInternalRequest()) {
                    sendOnJoinRoomNotificationCallback(room);
                }

                // Requests held back for this room are sent, and the latest history page is
                // fetched, only after the room is enabled.
                getFizzManager().getRequestCacheManager().processActionRequests(roomID);
                getFizzManager().getRoomMetaManager().fetchLatestHistoryPage(room);
            }
            // Any known transient room counts as processed, even when no join request is pending
            // for it, so the event is consumed either way.
            processed = true;
        }
        return processed;
    }

    /**
     * Adds a room action listener to the passed list
     * @param roomActionListener room action listener
     */
    void addRoomActionListener(IFIZZRoomActionListener roomActionListener) {
        // Null and duplicate listeners are ignored.
        if (roomActionListener != null && !mRoomActionListeners.contains(roomActionListener)) {
            mRoomActionListeners.add(roomActionListener);
        }
    }

    /**
     * Removes a room action listener from the passed list
     * @param roomActionListener room action listener
     */
    void removeRoomActionListener(IFIZZRoomActionListener roomActionListener) {
        if (roomActionListener != null) {
            mRoomActionListeners.remove(roomActionListener);
        }
    }

    /**
     * Notifies all room action listeners of the passed action
     * @param action Action model
     */
    private void fireOnActionListener(IFIZZAction action) {
        // Invisible actions reach no listener of any type.
        if (isVisibleAction(action)) {
            switch(action.getActionType()) {
                case ActionChatMessage:
                    FIZZClientEventsManager.sendOnChatMessageActionEvent(mRoomActionListeners, (IFIZZChatMessageAction) action);
                    break;
                case ActionCustom:
                    FIZZClientEventsManager.sendOnCustomActionEvent(mRoomActionListeners, (IFIZZCustomAction) action);
                    break;
                case ActionKickUser:
                    FIZZClientEventsManager.sendOnKickUserActionEvent(mRoomActionListeners, (IFIZZKickUserAction) action);
                    break;
                case ActionRoomInvite:
                    FIZZClientEventsManager.sendOnRoomInviteActionEvent(mRoomActionListeners, (IFIZZRoomInviteAction) action);
                    break;
                case ActionUserRejectedInviteServerGenerated:
                    FIZZClientEventsManager.sendOnUserRejectedInviteActionEvent(mRoomActionListeners, (IFIZZUserRejectedInviteAction) action);
                    break;
                case ActionCancelRoomInvite:
                    FIZZClientEventsManager.sendOnCancelRoomInviteActionEvent(mRoomActionListeners, (IFIZZCancelRoomInviteAction) action);
                    break;
                case ActionSticker:
                    FIZZClientEventsManager.sendOnStickerActionEvent(mRoomActionListeners, (IFIZZStickerAction) action);
                    break;
                case ActionJoinRequestServerGenerated:
                    FIZZClientEventsManager.sendOnJoinRoomRequestActionEvent(mRoomActionListeners, (IFIZZJoinRequestAction) action);
                    break;
                case ActionUserCanceledRequestServerGenerated:
                    FIZZClientEventsManager.sendOnUserCanceledRequestActionEvent(mRoomActionListeners, (IFIZZUserCanceledRequestAction) action);
                    break;
                case ActionJoinRoomServerGenerated:
                    FIZZClientEventsManager.sendOnJoinRoomActionEvent(mRoomActionListeners, (IFIZZJoinRoomAction) action);
                    break;
                case ActionLeaveRoom:
                    // The self flag is read before the action is converted, so the room-left event
                    // follows the action as it was received.
                    boolean isSelfAction = action.isSelfAction();
                    FIZZLeaveRoomActionImpl leaveRoomActionImpl = (FIZZLeaveRoomActionImpl) action;
                    leaveRoomActionImpl.fakeActionToServerGeneratedAction(); // should be called to fake the leave room action before firing notifications
                    FIZZClientEventsManager.sendOnLeaveRoomActionEvent(mRoomActionListeners, leaveRoomActionImpl);
                    if (isSelfAction) {
                        IFIZZRoom room = getRoom(action.getRoomId());
                        if(room != null) {
                            FIZZClientEventsManager.sendOnRoomLeftEvent(mRoomListeners, room);
                        }
                    }
                    break;
                case ActionAdminRejectedRequestServerGenerated:
                    FIZZClientEventsManager.sendOnAdminRejectedRequestActionEvent(mRoomActionListeners, (IFIZZAdminRejectedRequestAction) action);
                    break;
                case ActionRoomSettings:
                    IFIZZRoomSettingsAction roomSettingsAction = (IFIZZRoomSettingsAction) action;
                    if (roomSettingsAction.didUpdateName()) {
                        FIZZClientEventsManager.sendOnUpdateRoomNameActionEvent(mRoomActionListeners, roomSettingsAction);
                    }
                    if (roomSettingsAction.didUpdatePassword()) {
                        FIZZClientEventsManager.sendOnUpdateRoomPasswordActionEvent(mRoomActionListeners, roomSettingsAction);
                    }
                    // One settings action can fire several events, one for each field it changed.
                    if (roomSettingsAction.didUpdateRoomSettings()) {
                        FIZZClientEventsManager.sendOnUpdateRoomSettingsActionEvent(mRoomActionListeners, roomSettingsAction);
                    }
                    if (roomSettingsAction.didUpdateUserLimit()) {
                        FIZZClientEventsManager.sendOnUpdateRoomLimitActionEvent(mRoomActionListeners, roomSettingsAction);
                    }
                    if (roomSettingsAction.didUpdateAvatar()) {
                        FIZZClientEventsManager.sendOnUpdateRoomAvatarActionEvent(mRoomActionListeners, roomSettingsAction);
                    }
                    break;
                case ActionAppKickedUserServerGenerated:
                    FIZZClientEventsManager.sendOnAppKickedUserActionEvent(mRoomActionListeners, (IFIZZAppKickedUserAction) action);
                    break;
                case ActionAppRemovedUserServerGenerated:
                    FIZZClientEventsManager.sendOnAppRemovedUserActionEvent(mRoomActionListeners, (IFIZZAppRemovedUserAction) action);
                    break;
            }
        }
    }

    /**
     * Notifies all room action listeners of the passed actions
     * @param actions Action models
     */
    private void fireOnActionListener(ArrayList<FIZZActionImpl> actions) {
        for (FIZZActionImpl action : actions) {
            fireOnActionListener(action);
        }
    }

    /**
     * Internally fires on room history update event by notifying all room action listeners
     * @param room Room model
     */
    public void fireOnRoomHistoryUpdate(IFIZZRoom room) {
        FIZZClientEventsManager.sendOnRoomHistoryUpdateEvent(mRoomActionListeners, room.getRoomId());
    }

    /**
     * Internally fires on room history synced event by notifying all room action listeners
     * @param room Room model
     */
    public void fireOnRoomHistorySynced(IFIZZRoom room) {
        FIZZClientEventsManager.sendOnRoomHistorySyncedEvent(mRoomActionListeners, room.getRoomId());
    }

    /**
     * Called when translating a chat action is succeeded
     * @param chatActions Translated chat actions
     */
    void onTranslateChatActionSuccess(List<IFIZZChatMessageAction> chatActions) {
        for (IFIZZChatMessageAction chatAction : chatActions) {
            IFIZZRoom room = getFizzManager().getRoom(chatAction.getRoomId());
            // Default rooms keep no preview and no stored history, so they are skipped here.
            if(room != null && room.getType() != FIZZRoomType.RoomTypeDefault) {
                FIZZRoomImpl roomImpl = (FIZZRoomImpl) room;
                roomImpl.updateTranslatedPreviewAction((FIZZChatMessageActionImpl) chatAction);
                roomImpl.updateTranslatedAction((FIZZChatMessageActionImpl) chatAction);
                getFizzManager().getDBManager().updateAction(chatAction, FIZZDBConstants.FIZZDBActionRoomType.getDBActionRoomType(room.getType())); // update action in db and not preview cause the selection of preview actions will load it from db and so it has to be updated in db
            }
        }

        FIZZClientEventsManager.sendOnTranslateChatMessageActionsEvent(mRoomActionListeners, chatActions);
    }

    public void addRoomListener(IFIZZRoomListener listener) {
        if (listener != null && !mRoomListeners.contains(listener)) {
            mRoomListeners.add(listener);
        }
    }

    public void removeRoomListener(IFIZZRoomListener listener) {
        if (listener != null) {
            mRoomListeners.remove(listener);
        }
    }

    /**
     * Notifies all room listeners of the passed room successfully created
     * @param room Room model
     */
    private void sendOnCreateRoomSuccessNotificationCallback(IFIZZRoom room){
        FIZZClientEventsManager.sendOnRoomCreatedEvent(mRoomListeners, room);
    }

    /**
     * Notifies all room listeners of the passed room successfully joined to
     * @param room Room model
     */
    private void sendOnJoinRoomNotificationCallback(IFIZZRoom room){
        FIZZClientEventsManager.sendOnRoomJoinedEvent(mRoomListeners, room);
    }

    /**
     * Notifies all room listeners of the passed room members list successfully updated
     * @param room Room model
     */
    public void sendOnMemberListUpdatedNotificationCallback(IFIZZRoom room){
        FIZZClientEventsManager.sendOnMemberListUpdatedEvent(mRoomListeners, room);
    }

    public void sendOnUnreadStatusUpdatedEventNotificationCallback(IFIZZRoom room){
        FIZZClientEventsManager.sendOnUnreadStatusUpdatedEvent(mRoomListeners, room);
    }

    /**
     * Notifies all room listeners of the user receiving an invite the passed room
     * @param room Room model
     */
    private void sendOnRoomInviteReceivedNotificationCallback(IFIZZRoom room){
        FIZZClientEventsManager.sendOnRoomInviteReceivedEvent(mRoomListeners, room);
    }

    /**
     * Notifies all room listeners of the passed room successfully deleted
     * @param room Room model
     */
    private void sendOnDeleteRoomSuccessNotificationCallback(IFIZZRoom room) {
        FIZZClientEventsManager.sendOnRoomDeletedEvent(mRoomListeners, room);
    }

    /**
     * Notifies all room listeners of the passed room join request successfully updated
     * @param room Room model
     */
    private void sendOnJoinRequestUpdatedNotificationCallback(IFIZZRoom room) {
        FIZZClientEventsManager.sendOnJoinRequestUpdatedEvent(mRoomListeners, room);
    }

    /**
     * Notifies all room listeners of the passed room enabled successfully
     * @param room Room model
     */
    public void sendOnRoomEnableNotificationCallback(IFIZZRoom room){
        FIZZClientEventsManager.sendOnRoomActiveEvent(mRoomListeners, room);
    }

    /**
     * Adds, updates or removes the users list based on the passed action type
     * @param action Action model
     */
    private void updateModelsForAction(IFIZZAction action) {
        // The lookup goes through getRoom, so actions for disabled transient rooms change no
        // models.
        FIZZRoomImpl room = (FIZZRoomImpl) getRoom(action.getRoomId());
        if (room != null) {
            String userId = getFizzManager().getUserId();
            switch(action.getActionType()) {
                case ActionChatMessage:
                    translateAction(action);
                    break;
                case ActionCancelRoomInvite:
                    room.removeMember(((FIZZCancelRoomInviteActionImpl) action).getInvitedUserId());
                    break;
                case ActionJoinRequestServerGenerated:
                    room.addMember(FIZZUserInRoomImpl.createJoinRequestedMember((FIZZJoinRequestActionImpl) action, mInternalFizzId));
                    break;
                case ActionKickUser:
                    FIZZKickUserActionImpl kickUserAction = (FIZZKickUserActionImpl) action;
                    room.removeMember(kickUserAction.getKickedUserId());
                    if (kickUserAction.getKickedUserId().equals(getFizzManager().getUserId())) {
                        // current user has been kicked out from the room
                        room.setUserStatus(FIZZRoomUserStatus.RoomStatusKicked);
                    }
                    break;
                case ActionLeaveRoom:
                    room.removeMember(((FIZZLeaveRoomActionImpl) action).getUserId());
                    if (action.isSelfAction()) {
                        // current user has been left from the room
                        room.setUserStatus(FIZZRoomUserStatus.RoomStatusLeft);
                    }
                    break;
                case ActionRoomInvite:
                    room.addMember(FIZZUserInRoomImpl.createInvitedMember((FIZZRoomInviteActionImpl) action, mInternalFizzId));
                    break;
                case ActionJoinRoomServerGenerated:
                    List<IFIZZRoomUserData> addedUsers = ((FIZZJoinRoomActionImpl) action).getAddedUsers();
                    for (int i = 0; i < addedUsers.size(); i++) {
                        FIZZRoomUserDataImpl roomUserData = (FIZZRoomUserDataImpl) addedUsers.get(i);
                        String addedUserId = roomUserData.getUserId();
                        FIZZRoomUserRole roomRole = FIZZRoomUserRole.RoomRoleMember;
                        // The room owner joins as super moderator and everyone else joins as a
                        // member.
                        if (addedUserId.equals(room.getOwnerId())) {
                            roomRole = FIZZRoomUserRole.RoomRoleSuperModerator;
                        }
                        FIZZUserInRoomImpl userInRoom = FIZZUserInRoomImpl.createJoinedMember(roomUserData, roomRole, mInternalFizzId);
                        room.addMember(userInRoom);

                        // A pending request from a user who has now joined is dropped.
                        getFizzManager().getRequestManager().removeUserRequestFromRoom(addedUserId, action.getRoomId());
                        if (addedUserId.equals(userId)) {
                            // if the current user is a user in the added users set his status to joined
                            room.setUserStatus(FIZZRoomUserStatus.RoomStatusJoined);
                        }
                    }
                    break;
                case ActionRoomSettings:
                    IFIZZRoomSettingsAction roomSettingsAction = (IFIZZRoomSettingsAction) action;
                    if (roomSettingsAction.didUpdateName()) {
                        room.setName(roomSettingsAction.getName());
                    }
                    if (roomSettingsAction.didUpdateRoomSettings()) {
                        room.setRoomSettings(roomSettingsAction.getRoomSettings());
                    }
                    if (roomSettingsAction.didUpdateUserLimit()) {
                        // The limit arrives as a string. A non-numeric value makes parseInt throw
                        // NumberFormatException out of this method.
                        room.setUserLimit(Integer.parseInt(roomSettingsAction.getUserLimit()));
                    }
                    if (roomSettingsAction.didUpdateAvatar()) {
                        room.setAvatar(roomSettingsAction.getAvatar());
                    }
                    break;
                case ActionAppKickedUserServerGenerated:
                    room.removeMember(((FIZZAppKickedUserActionImpl) action).getKickedUserId());
                    break;
                case ActionAppRemovedUserServerGenerated:
                    List<IFIZZRoomUserData> removedUsers = ((FIZZAppRemovedUserActionImpl) action).getRemovedUsers();
                    for (int i = 0; i < removedUsers.size(); i++) {
                        FIZZRoomUserDataImpl roomUserData = (FIZZRoomUserDataImpl) removedUsers.get(i);
                        String removedUserId = roomUserData.getUserId();
                        room.removeMember(removedUserId);
                        if (removedUserId.equals(userId)) {
                            // if the current user is a user in the removed users set his status to left
                            room.setUserStatus(FIZZRoomUserStatus.RoomStatusLeft);
                        }
                    }
                    break;
                case ActionUserRejectedInviteServerGenerated:
                    room.updateMemberStatusToUserRejected((FIZZUserRejectedInviteActionImpl) action);
                    break;
                case ActionUserCanceledRequestServerGenerated:
                    room.updateMemberStatusToUserCanceled((FIZZUserCanceledRequestActionImpl) action);
                    getFizzManager().getRequestManager().removeUserRequestFromRoom(action.getUserId(), action.getRoomId());
                    break;
                case ActionAdminRejectedRequestServerGenerated:
                    room.updateMemberStatusToModRejected(((FIZZAdminRejectedRequestActionImpl) action));
                    getFizzManager().getRequestManager().removeUserRequestFromRoom(action.getUserId(), action.getRoomId());
                    break;
            }
        }
    }

    /**
     * Marks a room as deleted
     * @param roomId room identifier
     */
    private void deleteRoom(String roomId) {
        FIZZRoomImpl room = (FIZZRoomImpl) getRoom(roomId);
        if(room != null) {
            // The room is flagged, not removed, so it stays in memory and can still be listed
            // under the Deleted filter. Being disabled as well hides it only if it is transient.
            room.setIsDeleted(true);
            room.setIsEnabled(false);
            getFizzManager().getDBManager().updateFizzRoom(room);
        }
    }

    /**
     * Removes a room
     * @param roomId Room identifier
     */
    public void removeRoom(String roomId) {
        synchronized (this) {
            // The map and the sorted list change together under the lock. An unknown id removes
            // nothing from either.
            IFIZZRoom room = mRoomsMap.remove(roomId);
            mSortedRooms.remove(room);
        }
    }

    /**
     * Specifies that a room has history available
     * @param roomId Room identifier
     * @return boolean
     */
    boolean isRoomHistoryAvailable(String roomId) {
        FIZZRoomImpl room = (FIZZRoomImpl) getRoom(roomId);
        // Default and game rooms never report history.
        if(room!= null && room.getType() != FIZZRoomType.RoomTypeDefault && room.getType() != FIZZRoomType.RoomTypeGameRoom) {
            int actionsCount = getActionHistoryNextPageCountFromDB(room);
            // Any matching local rows mean history is available. With none, the answer depends on
            // whether the server history is complete.
            if (actionsCount != 0) {
                return true;
            }

            return !room.isCompleteMsgHistoryAvailable();
        }
        return false;
    }

    /**
     * Returns the count of the actions available in a page
     * @param room Room model
     * @return count
     */
    private int getActionHistoryNextPageCountFromDB(FIZZRoomImpl room) {
        String lastActionID = room.getLastActionID();
        if (lastActionID != null) {
            String nextSegmentId = getFizzManager().getHistorySegmentManager().getLatestSegmentEndId(room.getRoomId());
            // Only the count is used, and at most 20 rows are read.
            List<IFIZZAction> actionsList = getFizzManager().getDBManager().loadActionHistoryPageFromDB(room.getRoomId(), FIZZDBConstants.FIZZDBActionRoomType.getDBActionRoomType(room.getType()), nextSegmentId, lastActionID, 20);
            return actionsList.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns latest action from the passed room
     * @param room Room model
     * @return action model
     */
    public FIZZActionImpl getLatestActionFromDB(IFIZZRoom room){
        // A page of one with no bounds and no filter returns the newest stored action, or null
        // when the room has none.
        List<IFIZZAction> actionList = getFizzManager().getDBManager().loadActionHistoryPageNoFilterFromDB(room.getRoomId(), FIZZDBConstants.FIZZDBActionRoomType.getDBActionRoomType(room.getType()),null, null, 1);
        FIZZActionImpl action = actionList.size() > 0 ? (FIZZActionImpl) actionList.get(0): null;
        return action;
    }

    /**
     * Creates a delete room request
     * @param roomId Room identifier
     * @return request
     */
    IFIZZDeleteRoomRequest createDeleteRoomRequest(String roomId) {
        FIZZDeleteRoomRequestImpl request = FIZZDeleteRoomRequestImpl.create(roomId, mInternalFizzId);
        request.validateRequest();
        return request;
    }

    /**
     * Adds the passed request to the current requests and processes it
     * @param request delete room request
     * @param ack Request ack
     */
    void processDeleteRoomRequest(IFIZZDeleteRoomRequest request, FIZZAck<IFIZZDeleteRoomRequest> ack) {
        // The request is validated again here. A validation error is acked through the processing
        // path and nothing goes to the socket. Join, leave, create and status updates follow the
        // same pattern.
        if (getFizzManager().processRequest(request, ack)) {
            FIZZDeleteRoomRequestImpl deleteroomRequest = (FIZZDeleteRoomRequestImpl) request;
            deleteroomRequest.setAck(ack);
            deleteroomRequest.validateRequest();
            if(deleteroomRequest.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(deleteroomRequest);
            } else {
                getFizzManager().getSocketManager().deleteRoom(deleteroomRequest, new IFIZZSocketAckListener() {

                    @Override
                    public void onSocketAck(IFIZZRequest request, JSONObject data, IFIZZError socketError) {
                        FIZZDeleteRoomRequestImpl deleteRoomRequest = (FIZZDeleteRoomRequestImpl) request;
                        parseDeleteRoomResults(deleteRoomRequest, data);
                    }
                });
            }
        }
    }

    /**
     * Called when a delete room socket ack has fired
     * @param deleteRoomRequest request
     * @param data JSON object
     */
    private void parseDeleteRoomResults(FIZZDeleteRoomRequestImpl deleteRoomRequest, JSONObject data) {
        try {
            // An error already set on the request is acked at once. A parse failure becomes a
            // parsing error, and the single ack at the end reports it.
            if(deleteRoomRequest.getError() != null) {
                getFizzManager().notifyServerFizzRequestAck(deleteRoomRequest);
                return;
            }

            deleteRoomRequest.parseResponse(data);
        } catch(Exception e) {
            FIZZLog.e(e);
            deleteRoomRequest.setError(FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId));
        }

        getFizzManager().notifyServerFizzRequestAck(deleteRoomRequest);
    }

    /**
     * Called when room deleted socket has fired
     * @param data JSON object
     */
    private void onRoomDeleted(JSONObject data) {
        try {
            String roomId = FIZZUtil.parseKey(mClassName, data, "roomID", String.class);
            IFIZZRoom room = getRoom(roomId);
            if (room != null) {
                deleteRoom(roomId);
                sendOnDeleteRoomSuccessNotificationCallback(room);
            }
        } catch(Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * Called when left transient room socket has fired
     * @param data JSON object
     */
    private void onTransientRoomLeft(JSONObject data) {
        try {
            boolean status = FIZZUtil.parseKey(mClassName, data, "status", boolean.class);
            if(status) {
                String roomId = FIZZUtil.parseKey(mClassName, data, "roomID", String.class);
                IFIZZRoom room = getRoom(roomId);
                if(room != null) {
                    removeRoom(room.getRoomId());
                    getFizzManager().getHistorySegmentManager().removeAllSegments(room.getRoomId());
                    getFizzManager().getDBManager().deleteAllActions(roomId, FIZZDBConstants.FIZZDBActionRoomType.getDBActionRoomType(FIZZRoomType.RoomTypeTransient));
                    FIZZClientEventsManager.sendOnRoomLeftEvent(mRoomListeners, room);
                }
            }
        } catch(Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * Creates a join room request
     * @param roomId Room identifier
     * @return request
     */
    IFIZZJoinRoomRequest createJoinRoomRequest(String roomId) {
        // A room with no password is joined with an empty string.
        return createJoinRoomRequest(roomId,"");
    }

    /**
     * Creates a join room request
     * @param roomId Room identifier
     * @param password Room password
     * @return request
     */
    IFIZZJoinRoomRequest createJoinRoomRequest(String roomId, String password) {
        FIZZJoinRoomRequestImpl request = FIZZJoinRoomRequestImpl.create(roomId, password, false, false, mInternalFizzId);
        request.validateRequest();
        return request;
    }

    /**
     * Creates a join transient room request
     * @param roomId Room identifier
     * @return request
     */
    IFIZZJoinRoomRequest createJoinTransientRoomRequest(String roomId) {
        return createJoinTransientRoomRequest(Collections.singletonList(roomId), false);
    }

    /**
     * Creates a join transient room request
     * @param roomList room identifiers
     * @param autoJoin Specifies that the rooms are joined automatically
     * @return request
     */
    private IFIZZJoinRoomRequest createJoinTransientRoomRequest(List<String> roomList, boolean autoJoin) {
        FIZZJoinRoomRequestImpl request = FIZZJoinRoomRequestImpl.create(roomList, true, autoJoin, mInternalFizzId);
        request.validateRequest();
        return request;
    }

    /**
     * Adds the passed request to the current requests and processes it
     * @param request Join room request
     * @param ack Request ack
     * @param isAutoJoin Specifies that the room should be joined automatically
     */
    void processJoinRoomRequest(IFIZZJoinRoomRequest request, FIZZAck<IFIZZJoinRoomRequest> ack, boolean isAutoJoin) {
        if (getFizzManager().processRequest(request, ack)) {
            FIZZJoinRoomRequestImpl joinRoomRequest = (FIZZJoinRoomRequestImpl) request;
            joinRoomRequest.setAck(ack);
            joinRoomRequest.validateRequest();
            if(joinRoomRequest.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(joinRoomRequest);
            } else if (joinRoomRequest.isTransient()) {
                getFizzManager().getSocketManager().joinTransientRoom(joinRoomRequest, isAutoJoin, new IFIZZSocketAckListener() {

                    @Override
                    public void onSocketAck(IFIZZRequest request, JSONObject data, IFIZZError socketError) {
                        FIZZJoinRoomRequestImpl joinRoomRequest = (FIZZJoinRoomRequestImpl) request;
                        parseJoinTransientRoomResults(joinRoomRequest, data);
                    }
                });
            } else {
                getFizzManager().getSocketManager().joinRoom(joinRoomRequest, new IFIZZSocketAckListener() {

                    @Override
                    public void onSocketAck(IFIZZRequest request, JSONObject data, IFIZZError socketError) {
                        FIZZJoinRoomRequestImpl joinRoomRequest = (FIZZJoinRoomRequestImpl) request;
                        parseJoinRoomResults(joinRoomRequest, data);
                    }
                });
            }
        }
    }

    /**
     * Called when a join room socket ack has fired
     * @param joinRoomRequest request
     * @param data JSON object
     */
    private void parseJoinRoomResults(FIZZJoinRoomRequestImpl joinRoomRequest, JSONObject data) {
        try {
            if(joinRoomRequest.getError() != null) {
                getFizzManager().notifyServerFizzRequestAck(joinRoomRequest);
                return;
            }
            joinRoomRequest.parseResponse(data);
        } catch(Exception e) {
            FIZZLog.e(e);
            joinRoomRequest.setError(FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId));
        }

        // The caller is acked before the rooms are recorded. The request is then stored by room id
        // so the later subscribe notification can send the joined callback.
        getFizzManager().notifyServerFizzRequestAck(joinRoomRequest);

        if (joinRoomRequest.getError() == null) {
            addJoinRequestedRoom(data);
            addJoinRoomRequest(joinRoomRequest);
        }
    }

    /**
     * Called when join transient room socket ack has fired
     * @param joinRoomRequest request
     * @param data JSON object
     */
    private void parseJoinTransientRoomResults(FIZZJoinRoomRequestImpl joinRoomRequest, JSONObject data) {
        try {
            if(joinRoomRequest.getError() != null) {
                getFizzManager().notifyServerFizzRequestAck(joinRoomRequest);
                return;
            }

            joinRoomRequest.parseResponseTransientRoom(data);
        } catch(Exception e) {
            FIZZLog.e(e);
            joinRoomRequest.setError(FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId));
        }

        getFizzManager().notifyServerFizzRequestAck(joinRoomRequest);

        if (joinRoomRequest.getError() == null) {
            List<String> joinedTrasientRoomsIds = joinRoomRequest.getRoomIds();
            for (String roomId : joinedTrasientRoomsIds) {
                // On success, each room has its segments cleared and a placeholder room created.
                // The same request is stored under every id, so each room's subscribe event can
                // complete it.
                getFizzManager().getHistorySegmentManager().removeAllSegments(roomId);
                addJoinTransientRequestedRoom(roomId);
                addJoinRoomRequest(roomId, joinRoomRequest);
            }
        }
    }

    /**
     * Creates a leave room request
     * @param roomId Room identifier
     * @return request
     */
    IFIZZLeaveRoomRequest createLeaveRoomRequest(String roomId) {
        FIZZLeaveRoomRequestImpl request = FIZZLeaveRoomRequestImpl.create(roomId, mInternalFizzId);
        request.validateRequest();
        return request;
    }

    /**
     * Adds the passed request to the current pending requests and processes it
     * @param request leave room request
     * @param ack Request ack
     */
    void processLeaveTransientRoomRequest(IFIZZLeaveRoomRequest request, FIZZAck<IFIZZLeaveRoomRequest> ack) {
        if (getFizzManager().processRequest(request, ack)) {
            FIZZLeaveRoomRequestImpl leaveRoomRequest = (FIZZLeaveRoomRequestImpl) request;
            leaveRoomRequest.setAck(ack);
            leaveRoomRequest.validateRequest();
            if(leaveRoomRequest.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(leaveRoomRequest);
            } else {
                getFizzManager().getSocketManager().leaveTransientRoom(leaveRoomRequest, new IFIZZSocketAckListener() {

                    @Override
                    public void onSocketAck(IFIZZRequest request, JSONObject data, IFIZZError socketError) {
                        FIZZLeaveRoomRequestImpl leaveRoomRequest = (FIZZLeaveRoomRequestImpl) request;
                        parseLeaveTransientRoomResults(leaveRoomRequest, data);
                    }
                });
            }
        }
    }

    /**
     * Called when a leave transient room socket ack has fired
     * @param leaveRoomRequest request
     * @param data JSON object
     */
    private void parseLeaveTransientRoomResults(FIZZLeaveRoomRequestImpl leaveRoomRequest, JSONObject data) {
        try {
            if(leaveRoomRequest.getError() != null) {
                getFizzManager().notifyServerFizzRequestAck(leaveRoomRequest);
                return;
            }

            leaveRoomRequest.parseResponse(data);
        } catch(Exception e) {
            FIZZLog.e(e);
            leaveRoomRequest.setError(FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId));
        }

        // The Left status depends on getRoom still returning the transient room.
        FIZZRoomImpl transientRoom = (FIZZRoomImpl) getRoom(leaveRoomRequest.getRoomId());
        if (transientRoom != null) {
            boolean requestFailed = (leaveRoomRequest.getError() != null);
            if (!requestFailed) {
                transientRoom.setUserStatus(FIZZRoomUserStatus.RoomStatusLeft);
            }
        }
        getFizzManager().notifyServerFizzRequestAck(leaveRoomRequest);
    }

    /**
     * Adds a join transient room
     * @param roomId Room identifier
     */
    private void addJoinTransientRequestedRoom(String roomId) {
        IFIZZRoom room = getRoom(roomId);
        // A disabled transient room is hidden by getRoom but still sits in the map. addRoom then
        // finds it and only moves it to the front, because the null data skips the update.
        if(room == null) {
            room = FIZZRoomImpl.createTransient(roomId, mInternalFizzId);
            addRoom((FIZZRoomImpl) room, null,false);
        }
    }

    /**
     * Adds rooms to the room manager
     * @param data JSON object
     */
    private void addJoinRequestedRoom(JSONObject data) {
        if (data.has("userInRoom")) {
            try {
                JSONArray userInRoomArray = FIZZUtil.parseKey(mClassName, data, "userInRoom", JSONArray.class);
                for (int i = 0; i < userInRoomArray.length(); i++) {
                    JSONObject userInRoomObj = userInRoomArray.getJSONObject(i);
                    addRoom(userInRoomObj, false, true);
                }

            } catch (Exception e) {
                FIZZLog.e(e);
            }
        }
    }

    /**
     * Creates a private chat room creation request between current use and a partner user
     * @param partnerId User id
     * @return request
     */
    IFIZZCreateRoomRequest createPrivateChatRoomCreationRequest(String partnerId) {
        ArrayList<String> partners = new ArrayList<>();
        partners.add(partnerId);
        // This creates a direct chat that is secret, has a limit of 1 and uses the current user's
        // avatar, and the user joins it automatically.
        return createChatRoom("OneToOne", true, FIZZRoomPrivacySetting.RoomSettingSecret, 1, getFizzManager().getUserProfile().getAvatar(), partners, "", true);
    }

    /**
     * Creates a chat room creation request
     * @param roomName Room name
     * @param privacySetting Room privacy individually
     * @param partners User list
     * @param roomDescription Room description
     * @param roomAvatarInfo Room avatar
     * @param roomLimit Room limit
     * @return request
     */
    IFIZZCreateRoomRequest createChatRoomCreationRequest(String roomName, FIZZRoomPrivacySetting privacySetting, ArrayList<String> partners, String roomDescription, IFIZZAvatarInfo roomAvatarInfo, int roomLimit) {
        return createChatRoom(roomName, false, privacySetting, roomLimit, roomAvatarInfo, partners, roomDescription, false);
    }

    /**
     * Creates a create room request
     * @param roomName Room name
     * @param isDirectChat Specifies that should be a private room
     * @param privacySetting Room privacy individually
     * @param roomLimit Room limit
     * @param roomAvatarInfo Room avatar
     * @param roomUsers User list
     * @param roomDescription Room description
     * @param isAutoJoin Specifies that the room should be joined
     * @return request
     */
    private IFIZZCreateRoomRequest createChatRoom(String roomName, boolean isDirectChat, FIZZRoomPrivacySetting privacySetting, int roomLimit, IFIZZAvatarInfo roomAvatarInfo, ArrayList<String> roomUsers, String roomDescription, boolean isAutoJoin) {
        FIZZCreateRoomRequestImpl request = FIZZCreateRoomRequestImpl.create(roomName, isDirectChat, privacySetting, roomUsers, roomDescription, isAutoJoin, roomLimit, roomAvatarInfo, mInternalFizzId);
        request.validateRequest();
        return request;
    }

    /**
     * Adds a create room request to current requests and processes it
     * @param request Create room request
     * @param ack Request ack
     */
    void processChatRoomCreationRequest(IFIZZCreateRoomRequest request, FIZZAck<IFIZZCreateRoomRequest> ack) {
        if (getFizzManager().processRequest(request, ack)) {
            FIZZCreateRoomRequestImpl createRoomRequest = (FIZZCreateRoomRequestImpl) request;
            createRoomRequest.setAck(ack);
            createRoomRequest.validateRequest();
            if(createRoomRequest.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(createRoomRequest);
            } else {
                getFizzManager().getSocketManager().createRoom(createRoomRequest, new IFIZZSocketAckListener() {

                    @Override
                    public void onSocketAck(IFIZZRequest request, JSONObject data, IFIZZError socketError) {
                        FIZZCreateRoomRequestImpl createRoomRequest = (FIZZCreateRoomRequestImpl) request;
                        parseCreateRoomResults(createRoomRequest, data);
                    }
                });
            }
        }
    }

    /**
     * Called when a create room socket ack has fired
     * @param createRoomRequest create room request
     * @param data JSON object
     */
    private void parseCreateRoomResults(FIZZCreateRoomRequestImpl createRoomRequest, JSONObject data) {
        try {
            if(createRoomRequest.getError() != null) {
                getFizzManager().notifyServerFizzRequestAck(createRoomRequest);
                return;
            }
            createRoomRequest.parseResponse(data);
            if (createRoomRequest.getError() == null) {
                // The request is stored by room id only when parsing succeeded, so
                // handleOnRoomSubscribeNotifications can finish it when the room is subscribed.
                addCreateRoomRequest(createRoomRequest);
            }
        } catch(Exception e) {
            FIZZLog.e(e);
            createRoomRequest.setError(FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId));
        }

        getFizzManager().notifyServerFizzRequestAck(createRoomRequest);
        // The ack is detached after this notification. The stored request is still in
        // mCreateRoomRequests for the subscribe step.
        createRoomRequest.setAck(null);
    }

    /**
     * Creates a reject join room invite request
     * @param roomId Room identifier
     * @return request
     */
    IFIZZUpdateJoinRoomRequest createRejectJoinRoomInviteRequest(String roomId) {
        return createUpdateJoinRoomRequest(roomId, FIZZRoomUserStatus.RoomStatusRejectedJoinInvitation);
    }

    /**
     * Creates a cancel join room request
     * @param roomId Room identifier
     * @return request
     */
    IFIZZUpdateJoinRoomRequest createCancelJoinRoomRequest(String roomId) {
        return createUpdateJoinRoomRequest(roomId, FIZZRoomUserStatus.RoomStatusCanceledJoinRequest);
    }

    /**
     * Creates an accept join room invite request
     * @param roomId Room identifier
     * @return Request
     */
    IFIZZUpdateJoinRoomRequest createAcceptJoinRoomInviteRequest(String roomId) {
        return createUpdateJoinRoomRequest(roomId, FIZZRoomUserStatus.RoomStatusJoined);
    }

    /**
     * Creates an update join room request
     * @param roomId Room identifier
     * @param status Join room status
     * @return request
     */
    private IFIZZUpdateJoinRoomRequest createUpdateJoinRoomRequest(String roomId, FIZZRoomUserStatus status) {
        FIZZUpdateJoinRoomRequestImpl request = FIZZUpdateJoinRoomRequestImpl.create(roomId, status, mInternalFizzId);
        request.validateRequest();
        return request;
    }

    /**
     * Adds the passed request to current requests and processes it
     * @param request update join room request
     * @param ack Request ack
     */
    void processUpdateJoinRoomRequest(IFIZZUpdateJoinRoomRequest request, FIZZAck<IFIZZUpdateJoinRoomRequest> ack) {
        if (getFizzManager().processRequest(request, ack)) {
            FIZZUpdateJoinRoomRequestImpl updateJoinRequest = (FIZZUpdateJoinRoomRequestImpl) request;
            updateJoinRequest.setAck(ack);
            updateJoinRequest.validateRequest();
            if(updateJoinRequest.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(updateJoinRequest);
            } else {
                getFizzManager().getSocketManager().updateJoinRoomRequest(updateJoinRequest, new IFIZZSocketAckListener() {

                    @Override
                    public void onSocketAck(IFIZZRequest request, JSONObject data, IFIZZError socketError) {
                        FIZZUpdateJoinRoomRequestImpl updateJoinRoomRequest = (FIZZUpdateJoinRoomRequestImpl) request;
                        parseUpdateUserRoomStatusRequestResults(updateJoinRoomRequest, data);
                    }
                });
            }
        }
    }

    /**
     * Called when an update join room status socket ack has fired
     * @param updateUserRoomRequest update request
     * @param data JSON object
     */
    private void parseUpdateUserRoomStatusRequestResults(FIZZUpdateJoinRoomRequestImpl updateUserRoomRequest, JSONObject data) {
        try {
            if(updateUserRoomRequest.getError() != null) {
                getFizzManager().notifyServerFizzRequestAck(updateUserRoomRequest);
                return;
            }

            updateUserRoomRequest.parseResponse(data);
            if (updateUserRoomRequest.getError() == null) {
                FIZZRoomUserStatus status = updateUserRoomRequest.getRoomStatus();
                FIZZRoomImpl room = (FIZZRoomImpl) getRoom(updateUserRoomRequest.getRoomId());
                if (room == null) {
                    getFizzManager().notifyServerFizzRequestAck(updateUserRoomRequest);
                    return;
                }
                room.setUserStatus(status);
                // Accepting an invite resets the room's state.
                if (status == FIZZRoomUserStatus.RoomStatusJoined) {
                    room.resetState();
                }
            }
        } catch(Exception e) {
            FIZZLog.e(e);
            updateUserRoomRequest.setError(FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId));
        }

        getFizzManager().notifyServerFizzRequestAck(updateUserRoomRequest);
    }

    /**
     * Called when onUpdateUserRoomRequest socket event is fired
     * @param data JSON object
     */
    private void onUpdateUserRoomRequest(JSONObject data) {
        try {
            boolean status = FIZZUtil.parseKey(mClassName, data, "status", boolean.class);
            if(status) {
                JSONObject roomJSON = FIZZUtil.parseKey(mClassName, data, "userInRoom", JSONObject.class);
                // updateUserRoomMeta reads the "room" key, so the userInRoom object is copied
                // under that key. This changes the caller's JSON object.
                data.put("room", roomJSON);
                IFIZZRoom room = updateUserRoomMeta(data);
                if (room != null) {
                    // Only user rooms the current user has joined are reset here. Other rooms just
                    // get the join-request callback.
                    if ((room.getType() == FIZZRoomType.RoomTypeUserRoom) && (room.getUserStatus() == FIZZRoomUserStatus.RoomStatusJoined)) {
                        ((FIZZRoomImpl) room).resetState();
                    }
                    sendOnJoinRequestUpdatedNotificationCallback(room);
                }
            }
        } catch(Exception e) {
            FIZZLog.e(e);
        }
    }

    @Override
    public void onSocketEvent(String event, JSONObject data, IFIZZError error) {
        // Unknown event names are ignored.
        switch (event) {
            case "onJoinRoom":
                onJoinRoom(data);
                break;
            case "onRoomDeleted":
                onRoomDeleted(data);
                break;
            case "onTransientRoomLeft":
                onTransientRoomLeft(data);
                break;
            case "onUpdateUserRoomRequest":
                onUpdateUserRoomRequest(data);
                break;
            case "onAction":
                onAction(data);
                break;
        }
    }

    /**
     * A comparator used to sort the room list based on the actions available in it
     */
    private static class FIZZRoomListComparator implements Comparator<IFIZZRoom> {

        @Override
        public int compare(IFIZZRoom room1, IFIZZRoom room2) {
            FIZZRoomImpl firstRoom = (FIZZRoomImpl) room1;
            FIZZRoomImpl secondRoom = (FIZZRoomImpl) room2;
            IFIZZAction action1 = firstRoom.getLatestAction();
            IFIZZAction action2 = secondRoom.getLatestAction();

            int result = 0;
            if ((action1 == null) && (action2 == null)) {
                result = room1.getName().compareTo(room2.getName());
            } else if (action1 == null) {
                result = 1;
            } else if (action2 == null) {
                result = -1;
            } else {
                // Action ids are compared as strings in reverse, so the room whose latest id sorts
                // higher comes first. This is text order, not numeric order: "9" sorts ahead of
                // "10".
                result = action2.getActionId().compareTo(action1.getActionId());
            }

            // A zero result becomes 1, so compare never reports two rooms as equal. The TreeSet in
            // sortRooms would otherwise drop every room that ties with one already added: two
            // rooms with no actions and the same name, or two rooms with the same latest action
            // id.
            if (result == 0) {
                result = 1;
            }

            return result;
        }
    }
}
