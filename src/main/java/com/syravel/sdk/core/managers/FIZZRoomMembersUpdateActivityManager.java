/*
 * Fetches room member lists from the server in batches and keeps each room's members, dirty flag
 * and last-modified timestamp in step with them. Callers queue room ids with fetchRoomMembers.
 * process then moves up to 20 queued joined rooms into the active set and builds a page handler
 * that holds each room's modified-since value. fetchRoomMembersChangeSet requests pages of up to
 * 1000 changes, and each reply updates members and the paging cursor until the cursor comes back
 * empty; then the batch ends, timestamps are saved and the next batch starts. Only one batch runs
 * at a time, and a failed reply drops both the queued and the active rooms.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.database.IFIZZDBExecuteQueryListener;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.models.room.FIZZRoomMemberImpl;
import com.syravel.sdk.core.models.room.FIZZRoomMemberModifiedInfo;
import com.syravel.sdk.core.models.room.IFIZZRoomMember;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZRoomMembersUpdateActivityManager extends FIZZObject implements IFIZZManager {

    /**
     * Room ids that appeared in at least one reply page of the current batch, kept without
     * repeats; only these get their dirty flag cleared and a member-list notification when the
     * batch ends.
     */
    private List<String> mActiveFetchRoomMemberResponseList;
    /**
     * Room ids in the batch now being fetched, used as a set whose value is always "1". While it
     * is non-empty, process starts nothing new and fetchRoomMembers ignores these ids.
     */
    private HashMap<String, String> mActiveFetchRoomMembersRequestHash;
    /**
     * Room ids waiting for a later batch, used as a set so that queuing the same room twice keeps
     * one entry.
     */
    private HashMap<String, String> mPendingFetchRoomMemberRequestHash;

    /**
     * Bounds of the run timed by printRoomMemberFetchTime: the start is set in
     * markRoomMembersAsDirty and the end once the database has marked the rooms dirty.
     */
    private long mMemberFetchStartTime;
    private long mMemberFetchEndTime;

    /**
     * Largest number of joined rooms sent in one batch.
     */
    private final int BATCH_SIZE = 20;
    /**
     * Page size passed with each change-set request.
     */
    private final int ROOM_MEMBERS_PAGE_SIZE = 1000;

    private int getBatchSize() {
        return BATCH_SIZE;
    }

    private int getPageSize() {
        return ROOM_MEMBERS_PAGE_SIZE;
    }
    
    /**
     * Paging state for the batch in flight; process replaces it for each new batch, and every page
     * request and reply of that batch reads it.
     */
    private FIZZRoomMemberChangeSetPageHandler mChangeSetPageHandler = null;

    /**
     * Holds, for one batch, each room's modified-since info and the three-part paging cursor the
     * server returns, so each follow-up request continues where the last page stopped. The cursor
     * starts as empty strings, and the first request sends them as they are.
     */
    private class FIZZRoomMemberChangeSetPageHandler {
        private List<String> mRoomIds;

        private List<FIZZRoomMemberModifiedInfo> mRoomMemberModifiedInfoList;
        private HashMap<String, FIZZRoomMemberModifiedInfo> mRoomMemberModifiedInfoHash;

        private String mPagingLastUpdated = "";
        private String mPagingLastRoomId = "";
        private String mPagingLastMemberId = "";

        FIZZRoomMemberChangeSetPageHandler(List<String> roomIds) {
            mRoomIds = roomIds;

            mRoomMemberModifiedInfoList = new ArrayList<>();
            mRoomMemberModifiedInfoHash = new HashMap<>();

            loadModifiedSinceTimestamp();
        }

        private List<FIZZRoomMemberModifiedInfo> getRoomMemberModifiedInfoList() {
            return mRoomMemberModifiedInfoList;
        }

        /**
         * Merges a reply's roomsModifiedList into the batch's infos by room id; entries for rooms
         * outside the batch are dropped. The cursor fields are then overwritten with the reply's
         * values, which isCompleteChangeSetAvailable checks next.
         */
        void addChangeSet(JSONObject jsonObject) {
            try {
                JSONArray jsonArray = FIZZUtil.parseKey(mClassName, jsonObject, "roomsModifiedList",
                        JSONArray.class);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject roomModifiedInfoObject = jsonArray.getJSONObject(i);
                    FIZZRoomMemberModifiedInfo roomMemberModifiedInfo = FIZZRoomMemberModifiedInfo.create
                            (roomModifiedInfoObject, mInternalFizzId);
                    FIZZRoomMemberModifiedInfo existingInfo = mRoomMemberModifiedInfoHash.get
                            (roomMemberModifiedInfo.getRoomId());
                    if (existingInfo != null) {
                        existingInfo.updateWithModel(roomMemberModifiedInfo);
                    }
                }

                mPagingLastUpdated = FIZZUtil.parseKey(mClassName, jsonObject, "pagingLastUpdated", String.class);
                mPagingLastRoomId = FIZZUtil.parseKey(mClassName, jsonObject, "pagingLastRoomId", String.class);
                mPagingLastMemberId = FIZZUtil.parseKey(mClassName, jsonObject, "pagingLastMemberId", String.class);
            } catch (Exception exception) {
                FIZZLog.e(exception);
            }

        }

        /**
         * Copies each room's next modified-since value onto the room and stores the room. It is
         * called only after the last page, so a batch that fails midway leaves the stored
         * timestamps unchanged and the next fetch starts from the old ones.
         */
        private void saveTimestamps() {
            for (FIZZRoomMemberModifiedInfo info : mRoomMemberModifiedInfoList) {
                FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoom(info.getRoomId());
                if (room != null) {
                    room.setMembersLastModifiedTimestamp(info.getNextModifiedSince());
                    getFizzManager().getDBManager().updateFizzRoom(room);
                }
            }
        }

        /**
         * Seeds one info per room from the timestamp saved on that room; an id with no loaded room
         * gets no entry, so no timestamp is sent for it and later merges skip it.
         */
        private void loadModifiedSinceTimestamp() {
            for (String roomId : mRoomIds) {
                FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoom(roomId);
                if (room != null) {
                    FIZZRoomMemberModifiedInfo roomMemberModifiedInfo = FIZZRoomMemberModifiedInfo.create(roomId, room
                            .getMembersLastModifiedTimestamp(), mInternalFizzId);
                    mRoomMemberModifiedInfoList.add(roomMemberModifiedInfo);
                    mRoomMemberModifiedInfoHash.put(roomId, roomMemberModifiedInfo);
                }
            }
        }

        private String getPagingLastUpdated() {
            return mPagingLastUpdated;
        }

        private String getPagingLastRoomId() {
            return mPagingLastRoomId;
        }

        private String getPagingLastMemberId() {
            return mPagingLastMemberId;
        }

        // The change set is complete once the server returns no paging cursor
        private boolean isCompleteChangeSetAvailable() {
            return FIZZUtil.isEmptyOrNull(mPagingLastUpdated) && FIZZUtil.isEmptyOrNull(mPagingLastRoomId) && FIZZUtil
                    .isEmptyOrNull(mPagingLastMemberId);
        }
    }

    private FIZZRoomMembersUpdateActivityManager(int internalFizzId) {
        super(internalFizzId);
    }

    /**
     * Builds the manager and runs init, which creates the maps and list; the other methods need
     * those collections, so instances come from here.
     */
    public static FIZZRoomMembersUpdateActivityManager create(int internalFizzId) {
        FIZZRoomMembersUpdateActivityManager roomMembersUpdateActivityManager = new FIZZRoomMembersUpdateActivityManager
                (internalFizzId);
        roomMembersUpdateActivityManager.init();
        return roomMembersUpdateActivityManager;
    }

    @Override
    protected void init() {
        super.init();
        mPendingFetchRoomMemberRequestHash = new HashMap<>();
        mActiveFetchRoomMembersRequestHash = new HashMap<>();

        mActiveFetchRoomMemberResponseList = new ArrayList<>();
    }

    @Override
    public void registerListeners() {
    }

    @Override
    public void unregisterListeners() {
    }

    /**
     * reset, invalidate and shutdown all end in clear, which empties the queue, the active set and
     * the reply list; the timing values and the page handler are kept.
     */
    @Override
    public void reset() {
        clear();
    }

    @Override
    public void clear() {
        mActiveFetchRoomMembersRequestHash.clear();
        mPendingFetchRoomMemberRequestHash.clear();

        mActiveFetchRoomMemberResponseList.clear();
    }

    @Override
    public void invalidate() {
        reset();
    }

    @Override
    public void shutdown() {
        invalidate();
    }

    /**
     * Starts the timed run: clears any batch state, sets the dirty flag in memory on each given
     * room, then marks the same ids in the database; postMarkRoomMemberDirtyProcess runs once the
     * database reports the update. Each id is expected to name a loaded room, since getRoom's
     * result is used directly.
     */
    void markRoomMembersAsDirty(List<String> joinedRoomIds) {
        clear();

        mMemberFetchStartTime = Calendar.getInstance().getTimeInMillis();

        for (String roomId : joinedRoomIds) {
            FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoom(roomId);
            room.setMembersDirty(true);
        }
        getFizzManager().getDBManager().markRoomIdsMembersAsDirty(joinedRoomIds, new IFIZZDBExecuteQueryListener() {
            @Override
            public void onResult(long rowCount) {
                postMarkRoomMemberDirtyProcess();
            }
        });
    }

    /**
     * Queues a room unless it is in the active batch, then tries to start a batch; a room queued
     * while a batch runs waits until that batch ends and process is called again.
     */
    void fetchRoomMembers(String roomId) {
        if (!mActiveFetchRoomMembersRequestHash.containsKey(roomId)) {
            mPendingFetchRoomMemberRequestHash.put(roomId, "1");
            process();
        }
    }

    private void process() {
        // Only one batch is in flight at a time
        if (mActiveFetchRoomMembersRequestHash.size() > 0) {
            return;
        }

        // Walks the queue and removes every visited id. Only loaded, joined rooms join the batch,
        // so the others are dropped rather than retried. The walk stops once 20 rooms are chosen
        // and leaves unvisited ids queued; for example, 25 queued joined rooms give a batch of 20
        // with 5 still pending.
        List<String> joinedRoomIds = new ArrayList<>();
        List<String> roomIdsToBeRemoved = new ArrayList<>();

        for (String roomId : mPendingFetchRoomMemberRequestHash.keySet()) {
            roomIdsToBeRemoved.add(roomId);

            FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoom(roomId);

            if (room != null && room.getUserStatus() == FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined) {
                mActiveFetchRoomMembersRequestHash.put(roomId, "1");
                joinedRoomIds.add(roomId);
            }

            if (joinedRoomIds.size() == getBatchSize()) {
                break;
            }
        }

        // Removal waits until after the walk, because changing a HashMap while iterating its key
        // set throws.
        for (String roomId : roomIdsToBeRemoved) {
            mPendingFetchRoomMemberRequestHash.remove(roomId);
        }

        // If no queued room qualified, the whole queue has been walked and emptied and no request
        // is sent.
        if (joinedRoomIds.size() > 0) {
            mChangeSetPageHandler = new FIZZRoomMemberChangeSetPageHandler(joinedRoomIds);
            fetchRoomMembersChangeSet();
        }
    }

    /**
     * Requests the next page for the current batch, sending each room's modified-since info, the
     * page size and the cursor from the last reply; the reply goes to
     * parseFetchRoomMembersChangeSetResponse.
     */
    private void fetchRoomMembersChangeSet() {
        FIZZLog.dev("CONNECTION_FLOW: fetchRoomMembersChangeSet: Modified Since: " );

        getFizzManager().getSocketManager().fetchRoomMembersChangeSet(mChangeSetPageHandler.getRoomMemberModifiedInfoList(),
                getPageSize(), mChangeSetPageHandler.getPagingLastUpdated(), mChangeSetPageHandler
                        .getPagingLastRoomId(), mChangeSetPageHandler.getPagingLastMemberId(), new
                        IFIZZSocketAckListener() {
                    @Override
                    public void onSocketAck(IFIZZRequest request, JSONObject response, IFIZZError error) {
                        parseFetchRoomMembersChangeSetResponse(response, error);
                    }
                });
    }

    private void parseFetchRoomMembersChangeSetResponse(JSONObject jsonObject, IFIZZError error) {
        try {
            FIZZLog.dev("CONNECTION_FLOW: parseFetchRoomMembersChangeSetResponse TIME: " + (Calendar.getInstance
                    ().getTimeInMillis() - getFizzManager().startInitTime)/1000.0);

            // A missing reply that comes with no error is treated as a parse error, so it takes
            // the failure path.
            if (error == null && jsonObject == null) {
                error = FIZZErrorImpl.createParsingError(mInternalFizzId);
            }

            if (error == null) {
                error = FIZZUtil.validateResponse(mClassName, jsonObject, mInternalFizzId);
            }

            if (error == null) {
                // Applies this page's members to each room and records the room as answered; a
                // room id repeated within one page keeps only its last list, because
                // parseRoomMembers overwrites by key.
                HashMap<String, List<IFIZZRoomMember>> roomMembersListHash = parseRoomMembers(FIZZUtil.parseKey
                        (mClassName, jsonObject, "roomMembers", JSONArray.class));

                for (Map.Entry<String, List<IFIZZRoomMember>> entry : roomMembersListHash.entrySet()) {
                    String roomId = entry.getKey();
                    if (!mActiveFetchRoomMemberResponseList.contains(roomId)) {
                        mActiveFetchRoomMemberResponseList.add(roomId);
                    }
                    List<IFIZZRoomMember> roomMembersList = entry.getValue();
                    FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoom(roomId);
                    if (room != null) {
                        room.updateMembers(roomMembersList);
                    }
                }

                // The cursor must be updated before the completeness check, which reads the new
                // cursor.
                mChangeSetPageHandler.addChangeSet(jsonObject);

                // A non-empty cursor means more pages, so the same batch asks again and the active
                // set stays full, which blocks new batches.
                if (!mChangeSetPageHandler.isCompleteChangeSetAvailable()) {
                    fetchRoomMembersChangeSet();
                } else {
                    // On the last page, answered rooms are marked clean, stored and announced. The
                    // active set is then cleared outright, so batch rooms that never appeared in a
                    // reply leave the batch still dirty.
                    for (String roomId : mActiveFetchRoomMemberResponseList) {
                        FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoom(roomId);
                        if (room != null) {
                            room.setMembersDirty(false);
                            getFizzManager().getDBManager().updateFizzRoom(room);

                            getFizzManager().getRoomManager().sendOnMemberListUpdatedNotificationCallback(room);
                        }

                        mActiveFetchRoomMembersRequestHash.remove(roomId);
                    }

                    mActiveFetchRoomMembersRequestHash.clear();
                    mActiveFetchRoomMemberResponseList.clear();

                    mChangeSetPageHandler.saveTimestamps();

                    // Starts the next queued batch, if there is one.
                    process();
                }
            } else {
                // Any failure drops the queued rooms, the active batch and the answered list, and
                // saves no timestamps; those rooms are fetched again only when they are queued
                // anew.
                clear();
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Groups members by room id. A bad entry stops parsing and the map built so far is returned,
     * so rooms after it in the page get no update.
     */
    private HashMap<String, List<IFIZZRoomMember>> parseRoomMembers(JSONArray jsonArray) {
        HashMap<String, List<IFIZZRoomMember>> roomMembersHash = new HashMap<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String roomId = FIZZUtil.parseKey(mClassName, jsonObject, "roomId", String
                        .class);
                List<IFIZZRoomMember> members = parseMembers(FIZZUtil.parseKey(mClassName, jsonObject, "members",
                        JSONArray.class));
                roomMembersHash.put(roomId, members);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }

        return roomMembersHash;
    }

    /**
     * Builds members in reply order into a copy-on-write list; on a bad entry the members parsed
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
     * Logs the run time in seconds; for example, a start of 1000 ms and an end of 3500 ms logs
     * 2.5.
     */
    void printRoomMemberFetchTime() {
        FIZZLog.dev("CONNECTION_FLOW: ROOM MEMBERS FETCH TIME: " + (double) (mMemberFetchEndTime - mMemberFetchStartTime)/1000.0);
    }

    /**
     * Ends the timed run: records the end time, empties the batch state again and tells the
     * activity log manager that the member sync step is over.
     */
    private void postMarkRoomMemberDirtyProcess() {
        mMemberFetchEndTime = Calendar.getInstance().getTimeInMillis();

        clear();
        getFizzManager().getActivityLogManager().syncRoomMembersProcessEnded();
    }
}
