/*
 * Fetches the current user's per-room role and status from the server in pages over the socket,
 * then applies them to rooms the manager already knows. fetchUserRoomStatusChangeSet empties the
 * buffer, creates a page handler that loads the stored modifiedSince value, and sends the first
 * request. Each socket ack is parsed into mUserRoomStatusHash, keyed by room id, and the handler's
 * paging cursor then decides between requesting another page and running the post-processing.
 * Post-processing updates the known rooms and passes the rooms that need attention to the activity
 * log manager. Any error is reported through sendFizzConnectedEvent.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.models.room.FIZZRoomMemberImpl;
import com.syravel.sdk.core.models.room.IFIZZRoomMember;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZUserRoomStatusChangeSetManager extends FIZZObject implements IFIZZManager {
    /**
     * Sent as the batch size with every page request.
     */
    private static final int USER_ROOM_STATUS_PAGE_SIZE = 1000;
    private String LAST_FETCH_USER_ROOM_STATUS_MODIFIED_SINCE_KEY = "userRoomStatusChangeSetModifiedSince";

    /**
     * Buffer of room id to member status for the fetch in progress; a later page that repeats a
     * room id overwrites the earlier entry.
     */
    private HashMap<String, IFIZZRoomMember> mUserRoomStatusHash;

    /**
     * Stays null until the first fetch, and saveTimestamps dereferences it, so saveTimestamps must
     * only be called after fetchUserRoomStatusChangeSet.
     */
    private FIZZRoomUserStatusChangeSetPageHandler mChangeSetPageHandler = null;

    private long mUserRoomStatusFetchStartTime;
    private long mUserRoomStatusFetchEndTime;

    private FIZZUserRoomStatusChangeSetManager(int fizzId) {
        super(fizzId);
    }

    private int getPageSize() {
        return USER_ROOM_STATUS_PAGE_SIZE;
    }

    /**
     * init creates the buffer map, so instances must come from this factory; using the constructor
     * alone would leave the map null.
     */
    public static FIZZUserRoomStatusChangeSetManager create(int fizzId) {
        FIZZUserRoomStatusChangeSetManager newInstance = new FIZZUserRoomStatusChangeSetManager(fizzId);
        newInstance.init();
        return newInstance;
    }

    @Override
    protected void init() {
        super.init();
        mUserRoomStatusHash = new HashMap<>();
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void unregisterListeners() {

    }

    /**
     * reset, invalidate and shutdown all end in clear(), which only empties the buffer; the page
     * handler and the fetch times are kept.
     */
    @Override
    public void reset() {
        clear();
    }

    @Override
    public void clear() {
        mUserRoomStatusHash.clear();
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
     * Fetch User Room status Change Set
     */
    void fetchUserRoomStatusChangeSet() {
        // Empties the buffer so that entries left by an earlier, unfinished fetch do not get mixed
        // into this one.
        clear();
        mUserRoomStatusFetchStartTime = Calendar.getInstance().getTimeInMillis();
        // A fresh handler starts with an empty paging cursor, so the first request asks for the
        // first page; it also reloads the stored modifiedSince value.
        mChangeSetPageHandler = new FIZZRoomUserStatusChangeSetPageHandler();
        processFetchUserRoomStatusChangeSetRequest();
    }

    private void processFetchUserRoomStatusChangeSetRequest() {
        FIZZLog.dev("CONNECTION_FLOW: fetchRoomUserStatusChangeSet Batch Size: "+getPageSize() + " Modified Since: "+mChangeSetPageHandler.getModifiedSinceTimestamp() + " pagingLastUpdated: "+ mChangeSetPageHandler.getPagingLastUpdated() + " pagingLastRoomId: " + mChangeSetPageHandler.getPagingLastRoomId());

        // Every page request sends the same modifiedSince value loaded at the start, and only the
        // cursor pair changes between pages; the reply arrives asynchronously through the ack
        // listener.
        getFizzManager().getSocketManager().fetchUserRoomStatusChangeSet(mChangeSetPageHandler.getModifiedSinceTimestamp(), getPageSize(), mChangeSetPageHandler.getPagingLastUpdated(), mChangeSetPageHandler.getPagingLastRoomId(), new IFIZZSocketAckListener() {
            @Override
            public void onSocketAck(IFIZZRequest request, JSONObject json, IFIZZError error) {
                parseFetchUserRoomStatusChangeSetResponse(json, error);
            }
        });
    }

    private void parseFetchUserRoomStatusChangeSetResponse(JSONObject json, IFIZZError error) {
        try {
            FIZZLog.dev("CONNECTION_FLOW: parseFetchUserRoomStatusChangeSetResponse TIME: " + (double)(Calendar.getInstance().getTimeInMillis() - getFizzManager().startInitTime) / 1000.0);
            // A reply that carries neither JSON nor an error is treated as a parsing error, so the
            // later steps never see a null json.
            if (error == null && json == null) {
                error = FIZZErrorImpl.createParsingError(mInternalFizzId);
            }
            if (error == null) {
                error = FIZZUtil.validateResponse(mClassName, json, mInternalFizzId);
            }

            if (error == null) {
                // Each list element holds a roomId and a members array; only the first member
                // object is read, and an empty members array throws, which leads to the catch
                // block.
                JSONArray userRoomStatusList = FIZZUtil.parseKey(mClassName, json, "userRoomStatusList", JSONArray.class);
                String roomId;
                FIZZRoomMemberImpl fizzRoomUserStatus;
                for (int i = 0; i < userRoomStatusList.length(); i++) {
                    JSONObject object = userRoomStatusList.getJSONObject(i);
                    roomId = FIZZUtil.parseKey(mClassName, object, "roomId", String.class);
                    JSONArray members = FIZZUtil.parseKey(mClassName, object, "members", JSONArray.class);
                    fizzRoomUserStatus = FIZZRoomMemberImpl.create(members.getJSONObject(0), mInternalFizzId);
                    mUserRoomStatusHash.put(roomId, fizzRoomUserStatus);
                }

                // The cursor is updated only after this page's entries are stored, so the
                // completeness check below reflects the page just received.
                mChangeSetPageHandler.addChangeSet(json);

                // The fetch is complete when both cursor values come back empty. Otherwise the
                // cursor is sent back with the next request, and that request's ack re-enters this
                // method, so pages chain one after another.
                boolean hasChangeSetComplete = mChangeSetPageHandler.isCompleteChangeSetAvailable();
                if (!hasChangeSetComplete) {
                    processFetchUserRoomStatusChangeSetRequest();
                } else {
                    postFetchUserRoomStatusChangeSetProcess();
                }
            }
        } catch (Exception e) {
            // Any exception stops the paging and is turned into a parsing error; entries already
            // buffered stay in the map until the next clear.
            FIZZLog.e(e);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }

        // Only failures are reported here; the success path continues through the activity log
        // manager instead.
        if (error != null) {
            getFizzManager().sendFizzConnectedEvent(error);
        }
    }


    /**
     * For each buffered room, copies the server's role and status onto the locally known room and
     * collects the rooms that need follow-up.
     */
    private void postFetchUserRoomStatusChangeSetProcess() {
        HashMap<String, IFIZZRoomMember> incorrectStatusHash = new HashMap<>();
        FIZZDefines.FIZZRoomUserStatus oldStatus;
        for (Map.Entry<String, IFIZZRoomMember> entry : mUserRoomStatusHash.entrySet()) {
            String roomId = entry.getKey();
            IFIZZRoomMember fizzRoomUserStatus = entry.getValue();
            // A room id with no local room is always added to the collected set.
            FIZZRoomImpl existingRoom = (FIZZRoomImpl) getFizzManager().getRoom(roomId);
            if (existingRoom != null) {
                oldStatus = existingRoom.getUserStatus();
                existingRoom.setUserRole(fizzRoomUserStatus.getUserRole());
                existingRoom.setUserStatus(fizzRoomUserStatus.getUserStatus());

                // The room is collected when the server says Joined but the old local status was
                // something other than Joined or NotFound.
                if (fizzRoomUserStatus.getUserStatus() == FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined
                        && oldStatus != FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined
                        && oldStatus != FIZZDefines.FIZZRoomUserStatus.RoomStatusNotFound) {
                    incorrectStatusHash.put(roomId, fizzRoomUserStatus);
                }
            } else {
                incorrectStatusHash.put(roomId, fizzRoomUserStatus);
            }
        }

        // Sets the end time that printUserRoomStatusFetchTime uses.
        mUserRoomStatusFetchEndTime = Calendar.getInstance().getTimeInMillis();
        // The collected rooms live in their own map, so clearing the buffer here does not empty
        // what is handed off below.
        clear();

        getFizzManager().getActivityLogManager().syncUserRoomStatusChangeSetEnded(incorrectStatusHash);
    }

    void printUserRoomStatusFetchTime() {
        // Elapsed time is in seconds, for example a start at 1000 ms and an end at 3500 ms prints
        // 2.5.
        FIZZLog.dev("CONNECTION_FLOW: USER ROOM STATUS FETCH TIME: " + (double) (mUserRoomStatusFetchEndTime - mUserRoomStatusFetchStartTime) / 1000.0);
    }

    void saveTimestamps() {
        mChangeSetPageHandler.saveTimestamps();
    }

    /**
     * Holds the paging cursor and the modifiedSince values for a single fetch.
     */
    private class FIZZRoomUserStatusChangeSetPageHandler {

        private  String mPagingLastRoomId = "";
        /**
         * Starts empty and is replaced only by non-empty server values, so saving writes an empty
         * string when no page supplied one.
         */
        private String mNextModifiedSince = "";
        private String mLastModifiedSince = "";
        private String mPagingLastUpdated = "";

        FIZZRoomUserStatusChangeSetPageHandler() {
            loadModifiedSinceTimestamp();
        }

        void addChangeSet(JSONObject jsonObject) throws Exception {

            // Overwritten on every page; the server's values become the cursor for the next
            // request.
            mPagingLastUpdated = FIZZUtil.parseKey(mClassName, jsonObject, "pagingLastUpdated", String.class);
            mPagingLastRoomId = FIZZUtil.parseKey(mClassName, jsonObject, "pagingLastRoomId", String.class);
            String serverModifiedSinceKey = FIZZUtil.parseKey(mClassName, jsonObject, "modifiedSince", String.class);

            if (!FIZZUtil.isEmptyOrNull(serverModifiedSinceKey)) {
                mNextModifiedSince = serverModifiedSinceKey;
            }
        }

        private void saveTimestamps() {
            saveModifiedSinceTimestamp();
        }

        private void loadModifiedSinceTimestamp() {
            mLastModifiedSince = getFizzManager().getFizzPreferencesManager().getString(LAST_FETCH_USER_ROOM_STATUS_MODIFIED_SINCE_KEY, "");
        }

        private void saveModifiedSinceTimestamp() {
            // Persists the newest server modifiedSince value, and the next handler loads it as
            // mLastModifiedSince.
            getFizzManager().getFizzPreferencesManager().putString(LAST_FETCH_USER_ROOM_STATUS_MODIFIED_SINCE_KEY, mNextModifiedSince);
        }

        private String getModifiedSinceTimestamp() {
            return mLastModifiedSince;
        }

        private String getPagingLastUpdated() {
            return mPagingLastUpdated;
        }

        private String getPagingLastRoomId() {
            return mPagingLastRoomId;
        }

        private boolean isCompleteChangeSetAvailable() {
            // Both values must be empty or null; either one present means more pages remain.
            return FIZZUtil.isEmptyOrNull(mPagingLastUpdated) && FIZZUtil.isEmptyOrNull(mPagingLastRoomId);
        }
    }
}
