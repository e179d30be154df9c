/*
 * Keeps room preview actions current after new actions arrive. markRoomIdsHistoryAsDirty flags
 * qualifying rooms, saves that flag to the DB and then starts a fetch. The fetch puts action ids
 * into a pending list, and process() sends them over the socket in batches of up to 500. Each
 * response sets and saves preview actions, removes the ids it names, and calls process() again.
 * When no ids remain, the elapsed time is logged and the activity log manager is told the sync has
 * ended; the pending list and both timestamps are shared across these asynchronous callbacks.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.actions.FIZZActionParser;
import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.database.FIZZDBConstants;
import com.syravel.sdk.core.database.IFIZZDBExecuteQueryListener;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZActionUpdateActivityManager extends FIZZObject implements IFIZZManager {

    /**
     * Ids still waiting for content. fetchPreviewActionForActionIds fills it,
     * parsePreviewActionResponse drains it, and clear() empties it.
     */
    private List<String> mPendingPreviewActionIdsList;
    /**
     * Most ids sent in one socket request; for example, 1,200 pending ids go out as requests of
     * 500, 500 and then 200.
     */
    private final int FETCH_PREVIEW_ACTION_BATCH_SIZE = 500; /* Preview Action fetch batch size */

    /**
     * Wall-clock milliseconds taken when a fetch starts and when the pending list runs empty;
     * printPreviewActionFetchTime reports their difference in seconds.
     */
    private long mRoomPreviewActionStartTime;
    private long mRoomPreviewActionEndTime;

    /********************************************************************************
     * Private Constructor
     *********************************************************************************/
    private FIZZActionUpdateActivityManager(int internalFizzId) {
        super(internalFizzId);
    }

    /********************************************************************************
     * Create instance
     *********************************************************************************/
    public static FIZZActionUpdateActivityManager create(int internalFizzId) {
        // init() has to run before the manager is used, because it creates the pending list that
        // clear() and the fetch methods dereference.
        FIZZActionUpdateActivityManager activityManager = new FIZZActionUpdateActivityManager(internalFizzId);
        activityManager.init();
        return activityManager;
    }

    /********************************************************************************
     * Init
     *********************************************************************************/
    @Override
    protected void init() {
        super.init();

        mPendingPreviewActionIdsList = new ArrayList<>();
    }

    /********************************************************************************
     * Lifecycle callbacks
     *********************************************************************************/
    @Override
    public void registerListeners() {

    }

    @Override
    public void unregisterListeners() {

    }

    @Override
    public void reset() {
        // reset, invalidate and shutdown all end in clear(), so every lifecycle teardown simply
        // drops the pending ids.
        clear();
    }

    @Override
    public void clear() {
        mPendingPreviewActionIdsList.clear();
    }

    @Override
    public void invalidate() {
        reset();
    }

    @Override
    public void shutdown() {
        invalidate();
    }

    /********************************************************************************
     * Sync latest updates
     *********************************************************************************/
    void markRoomIdsHistoryAsDirty(final Map<String,String> newActionsHash){

        FIZZRoomManager roomManager = getFizzManager().getRoomManager();
        List<String> excludeList = new ArrayList<>();
        List<String> roomIdsList = new ArrayList<>(newActionsHash.keySet());

        // A room is flagged only when the new id is its latest preview action and the DB copy of
        // that action is not hidden. For example, with rooms A (matching id), B (older id) and C
        // (not found), A is flagged, B is excluded, and C is neither flagged nor excluded, so A
        // and C reach the DB call.
        for(String roomId:roomIdsList){
            FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoom(roomId);
            if(room!=null) {
                String actionId = newActionsHash.get(roomId);
                if(room.isLatestPreviewActionId(actionId) && !isLatestActionHiddenInDB(actionId,room)) {
                    // Mark room history as dirty
                    room.setHistoryDirty(true);
                } else {
                    excludeList.add(roomId);
                }
            }
        }

        // After this, roomIdsList holds only ids that were not excluded, which are the ids written
        // as dirty in the DB.
        roomIdsList.removeAll(excludeList);

        // Mark the rooms as history dirty in DB also
        getFizzManager().getDBManager().markRoomIdsHistoryAsDirty(roomIdsList, new IFIZZDBExecuteQueryListener() {
            @Override
            public void onResult(long rowId) {
                // The fetch starts only once the DB write reports back, and it receives the whole
                // map rather than the filtered list, so fetchPreviewAction runs its own room
                // checks.
                fetchPreviewAction(newActionsHash);
            }
        });
    }

    /********************************************************************************
     * Ask SDK to fetch preview action build the request
     *********************************************************************************/
    private void fetchPreviewAction(Map<String,String> newActionsHash){

        // Clear the data structure
        clear();

        // Logs the seconds elapsed since the SDK began initializing.
        FIZZLog.dev("CONNECTION_FLOW: fetchPreviewActions Batch Size: " + FETCH_PREVIEW_ACTION_BATCH_SIZE + " TIME: " + ((double) (Calendar.getInstance().getTimeInMillis() - getFizzManager().startInitTime) / 1000));

        mRoomPreviewActionStartTime = Calendar.getInstance().getTimeInMillis();

        List<String> previewActionsList = new ArrayList<>();

        FIZZRoomManager roomManager = getFizzManager().getRoomManager();

        for(String roomId : newActionsHash.keySet()){
            String actionId = newActionsHash.get(roomId);
            FIZZRoomImpl room = (FIZZRoomImpl) roomManager.getRoom(roomId);
            // Rooms that are missing or deleted get no preview fetch.
            if(room == null || room.isDeleted()) { continue; }
            // The hidden-in-DB check is not applied here; it runs when the response is parsed.
            if(room.isLatestPreviewActionId(actionId)){
                previewActionsList.add(actionId);
            }
        }

        fetchPreviewActionForActionIds(previewActionsList);
    }

    private void fetchPreviewActionForActionIds(List<String> actionIdsList) {

        // Add on data structure
        mPendingPreviewActionIdsList.addAll(actionIdsList);

        process();
    }

    private void process(){
        List<String> batchList = new ArrayList<>();
        // Copies up to 500 ids from the front without removing them. An id leaves the list only
        // when a response names it, so the next call picks up the ids that follow.
        for(int i=0; i<mPendingPreviewActionIdsList.size(); i++) {
            batchList.add(mPendingPreviewActionIdsList.get(i));
            if(batchList.size() == FETCH_PREVIEW_ACTION_BATCH_SIZE) {
                break;
            }
        }

        // An empty batch means nothing is pending, and processRequests treats that as completion.
        processRequests(batchList);
    }

    //Called once all pending preview actions have been fetched
    private void postPreviewActionFetch() {

        // Empties the pending list before the activity log manager is notified.
        clear();

        // SDK, Preview action complete
        getFizzManager().getActivityLogManager().syncRoomNewActionsProcessEnded();
    }

    void printPreviewActionFetchTime() {

        // DEBUG_TIME: process completion time
        FIZZLog.dev("CONNECTION_FLOW: PREVIEW ACTION COMPLETE TIME: " + ((double) (mRoomPreviewActionEndTime - mRoomPreviewActionStartTime) / 1000));
    }

    private void processRequests(final List<String> actionIdsList){

        // Process completed
        if(actionIdsList.size() == 0) {
            // Records the end time before the duration is printed.
            mRoomPreviewActionEndTime = Calendar.getInstance().getTimeInMillis();
            printPreviewActionFetchTime();
            postPreviewActionFetch();
            return;
        }


        // The request is asynchronous; the next batch is chosen only after this acknowledgement
        // has been parsed.
        getFizzManager().getSocketManager().fetchActionContent(actionIdsList, new IFIZZSocketAckListener() {
            @Override
            public void onSocketAck(final IFIZZRequest request, JSONObject jsonObject, IFIZZError error) {
                parsePreviewActionResponse(jsonObject, error);
            }
        });
    }

    private void parsePreviewActionResponse(JSONObject jsonObject, IFIZZError error){
        try {

            FIZZLog.dev("CONNECTION_FLOW: parsePreviewActionResponse TIME: " + ((double) (Calendar.getInstance().getTimeInMillis() - getFizzManager().startInitTime) / 1000));

            // A missing body with no error is reported as a parsing error.
            if(error == null && jsonObject == null) {
                error = FIZZErrorImpl.createParsingError(mInternalFizzId);
            }

            if(error == null) {
                // validateResponse returns an error for a bad response, and a null result keeps
                // the success path.
                error = FIZZUtil.validateResponse(mClassName, jsonObject, mInternalFizzId);
            }

            // An error response is reported and the pending list is emptied, so process() below
            // ends the sync.
            if(error != null) {
                getFizzManager().sendFizzConnectedEvent(error);
                mPendingPreviewActionIdsList.clear();
            } else {

                // Each entry carries an id, a status flag and, when status is true, the action
                // content.
                JSONArray jsonArray = FIZZUtil.parseKey(this.mClassName, jsonObject, "actions", JSONArray.class);

                // Process each action id
                int length = jsonArray.length();
                FIZZRoomManager roomManager = getFizzManager().getRoomManager();
                for(int index = 0; index < length; index++) {

                    JSONObject actionJsonObject = jsonArray.getJSONObject(index);
                    String actionId = FIZZUtil.parseKey(this.mClassName, actionJsonObject, "id", String.class);
                    // An entry with a false status is not parsed, but its id is still removed
                    // below, so it is not requested again.
                    boolean status = FIZZUtil.parseKey(this.mClassName, actionJsonObject, "status", boolean.class);
                    if(status) {
                        JSONObject contentJsonObject = FIZZUtil.parseKey(this.mClassName, actionJsonObject, "content", JSONObject.class);
                        List<IFIZZAction> actions = FIZZActionParser.create(contentJsonObject, this.mInternalFizzId);
                        for(IFIZZAction action : actions) {
                            FIZZActionImpl actionImpl = (FIZZActionImpl) action;
                            // Visibility is decided by the room manager; invisible actions are
                            // neither set as previews nor saved.
                            actionImpl.setVisible(getFizzManager().getRoomManager().isVisibleAction(action));
                            if(actionImpl.isVisible()) {
                                FIZZRoomImpl room = (FIZZRoomImpl) roomManager.getRoom(action.getRoomId());
                                // Unknown rooms and rooms of the default type are skipped for
                                // previews.
                                if(room == null || room.getType() == FIZZDefines.FIZZRoomType.RoomTypeDefault) { continue; }
                                // The same latest-id and not-hidden test as
                                // markRoomIdsHistoryAsDirty is applied again, this time when the
                                // response is handled.
                                if(room.isLatestPreviewActionId(action.getActionId()) && !isLatestActionHiddenInDB(action.getActionId(),room)){
                                    room.setPreviewAction(action);
                                    // Save the action to the db
                                    getFizzManager().getDBManager().saveAction(action, FIZZDBConstants.FIZZDBActionRoomType.RoomTypePreview);
                                }
                            }
                        }
                    }
                    // Remove it from pending preview actions list once it is processed
                    mPendingPreviewActionIdsList.remove(actionId);
                }
            }

        }
        catch(Exception exception) {
            // On an exception, a parsing error is sent with the connected event and the method
            // returns without calling process(), so no further batch is requested from this path.
            FIZZLog.e(exception);
            getFizzManager().sendFizzConnectedEvent(FIZZErrorImpl.createParsingError(this.mInternalFizzId));
            return;
        }

        //Call Process
        process();
    }

    private boolean isLatestActionHiddenInDB(String actionId, IFIZZRoom room){
        FIZZActionImpl previousTrackingAction = getFizzManager().getRoomManager().getLatestActionFromDB(room);
        // True only when the DB's latest action for the room has this same id and is marked not
        // visible; a room with no stored action gives false.
        return previousTrackingAction != null && previousTrackingAction.getActionId().equals(actionId) && !previousTrackingAction.isVisible();
    }

}
