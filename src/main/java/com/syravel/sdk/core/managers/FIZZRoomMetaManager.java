/*
 * Reacts to room-subscribe socket events by loading room metadata, members and the user's own
 * status. When the event names no rooms, it instead starts the relationships fetch that carries
 * the connection flow on. Each fetched room is added through the room manager, flagged as having
 * dirty members, stored and given any cached actions. activateRooms and fetchLatestHistoryPage are
 * called separately, to enable joined rooms and to pass history requests to the action-history
 * manager. Events reach it only between registerListeners and unregisterListeners.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.models.room.FIZZRoomMemberImpl;
import com.syravel.sdk.core.models.room.FIZZRoomMetaImpl;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.models.room.IFIZZRoomMember;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.sdkinterface.FIZZErrorAck;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.socket.FIZZSocketEventNotificationManager;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZRoomMetaManager extends FIZZObject implements IFIZZManager, FIZZSocketEventNotificationManager
        .IFIZZSocketEventObserver {

    private FIZZRoomMetaManager(int internalFizzId) {
        super(internalFizzId);
    }

    public static FIZZRoomMetaManager create(int internalFizzId) {
        FIZZRoomMetaManager roomMetaManager = new FIZZRoomMetaManager(internalFizzId);
        roomMetaManager.init();
        return roomMetaManager;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void registerListeners() {
        // Subscribes to the one event that onSocketEvent handles; unregisterListeners must remove
        // the same name.
        getFizzManager().getEventNotificationManager().addObserver("onRoomSubscribe", this);
    }

    @Override
    public void unregisterListeners() {
        getFizzManager().getEventNotificationManager().removeObserver("onRoomSubscribe", this);
    }

    @Override
    public void reset() {

    }

    @Override
    public void clear() {

    }

    @Override
    public void invalidate() {

    }

    @Override
    public void shutdown() {

    }

    /**
     * Ignores events whose status is false. A roomId field means one room to fetch. Without it, a
     * non-empty roomIdsList is a multi-room join, and an empty or absent list is the connect event
     * that starts the relationships fetch.
     */
    private void onRoomSubscribe(JSONObject jsonObject, IFIZZError error) {
        try {
            FIZZLog.appendFile("Client Flow FIZZRoomMetaManager::onRoomSubscribe response dict: " + jsonObject
                    .toString(), error);

            boolean status = FIZZUtil.parseKey(mClassName, jsonObject, "status", boolean
                    .class);
            if (status) {
                String roomId = FIZZUtil.parseKey(mClassName, jsonObject, "roomId", String.class);
                String[] rooms = FIZZUtil.parseKey(mClassName, jsonObject, "roomIdsList",
                        String[].class);

                if (FIZZUtil.isEmptyOrNull(roomId)) {//Multiple rooms subscribe event
                    if (rooms != null && rooms.length > 0) {//Join rooms subscribe event
                        for (String fizzRoom : rooms) {
                            // The room manager handles transient rooms itself; only rooms it
                            // reports as unhandled have their metadata fetched.
                            boolean handled = getFizzManager().getRoomManager().handleOnTransientRoomSubscribeEvent
                                    (fizzRoom);
                            if (!handled) {
                                fetchRoomMeta(fizzRoom);
                            }
                        }
                    } else {//Relationships connect event
                        FIZZLog.dev("CONNECTION_FLOW: on Room Subscribe: " + (Calendar.getInstance()
                                .getTimeInMillis() - getFizzManager().startInitTime)/1000.0);
                        fetchRelationships();
                    }
                } else {//Single room subscribe event
                    fetchRoomMeta(roomId);
                }
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    private long mRelationshipsFetchStartTime;
    private long mRelationshipsFetchEndTime;

    /**
     * Times the relationships fetch. On success the connection flow moves on to the activity-log
     * change set; on failure the connected event is sent carrying the error and no activity log is
     * fetched.
     */
    private void fetchRelationships() {
        mRelationshipsFetchStartTime = Calendar.getInstance().getTimeInMillis();

        getFizzManager().getRelationshipManager().fetchRelationships(new FIZZErrorAck() {
            @Override
            public void onResult(IFIZZError error) {
                mRelationshipsFetchEndTime = Calendar.getInstance().getTimeInMillis();

                if (error != null) {
                    FIZZLog.dev("CONNECTION_FLOW: fetchRelationships failed with error: " + error.toString());

                    getFizzManager().sendFizzConnectedEvent(error);
                } else {
                    getFizzManager().getActivityLogManager().fetchActivityLogChangeSet();
                }
            }
        });
    }

    /**
     * Logs the fetch time in seconds; for example, 800 ms logs 0.8.
     */
    public void printRelationshipsFetchTime() {
        FIZZLog.dev("CONNECTION_FLOW: RELATIONSHIPS FETCH TIME: " + (double) (mRelationshipsFetchEndTime - mRelationshipsFetchStartTime)/1000.0);
    }

    /**
     * Requests one room's meta over the socket; nothing here limits how many such requests run at
     * once.
     */
    private void fetchRoomMeta(String roomId) {
        getFizzManager().getSocketManager().fetchRoomMeta(roomId, new IFIZZSocketAckListener() {
            @Override
            public void onSocketAck(IFIZZRequest request, JSONObject response, IFIZZError error) {
                parseFetchRoomMetaResponse(response, error);
            }
        });
    }

    private void parseFetchRoomMetaResponse(JSONObject jsonObject, IFIZZError error) {
        try {
            // A null reply becomes a parse error even if an error came with it, so the failure
            // path always has an error to log.
            if (jsonObject == null) {
                error = FIZZErrorImpl.createParsingError(mInternalFizzId);
            }

            if (error == null) {
                error = FIZZUtil.validateResponse(mClassName, jsonObject, mInternalFizzId);
            }

            // The reply holds three parts: the room meta, its member list and the user's own
            // membership, whose role and status are copied onto the room.
            if (error == null) {
                JSONObject metaObject = FIZZUtil.parseKey(mClassName, jsonObject, "roomMeta", JSONObject.class);
                JSONArray membersArray = FIZZUtil.parseKey(mClassName, jsonObject, "roomMembers", JSONArray.class);
                JSONObject userStatusObject = FIZZUtil.parseKey(mClassName, jsonObject, "userStatus",
                        JSONObject.class);

                FIZZRoomMetaImpl roomMeta = FIZZRoomMetaImpl.create(metaObject, mInternalFizzId);
                List<IFIZZRoomMember> members = parseMembers(membersArray);
                FIZZRoomMemberImpl user = FIZZRoomMemberImpl.create(userStatusObject, mInternalFizzId);

                FIZZRoomImpl fizzRoom = getFizzManager().getRoomManager().addRoom(roomMeta, false);
                fizzRoom.updateMembers(members);
                fizzRoom.setUserRole(user.getUserRole());
                fizzRoom.setUserStatus(user.getUserStatus());
                // Members stay flagged dirty here even though a full list just arrived; only the
                // member change-set batch clears the flag.
                fizzRoom.setMembersDirty(true);

                getFizzManager().getDBManager().updateFizzRoom(fizzRoom);

                // Subscribe notifications go out only for rooms the user has joined, while cached
                // actions are applied to the room whatever its status.
                if (fizzRoom.getUserStatus() == FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined) {
                    getFizzManager().getRoomManager().handleOnRoomSubscribeNotifications(fizzRoom);
                }

                getFizzManager().getRoomManager().updateRoomWithCachedActions(fizzRoom.getRoomId());
            } else {
                FIZZLog.dev("fetchRoomMeta failed with error: " + error.toString());
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Enables each non-transient room the user has joined and attaches its cached actions. A room
     * missing from the history-dirty set is marked history Complete, so only dirty rooms keep
     * their prior state. The history manager starts processing once every room has been set.
     */
    void activateRooms() {
        List<com.syravel.sdk.core.models.room.IFIZZRoom> allRooms = getFizzManager().getRooms();
        Map<String, String> allHistoryDirtyRoomIds = getAllHistoryDirtyRoomId();

        for (IFIZZRoom fizzRoom: allRooms) {
            if (fizzRoom.getType() != FIZZDefines.FIZZRoomType.RoomTypeTransient) {
                if (fizzRoom.getUserStatus() == FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined) {
                    FIZZRoomImpl room = (FIZZRoomImpl) fizzRoom;
                    room.setIsEnabled(true);
                    getFizzManager().getRoomManager().addCachedActionsInRoom(room);
                    if (!allHistoryDirtyRoomIds.containsKey(room.getRoomId())) {
                        room.setHistoryState(FIZZSDKEnums.FIZZRoomHistoryState.Complete);
                    }
                }
            }
        }

        getFizzManager().getFetchActionHistoryManager().startProcessingRequests();
    }

    /**
     * Fetches the newest history page for a room, seeded with the latest action stored in the
     * database, or with null when none is stored; the two true flags are passed as they are.
     */
    public void fetchLatestHistoryPage(IFIZZRoom fizzRoom) {
        FIZZRoomImpl room = (FIZZRoomImpl) fizzRoom;
        IFIZZAction action = room.getLatestActionFromDB();
        String seedActionId = null;
        if (action != null) {
            seedActionId = action.getActionId();
        }

        getFizzManager().getFetchActionHistoryManager().fetchHistoryPage(
                room.getRoomId(),
                seedActionId,
                true,
                true
        );
    }

    /**
     * Collects history-dirty room ids into a map used as a set, so activateRooms checks each room
     * with one lookup.
     */
    private Map<String, String> getAllHistoryDirtyRoomId() {
        Map<String, String> historyDirtyRooms = new HashMap<>();
        List<IFIZZRoom> allHistoryDirtyRooms = getFizzManager().getRoomManager().getAllHistoryDirtyRooms();

        for (IFIZZRoom room: allHistoryDirtyRooms) {
            historyDirtyRooms.put(room.getRoomId(), "1");
        }

        return historyDirtyRooms;
    }

    /**
     * Parses members in reply order into a copy-on-write list; on a bad entry the members parsed
     * so far are returned.
     */
    private List<IFIZZRoomMember> parseMembers(JSONArray jsonArray) {
        List<IFIZZRoomMember> members = new CopyOnWriteArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject member = jsonArray.getJSONObject(i);
                IFIZZRoomMember roomMember = FIZZRoomMemberImpl.create(member, mInternalFizzId);
                members.add(roomMember);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }

        return members;
    }

    /**
     * Routes socket events by name; only onRoomSubscribe is handled, and any other name is
     * ignored.
     */
    @Override
    public void onSocketEvent(String socketEvent, JSONObject jsonObject, IFIZZError fizzError) {
        switch (socketEvent) {
            case "onRoomSubscribe":
                onRoomSubscribe(jsonObject, fizzError);
                break;
            default:
                break;
        }
    }
}
