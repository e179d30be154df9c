/*
 * Queues per-room requests for pages of action history and sends them over the socket in batches
 * of at most five rooms, with only one batch in flight at a time. Results come back through two
 * paths: the socket ack reports failures only, and the "onFetchBatchedActionHistory" event
 * delivers the data. The event data is merged into each room's action list, the local database and
 * the history segments, and then the next batch is started. Requests are accepted only after
 * startProcessingRequests sets the active flag, and invalidate drops every queued and in-flight
 * request. A separate global path fetches default-type rooms, and once its event has been handled
 * it does not fetch again until shutdown clears the sync flag.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.actions.cachedaction.FIZZCachedAction;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.database.FIZZDBConstants;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZActionHistoryPageRequest;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.requests.fetchactionhistory.FIZZFetchActionHistoryRequestImpl;
import com.syravel.sdk.core.requests.fetchactionhistory.FIZZFetchActionHistoryResult;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.socket.FIZZSocketEventNotificationManager;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZFetchActionHistoryManager extends FIZZObject implements IFIZZManager, FIZZSocketEventNotificationManager.IFIZZSocketEventObserver {
    /**
     * Requests waiting to be sent, in send order; index 0 goes out first, so prioritized requests
     * are inserted at the head.
     */
    private           List<FIZZActionHistoryPageRequest>        mPendingRequestsList = null;
    /**
     * The same waiting requests keyed by room id, used to find a room's queued request when it has
     * to be moved to the front.
     */
    private           ConcurrentHashMap<String, FIZZActionHistoryPageRequest> mPendingRequestsHash = null;
    /**
     * Requests of the batch currently in flight, keyed by room id; while this is non-empty,
     * process sends nothing, and entries leave it as results or errors arrive.
     */
    private           ConcurrentHashMap<String, FIZZActionHistoryPageRequest> mActiveRequestsHash = null;
    /**
     * Set only by startProcessingRequests and cleared by invalidate; fetchHistoryPage refuses new
     * requests while it is false.
     */
    private           boolean                                   mIsActive            = false;
    /**
     * Set after a global history event has been handled; only shutdown clears it, so reset and
     * invalidate do not cause the global fetch to be sent again.
     */
    private           boolean                                   mGlobalHistorySynced          = false;
    private final int FETCH_ACTION_HISTORY_BATCH_SIZE              = 5;  //Batch size of fetch action history call
    private final int FETCH_ACTION_HISTORY_PAGE_SIZE               = 20; //Page size of fetch action history call


    /**
     * Used both as the per-room page size sent to the server and as the threshold for trimming
     * duplicates and purging the action list.
     */
    private int getPageSize() {

        return FETCH_ACTION_HISTORY_PAGE_SIZE;
    }
    private int getBatchSize() {

        return FETCH_ACTION_HISTORY_BATCH_SIZE;
    }


    /**
     * Private so instances come only from create, which runs init before the collections are used.
     */
    private FIZZFetchActionHistoryManager(int internalFizzId) {

        super(internalFizzId);
    }

    public static FIZZFetchActionHistoryManager create(int internalFizzId) {

        FIZZFetchActionHistoryManager object = new FIZZFetchActionHistoryManager(internalFizzId);
        // The collections stay null until init runs, so any call made before this point would
        // fail.
        object.init();

        return object;
    }

    /**
     * Replaces the queues with new thread-safe collections instead of clearing them, and leaves
     * the manager inactive until startProcessingRequests is called.
     */
    @Override
    protected void init() {

        super.init();

        mIsActive = false;
        mPendingRequestsList = new CopyOnWriteArrayList<>();
        mPendingRequestsHash = new ConcurrentHashMap<>();
        mActiveRequestsHash = new ConcurrentHashMap<>();

    }


    //IFIZZManager Methods start
    @Override
    public void clear() {
        // Empties the pending and active queues only; the active flag and the global-sync flag
        // keep their values.
        mPendingRequestsList.clear();
        mPendingRequestsHash.clear();
        mActiveRequestsHash.clear();
    }

    @Override
    public void registerListeners() {
        // Both events reach this object through onSocketEvent; unregisterListeners removes exactly
        // these two names.
        getFizzManager()
            .getEventNotificationManager()
            .addObserver("onFetchBatchedActionHistory", this);
        getFizzManager()
            .getEventNotificationManager()
            .addObserver("onFetchBatchedGlobalActionHistory", this);

    }

    @Override
    public void unregisterListeners() {
        getFizzManager()
            .getEventNotificationManager()
            .removeObserver("onFetchBatchedActionHistory", this);
        getFizzManager()
            .getEventNotificationManager()
            .removeObserver("onFetchBatchedGlobalActionHistory", this);
    }

    @Override
    public void reset() {
        // A reset is the same as invalidate, so queued work is dropped and processing stops.
        invalidate();
    }

    @Override
    public void invalidate() {

        clear();
        // After this, fetchHistoryPage returns false until startProcessingRequests runs again.
        mIsActive = false;
    }

    @Override
    public void shutdown() {
        reset();
        // Clearing this flag lets the next fetchBatchedGlobalActionHistory call send its request
        // again.
        mGlobalHistorySynced = false;
    }


    //IFIZZManager Methods end

    boolean fetchHistoryPage(final String roomId, String fromActionId, boolean fetchNew, boolean prioritize) {
        // Returns false when inactive or when the room is missing, of default type, not joined, or
        // deleted. Otherwise it returns true, whether a new request was queued or an already
        // pending one was only moved to the front.
        synchronized (this) {
            if (!mIsActive) return false;

            FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoom(roomId);
            if (room == null || room.getType() == FIZZDefines.FIZZRoomType.RoomTypeDefault || room
                .getUserStatus() != FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined || room.isDeleted())
                return false;

            // A room whose history is already Pending gets no second request; its queued request
            // is moved to the front instead.
            if (room.getHistoryState() != FIZZSDKEnums.FIZZRoomHistoryState.Pending) {
                // The state is set to Pending before queuing, so a repeated call for the same room
                // takes the else branch.
                room.setHistoryState(FIZZSDKEnums.FIZZRoomHistoryState.Pending);

                FIZZActionHistoryPageRequest request = FIZZActionHistoryPageRequest.create(roomId, fromActionId, fetchNew, mInternalFizzId);

                if (prioritize) mPendingRequestsList.add(0, request);
                else mPendingRequestsList.add(request);

                // One pending entry per room; the key is the room id.
                mPendingRequestsHash.put(roomId, request);

                // Sends a batch only if no batch is already in flight; otherwise the request waits
                // for the current batch to finish.
                process();
            } else {
                prioritizeRoomHistoryRequest(roomId);
            }

            return true;
        }
    }

    /**
     * Does nothing when the room has no pending entry, for example when its request has already
     * been moved into the active batch.
     */
    void prioritizeRoomHistoryRequest(String roomId) {
        synchronized (this) {
            FIZZActionHistoryPageRequest request = mPendingRequestsHash.get(roomId);
            if (request != null) {
                // The request is removed before it is re-added at the head, so the list never
                // holds it twice.
                mPendingRequestsList.remove(request);
                mPendingRequestsList.add(0,request);
            }
        }
    }

    void startProcessingRequests() {
        // The flag is set before process runs, so requests queued while the manager was inactive
        // are sent now.
        mIsActive = true;
        process();
    }

    private void process() {

        synchronized (this) {
            try {
                // Only one batch is in flight at a time; the next batch starts when a result or an
                // error handler calls process again.
                if (mActiveRequestsHash.size() > 0) return;

                List<FIZZActionHistoryPageRequest> actionHistoryRequests = new ArrayList<>();
                FIZZActionHistoryPageRequest request;

                // Takes requests from the head up to the batch size. For example, with 7 pending,
                // the first 5 are sent and 2 stay queued until this batch finishes.
                while (mPendingRequestsList.size() > 0) {
                    request = mPendingRequestsList.remove(0);
                    actionHistoryRequests.add(request);
                    // Once a request is taken into the batch, prioritizeRoomHistoryRequest can no
                    // longer find it.
                    mPendingRequestsHash.remove(request.getRoomId());

                    if (actionHistoryRequests.size() == getBatchSize()) break;
                }

                // Also called with an empty list, which only logs that the history fetch is
                // complete.
                processRequests(actionHistoryRequests);


            } catch (Exception e) {
                FIZZLog.e(e);
            }
        }
    }

    private void processRequests(List<FIZZActionHistoryPageRequest> actionHistoryRequests) {
        synchronized (this) {
            // Empty means nothing was pending; the log line shows the seconds since init started,
            // for example 2500 ms logged as 2.5.
            if (actionHistoryRequests.size() == 0) {
                // HISTORY FETCH COMPLETE
                FIZZLog.dev(
                    "CONNECTION_FLOW: HISTORY FETCH COMPLETE TIME: " +
                    (Calendar.getInstance().getTimeInMillis() - this
                        .getFizzManager().startInitTime) / 1000.00);
            } else {
                // The batch is marked active before it is sent, so process returns early until its
                // rooms are removed again.
                for (FIZZActionHistoryPageRequest request : actionHistoryRequests)
                    mActiveRequestsHash.put(request.getRoomId(), request);

                final FIZZFetchActionHistoryRequestImpl fetchActionHistoryRequest = FIZZFetchActionHistoryRequestImpl
                    .create(actionHistoryRequests,
                            getPageSize(), mInternalFizzId);

                // The ack listener handles only the failure path; successful history arrives
                // through the onFetchBatchedActionHistory event.
                getFizzManager().getSocketManager().fetchBatchedActionHistory(
                    fetchActionHistoryRequest,
                    new IFIZZSocketAckListener() {
                        @Override
                        public void onSocketAck(IFIZZRequest request, JSONObject jsonObject, IFIZZError error) {
                            parseFetchBatchedActionHistoryResult((FIZZFetchActionHistoryRequestImpl) request, jsonObject, error);
                        }
                    });
            }
        }
    }


    /**
     * Acts only on an error. Each room of the batch is marked Failure, its request goes back to
     * the tail of the pending queue, and process then sends the next batch.
     */
    private void parseFetchBatchedActionHistoryResult(final FIZZFetchActionHistoryRequestImpl request, JSONObject jsonObject, IFIZZError error) {
        try {
            // A transport error passed in takes precedence; otherwise the response body is checked
            // for an error.
            error = error == null ? FIZZUtil.validateResponse(mClassName, jsonObject, mInternalFizzId) : error;
            if (error != null) {
                //Set History State to Failure
                for (FIZZActionHistoryPageRequest fetchActionHistoryRequest : request.getActionHistoryRequests()) {
                    FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoom(fetchActionHistoryRequest.getRoomId());
                    if (room != null) room.setHistoryState(FIZZSDKEnums.FIZZRoomHistoryState.Failure);

                    // Passing false puts the removed active request back in the pending queue, so
                    // it is retried in a later batch.
                    removeHistoryRequest(fetchActionHistoryRequest.getRoomId(), false);
                }

                // Once every room of the failed batch has left the active hash, process can send
                // the next batch.
                process(); //Continue processing the queued requests
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    //Notification from Socket
    private void onFetchBatchedActionHistory(JSONObject jsonObject, IFIZZError error) {
        try {
            FIZZLog.dev("CONNECTION_FLOW: HISTORY onFetchBatchedActionHistory");
            // Same error precedence as the ack path; when there is an error the event is ignored
            // and no next batch is started here.
            error = error == null ? FIZZUtil.validateResponse(mClassName, jsonObject, mInternalFizzId) : error;
            if (error == null) {
                JSONArray actions = FIZZUtil.parseKey(mClassName, jsonObject, "actions", JSONArray.class);

                List<FIZZFetchActionHistoryResult> fetchActionHistoryResults = new ArrayList<>();

                // All room results are parsed before any is applied, so a parse failure stops the
                // event before any room changes.
                for (int index = 0; index < actions.length(); index++) {
                    fetchActionHistoryResults.add(FIZZFetchActionHistoryResult.create(
                        actions.getJSONObject(index), mInternalFizzId));
                }

                for (FIZZFetchActionHistoryResult fetchActionHistoryResult : fetchActionHistoryResults) {
                    processHistoryResult(fetchActionHistoryResult);
                }

                // Rooms are re-sorted once after all results are merged, then the next queued
                // batch is started.
                getFizzManager().getRoomManager().sortRooms();
                process();
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    //region private methods

    private void processHistoryResult(FIZZFetchActionHistoryResult fetchActionHistoryResult) {

        FIZZRoomImpl         room         = null;
        try {
            // If looking up the room throws, the exception is logged and this room's result is
            // skipped.
            room = (FIZZRoomImpl) getFizzManager().getRoomManager().getRoom(fetchActionHistoryResult
                                                                                .getRoomId());
        } catch (Exception e) {
            FIZZLog.e(e);
            return;
        }
        try {
            FIZZRoomManager      roomManager  = getFizzManager().getRoomManager();
            // The request is taken out of the active hash before the room check, so a deleted room
            // still frees its slot. A result with a false status puts the request back in the
            // queue.
            final FIZZActionHistoryPageRequest fetchActionHistoryRequest = removeHistoryRequest(fetchActionHistoryResult.getRoomId(), fetchActionHistoryResult.status());

            if (room == null) return;

            // A missing request means the room was not in the active batch, for example after
            // invalidate cleared it; this is treated as a failure as well.
            if (fetchActionHistoryResult.getError() != null || !fetchActionHistoryResult.status() || fetchActionHistoryRequest ==
                null) {
                room.setHistoryState(FIZZSDKEnums.FIZZRoomHistoryState.Failure);
                return;
            }


            // A null last-fetched id means the server has nothing older, so the room's segments
            // are removed and its history is marked complete.
            String lastFetched = fetchActionHistoryResult.getLastFetchedActionId();
            room.setLastFetchedActionId(lastFetched);

            if (lastFetched == null) {
                // ========================================
                //  Set Room Complete History Flag
                // ========================================
                getFizzManager().getHistorySegmentManager().removeAllSegments(room.getRoomId());
                room.setCompleteMessagesHistoryAvailable(true);
            }

            // Persist lastFetchedActionId in DB
            getFizzManager().getDBManager().updateFizzRoom(room);


            List<IFIZZAction> actionsToAddInRoom = fetchActionHistoryResult.getActions();

            // Mark the received actions as delivered
            roomManager.markActionStateDelivered(actionsToAddInRoom);

            // Drop the already fetched action when fetching new history returned less than a page
            boolean removeExtraDuplicateAction = fetchActionHistoryRequest.isFetchNew() && (
                actionsToAddInRoom.size() < getPageSize()
                )
                                                 && (lastFetched != null)
                                                 && (lastFetched.equals(
                fetchActionHistoryRequest.getLastFetchedActionId())
                                                     || fetchActionHistoryRequest
                                                         .getLastFetchedActionId() == null);

            // When the flag is set, the action whose id equals the request's starting id is
            // dropped. Example: fetchNew from "A" returns 12 actions (fewer than 20) with
            // last-fetched "A", so "A" is removed and segment handling is skipped.
            List<IFIZZAction> filteredAction           = new CopyOnWriteArrayList<>();
            List<String>      filteredActionStringList = new ArrayList<>();
            for (IFIZZAction action : actionsToAddInRoom) {
                // With the flag unset, every action is kept; the kept ids are collected for the
                // database visibility lookup.
                if (!removeExtraDuplicateAction || !action.getActionId().equals(fetchActionHistoryRequest.getLastFetchedActionId())) {
                    filteredAction.add(action);
                    filteredActionStringList.add(action.getActionId());
                }
            }
            actionsToAddInRoom = filteredAction;

            // Collect visibility status of the cached actions
            List<FIZZCachedAction> cachedActions = getFizzManager().getRoomManager().getCachedActionsList(room.getRoomId());
            // Maps cached action ids to their current visibility, so visibility already known to
            // the cache is kept.
            HashMap<String,Boolean> actionsVisibilityStatusInCache = new HashMap<>();
            for (FIZZCachedAction action : cachedActions) {
                actionsVisibilityStatusInCache.put(action.getAction().getActionId(),
                    ((FIZZActionImpl) action.getAction()).isVisible());
            }

            // Set Visibility of the Actions
            HashMap<String, Boolean> visibilityActionStateInDB = getFizzManager().getDBManager().getVisibilityStatusInDB
                (room.getRoomId(),FIZZDBConstants.FIZZDBActionRoomType.getDBActionRoomType(room.getType()),filteredActionStringList);
            // Visibility is taken from the database first, then the cache, then the preview list,
            // and is computed only as a last resort.
            HashMap<String, FIZZActionImpl> previewActionList = room.getPreviewActionHistory();
            for (IFIZZAction action : actionsToAddInRoom) {
                FIZZActionImpl actionImpl = (FIZZActionImpl) action;
                // Set visibility status from DB
                if (visibilityActionStateInDB.containsKey(action.getActionId())) {
                    actionImpl.setVisible(visibilityActionStateInDB.get(action.getActionId()));
                } else if (actionsVisibilityStatusInCache.containsKey(action.getActionId())) {
                    actionImpl.setVisible(actionsVisibilityStatusInCache.get(action.getActionId()));
                } else if (previewActionList.containsKey(action.getActionId())) {
                    actionImpl.setVisible(true); // A preview action is always visible
                } else {
                    actionImpl.setVisible(getFizzManager().getRoomManager().isVisibleAction(actionImpl));
                }
            }

            // Add actions in room and cache list with visibility status
            List<IFIZZAction> uniqueActions = roomManager.addActionsInRoom(actionsToAddInRoom, room, false, true, false);

            // Segments are updated only when the duplicate-trim case does not apply.
            boolean      segmentStateDirty               = false;
            if (!removeExtraDuplicateAction) {
                // Add actions in history segments
                FIZZSDKEnums.FIZZSegmentState segmentState = getFizzManager().getHistorySegmentManager().manageHistory(room, uniqueActions, lastFetched);
                // A new segment or dirty history makes the loaded list stale, so it is purged once
                // unless it already is.
                segmentStateDirty = segmentState == FIZZSDKEnums.FIZZSegmentState.New || room.isHistoryDirty();
                if (segmentStateDirty && !room.isActionsPurged()) {
                    // Clear action list and mark purged
                    room.purgeActions();
                    room.getActionList();
                }
            }

            // The state is set to Complete before the cached actions are re-added and listeners
            // are notified.
            room.setHistoryState(FIZZSDKEnums.FIZZRoomHistoryState.Complete);

            getFizzManager().getRoomManager().addCachedActionsInRoom(room);

            // Set preview action if inadvertently set null
            for (IFIZZAction action : uniqueActions) {
                FIZZActionImpl previewAction = (FIZZActionImpl) action;
                // Only the action whose id is the room's latest preview id and which is visible
                // becomes the preview; the first match ends the loop.
                if (!room.isLatestPreviewActionId(previewAction.getActionId())) continue;
                if (!previewAction.isVisible()) continue;

                if (room.getType() != FIZZDefines.FIZZRoomType.RoomTypeDefault) {
                    room.setPreviewAction(previewAction);
                    getFizzManager().getDBManager().saveAction(previewAction, FIZZDBConstants.FIZZDBActionRoomType.RoomTypePreview);
                    break;
                }
            }

            // The unread count is recomputed after the new actions and the preview are in place.
            room.updateUnReadMessageCount();

            // Keep only a page of actions if more than [pagesize] are available in active actionList
            if (fetchActionHistoryRequest.isFetchNew() && room.getActionList().size() > getPageSize())  {
                // Example: a fetchNew result leaves 35 actions loaded, which is more than 20, so
                // the list is purged.
                room.purgeActions();
                room.getActionList();
            }

            // Save in DB
            getFizzManager().getDBManager().saveFizzRoom(room);

            // Listeners are notified last, after the room has been saved to the database.
            roomManager.fireOnRoomHistoryUpdate(room);

        } catch (Exception e) {
            // Any failure while merging marks the room as Failure; the inner catch covers a
            // failure while setting that state.
            try {
                FIZZLog.e(e);
                room.setHistoryState(FIZZSDKEnums.FIZZRoomHistoryState.Failure);
            } catch (Exception e1) {
                FIZZLog.e(e1);
            }
        }
    }

    /**
     * Returns the removed active request, or null if none was active. On failure the request is
     * appended to the tail of the pending list and hash; on success it is only dropped.
     */
    private FIZZActionHistoryPageRequest removeHistoryRequest(String roomId, boolean success) {

        synchronized (this) {
            FIZZActionHistoryPageRequest fetchActionHistoryRequest = mActiveRequestsHash.remove(roomId);

            //Add this fetch action history request back in the queue
            if (!success) {
                if (fetchActionHistoryRequest != null) {
                    mPendingRequestsList.add(fetchActionHistoryRequest);
                    mPendingRequestsHash.put(fetchActionHistoryRequest.getRoomId(), fetchActionHistoryRequest);
                }
            }
            return fetchActionHistoryRequest;
        }
    }

    //endregion private methods

    boolean fetchRoomHistory(final String roomId) {

        // The result is true when history was served from the database, when a server fetch was
        // queued, or when the client is offline and no fetch was attempted.
        boolean success = false;

        final FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager()
            .getRoom(roomId);


        if (room != null && room.getType() != FIZZDefines.FIZZRoomType.RoomTypeDefault) {
            room.getActionList(); // load action history
            // Reads one page from the database, ending at the room's last action id.
            List<IFIZZAction> actionList = loadActionHistoryPageFromDB(roomId,
                                                                       room.getType(),
                                                                       room.getLastActionID(), getPageSize());


            // A short page for a joined room whose history is incomplete goes to the server.
            // Example: the database returns 8 of 20 actions, so those 8 are shown and a fetch is
            // queued.
            if (actionList.size() != getPageSize() && !room.isCompleteMsgHistoryAvailable() &&
                room.getUserStatus() == FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined) {
                // DB returned less than a page, so fetch action history from the server

                if (actionList.size() > 0) //Inform room list to update this room
                {
                    getFizzManager().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getFizzManager().getRoomManager().fireOnRoomHistoryUpdate(room);
                        }
                    });
                }

                // Complete messageHistory is not fetched completely
                if (!room.isCompleteMsgHistoryAvailable()) {

                    // Starts from the newest segment end and falls back to the room's last action
                    // id when there is no segment.
                    String latestSegmentEnd = getFizzManager().getHistorySegmentManager().getLatestSegmentEndId(roomId);
                    if (latestSegmentEnd == null)
                        latestSegmentEnd = room.getLastActionID();

                    String lastFetched = room.getLastFetchedActionId();

                    // Uses the string ordering of the ids; for example, a segment end "m" and
                    // last-fetched "f" make the fetch start from "f".
                    if (lastFetched != null &&
                        (latestSegmentEnd != null && lastFetched.compareTo(latestSegmentEnd) < 0)) {
                        latestSegmentEnd = lastFetched;
                    }

                    if (latestSegmentEnd == null && lastFetched != null) {
                        latestSegmentEnd = lastFetched;
                    }

                    // Fetches older history (fetchNew false) at the front of the queue; when
                    // disconnected, nothing is queued but the result is still true.
                    if (getFizzManager().isConnected())
                        success = fetchHistoryPage(roomId, latestSegmentEnd, false, true);
                    else {
                        success = true;
                    }
                }

            } else if (actionList.size() > 0) {
                // A full page, or complete history, is served from the database only; the result
                // is false when nothing was loaded.
                getFizzManager().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        getFizzManager().getRoomManager().fireOnRoomHistoryUpdate(room);
                    }
                });

                success = true;
            }

        }

        return success;
    }

    /**
     * Loads a page bounded by the latest segment end, adds it to the room as loaded from the
     * database, and records the last row's id.
     */
    public List<IFIZZAction> loadActionHistoryPageFromDB(String roomId,
                                                        FIZZDefines.FIZZRoomType roomType,
                                                        String lastActionID,
                                                        int pageSize) {

        FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoom(roomId);
        List<IFIZZAction> array = new ArrayList<>();

        if (room != null) {
            // A purged room has no loaded list to continue from, so loading starts again from the
            // newest end.
            if (room.isActionsPurged())
                lastActionID = null;

            String segmentEndId = getFizzManager().getHistorySegmentManager().getLatestSegmentEndId(roomId);

            array = getFizzManager().getDBManager().loadActionHistoryPageFromDB(roomId, FIZZDBConstants.FIZZDBActionRoomType.getDBActionRoomType(roomType), segmentEndId,
                                                                 lastActionID, pageSize);
            getFizzManager().getRoomManager().addActionsInRoom(array, room, true, true,false);
            if (array.size() > 0) {
                // The last element of the returned page is recorded as the last action loaded from
                // the database.
                IFIZZAction action = array.get(array.size() - 1);
                if (action != null) {
                    room.setLastDBLoadedActionId(action.getActionId());
                }
            }
        }

        return array;
    }

    public void manageSegmentsForLiveActions(List<IFIZZAction> actions) {
        if (actions.size() == 0)
            return;

        // All actions are taken to belong to the room of the first action.
        IFIZZAction action = actions.get(0);

        FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoom(
            action.getRoomId());

        if (room.getType() == FIZZDefines.FIZZRoomType.RoomTypeDefault)
            return;

        // The oldest incoming id is passed as the boundary for segment management.
        String oldestActionId = FIZZHistorySegmentManager.getOldestActionId(actions);
        FIZZSDKEnums.FIZZSegmentState segmentState = getFizzManager().getHistorySegmentManager().manageHistory(room, actions, oldestActionId);
        // The list is purged only for a new segment while history is clean; dirty history instead
        // triggers a prioritized server fetch below.
        boolean isNewSegment = segmentState == FIZZSDKEnums.FIZZSegmentState.New && !room.isHistoryDirty();

        // Clear the loaded action list and mark it purged
        if (isNewSegment && !room.isActionsPurged()) {
            room.purgeActions();
            room.getActionList();
        }

        if (room.isHistoryDirty()) {
            // The fetch starts from the end of the latest segment and goes to the front of the
            // queue.
            String segmentEndId = getFizzManager().getHistorySegmentManager().getLatestSegmentEndId(room.getRoomId());
            getFizzManager().getFetchActionHistoryManager().
                fetchHistoryPage(room.getRoomId(), segmentEndId, false, true);
        }

    }

    @Override
    public void onSocketEvent(String event, JSONObject jsonObject, IFIZZError error) {
        // Only the two registered event names are handled; any other event is ignored.
        switch (event) {
            case "onFetchBatchedActionHistory":
                onFetchBatchedActionHistory(jsonObject, error);
                break;
            case "onFetchBatchedGlobalActionHistory":
                onFetchBatchedGlobalActionHistory(jsonObject, error);
                break;
        }
    }

    //region GlobalHistory -------------------------------------------------------------------------

        void fetchBatchedGlobalActionHistory()
    {
        // Sent only until a global history event has been handled; the request covers every
        // default-type room.
        if (!mGlobalHistorySynced) {
            FIZZLog.dev("CONNECTION_FLOW: HISTORY fetchBatchedGlobalActionHistory");

            getFizzManager().getSocketManager().fetchBatchedGlobalActionHistory(getFizzManager()
                                                                                    .getRooms(
                                                                                        FIZZDefines.FIZZRoomType.RoomTypeDefault),
                                                                                new IFIZZSocketAckListener() {
                                                                                    @Override
                                                                                    public void onSocketAck(
                                                                                        IFIZZRequest request,
                                                                                        JSONObject jsonObject,
                                                                                        IFIZZError error) {
                                                                                        // The ack only logs success or failure; the data
                                                                                        // arrives in onFetchBatchedGlobalActionHistory.
                                                                                        parseFetchBatchedGlobalActionHistoryResult(
                                                                                            (FIZZFetchActionHistoryRequestImpl) request,
                                                                                            jsonObject, error);
                                                                                    }
                                                                                }
            );
        }

    }

    public void parseFetchBatchedGlobalActionHistoryResult(FIZZFetchActionHistoryRequestImpl request,
                                                           JSONObject jsonObject,
                                                           IFIZZError error) {
        try {
            // Same error precedence as the room path, but here the result only selects which line
            // is logged.
            error = error == null ? FIZZUtil.validateResponse(mClassName, jsonObject, mInternalFizzId) : error;
            if (error != null) {
                FIZZLog.dev("CONNECTION_FLOW: HISTORY parseFetchBatchedGlobalActionHistoryResult Failure");
            } else {
                FIZZLog.dev("CONNECTION_FLOW: HISTORY parseFetchBatchedGlobalActionHistoryResult Success");
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    //Notification from Socket
    public void onFetchBatchedGlobalActionHistory(JSONObject jsonObject, IFIZZError error) {
        try {
            FIZZLog.dev("CONNECTION_FLOW: HISTORY onFetchBatchedGlobalActionHistory");
            // A response error leaves the sync flag unset, so the next
            // fetchBatchedGlobalActionHistory call sends the request again.
            error = error == null ? FIZZUtil.validateResponse(mClassName, jsonObject, mInternalFizzId) : error;
            if (error == null) {
                JSONArray actions = FIZZUtil.parseKey(mClassName, jsonObject, "actions", JSONArray.class);

                List<FIZZFetchActionHistoryResult> fetchActionHistoryResultList = new ArrayList<>();

                for (int i = 0; i < actions.length(); i++) {
                    fetchActionHistoryResultList.add(FIZZFetchActionHistoryResult.create(
                        actions.getJSONObject(i), mInternalFizzId));
                }

                for (FIZZFetchActionHistoryResult fetchActionHistoryResult : fetchActionHistoryResultList) {
                    FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoomManager().
                        getRoom(fetchActionHistoryResult.getRoomId());
                    FIZZRoomManager roomManager = getFizzManager().getRoomManager();

                    // Results for unknown rooms are skipped.
                    if (room == null)
                        continue;

                    // Failed room results are skipped without any change to that room's history
                    // state.
                    if (fetchActionHistoryResult.getError() == null &&
                        fetchActionHistoryResult.status()) {
                        List<IFIZZAction> fizzActions = fetchActionHistoryResult.getActions();

                        for (IFIZZAction action : fizzActions) {
                            FIZZActionImpl fizzAction = (FIZZActionImpl) action;
                            // Visibility is computed directly, without the database, cache or
                            // preview lookups of the per-room path.
                            fizzAction.setVisible(getFizzManager().getRoomManager().isVisibleAction(fizzAction));
                        }

                        roomManager.markActionStateDelivered(fizzActions);
                        roomManager.addActionsInRoom(fizzActions, room, false,
                                                                               true,false);
                        room.setHistoryState(FIZZSDKEnums.FIZZRoomHistoryState.Complete);
                        getFizzManager().getRoomManager().addCachedActionsInRoom(room);
                        roomManager.fireOnRoomHistoryUpdate(room);
                    }
                }

                // Set once the event has been processed, even if some room results failed, so the
                // global fetch is not sent again until shutdown.
                mGlobalHistorySynced = true;
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }
    //endregion GlobalHistory ----------------------------------------------------------------------
}
