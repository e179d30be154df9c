package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZPendingJoinRoomRequestInfoImpl;
import com.syravel.sdk.core.models.room.IFIZZPendingJoinRoomRequestInfo;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.requests.updatependingjoinroomrequest.FIZZUpdatePendingJoinRoomRequestImpl;
import com.syravel.sdk.core.requests.updatependingjoinroomrequest.IFIZZUpdatePendingJoinRoomRequest;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.sdkinterface.FIZZErrorAck;
import com.syravel.sdk.core.socket.FIZZSocketEventNotificationManager;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZRequestManager extends FIZZObject implements IFIZZManager, FIZZSocketEventNotificationManager.IFIZZSocketEventObserver
{
    /**
     * This hash map stores all the pending requests of user who has sent a request to join room.
     * A room as a key hold a sub hash map of UserId as a key and FIZZPendingJoinRequestInfo as a value
     */
    private HashMap<String, HashMap<String, IFIZZPendingJoinRoomRequestInfo>> mJoinRoomRequestInfoList;

    //3. FIZZErrorAck object used for updating the status of FetchJoinRoomRequestChangeSet
    private FIZZErrorAck mPendingJoinRoomRequestChangeSetCompletionAck;

    //4. Handles the pagination of the join room request change set
    private FIZZJoinRoomRequestChangeSetPageHandler mChangeSetPageHandler;
    //5. List of pending join room request stored in session for fetch Join Room requests change set
    private List<FIZZPendingJoinRoomRequestInfoImpl> mJoinRoomRequestsChangeSet;
    /**
     * Constructor
     * @param fizzId is the unique identifier for Fizz instance
     */
    private FIZZRequestManager(int fizzId)
    {
        super(fizzId);
    }
    /**
     * Static factory method.
     *
     * @param fizzId is the unique identifier for Fizz instance
     * @return the fizz request manager
     */
    public static FIZZRequestManager create(int fizzId)
    {
        // init must run after construction to allocate the request map; the private constructor
        // forces callers through this method.
        FIZZRequestManager roomManager = new FIZZRequestManager(fizzId);
        roomManager.init();
        return roomManager;
    }

    /**
     * Constructor helper for other common intialisation. Called only internally
     */
    @Override
    protected void init()
    {
        super.init();
        mJoinRoomRequestInfoList = new HashMap<>();
    }

    /**
     * Registers for join room request events from the socket. See implementation onSocketEvent().
     */
    @Override
    public void registerListeners()
    {
        // These event names must match the cases in onSocketEvent, or the events are silently
        // ignored.
        getFizzManager().getEventNotificationManager().addObserver("onJoinRoomRequest", this);
        getFizzManager().getEventNotificationManager().addObserver("onJoinRoomRequestChangeSet", this);
    }

    /**
     * Unregisters the socket event listeners
     */
    @Override
    public void unregisterListeners()
    {
        getFizzManager().getEventNotificationManager().removeObserver("onJoinRoomRequest", this);
        getFizzManager().getEventNotificationManager().removeObserver("onJoinRoomRequestChangeSet", this);
    }

    /**
     * Resets request manager
     */
    @Override
    public void reset()
    {
        this.clear();
    }

    /**
     * Clears out all internal state of request manager
     */
    @Override
    public void clear()
    {
        // Only the in-memory map is emptied; stored DB rows and the saved fetch timestamp are left
        // as they are.
        mJoinRoomRequestInfoList.clear();
    }

    /**
     * Nothing to invalidate for this manager.
     */
    @Override
    public void invalidate()
    {

    }

    /**
     * Safely shutdown the manager calling all cleanup methods.
     */
    @Override
    public void shutdown()
    {
        // Clean up resources.
        reset();
    }

    /**
     * Gets a list of all pending join room requests.
     *
     * @return List<IFIZZPendingJoinRoomRequestInfo> pending jon room request.
     */
    ArrayList<IFIZZPendingJoinRoomRequestInfo> getPendingJoinRoomRequestInfoList()
    {
        // A new list is returned, so callers cannot change the map through it. Order follows the
        // HashMaps and is unspecified.
        ArrayList<IFIZZPendingJoinRoomRequestInfo> joinRoomRequests = new ArrayList<>();

        for( HashMap<String, IFIZZPendingJoinRoomRequestInfo> roomRequests :  mJoinRoomRequestInfoList.values() )
        {
            joinRoomRequests.addAll(roomRequests.values());
        }

        return joinRoomRequests;
    }

    /**
     * Gets pending join room requests for the specified room.
     *
     * @param roomId is internal room identifier
     * @return List<IFIZZPendingJoinRoomRequestInfo> pending join room request.
     */
    ArrayList<IFIZZPendingJoinRoomRequestInfo> getPendingJoinRoomRequestInfoList(String roomId)
    {

        ArrayList<IFIZZPendingJoinRoomRequestInfo> joinRoomRequests = new ArrayList<>();

        HashMap<String, IFIZZPendingJoinRoomRequestInfo> roomRequests = mJoinRoomRequestInfoList.get(roomId);
        if (roomRequests!=null)
        {
            joinRoomRequests.addAll(roomRequests.values());
        }

        return joinRoomRequests;

    }

    /**
     * Add join request
     *
     * @param pendingJoinRoomRequestInfo
     */
    private IFIZZPendingJoinRoomRequestInfo addJoinRoomRequest(FIZZPendingJoinRoomRequestInfoImpl pendingJoinRoomRequestInfo,
                                                               boolean updateDb)
    {
        String roomId = pendingJoinRoomRequestInfo.getRoomId();
        String userIdToAccept = pendingJoinRoomRequestInfo.getUserId();



        HashMap<String, IFIZZPendingJoinRoomRequestInfo> roomRequest = mJoinRoomRequestInfoList.get(roomId);

        if( roomRequest == null )
        {
            roomRequest = new HashMap<>();
            mJoinRoomRequestInfoList.put(roomId, roomRequest);
        }

        // Keyed by user within a room, so a second request from the same user updates the stored
        // instance instead of adding a duplicate.
        IFIZZPendingJoinRoomRequestInfo existingPendingJoinRoomRequestInfo = roomRequest.get(userIdToAccept);

        if( existingPendingJoinRoomRequestInfo == null )
        {
            roomRequest.put(userIdToAccept, pendingJoinRoomRequestInfo);
            // updateDb is false only when loading from the DB, which avoids writing back rows that
            // were just read.
            if( updateDb )
            {
                getFizzManager().getDBManager().saveRequest(pendingJoinRoomRequestInfo);
            }
        }
        else
        {
            ((FIZZPendingJoinRoomRequestInfoImpl)existingPendingJoinRoomRequestInfo).updateWithModel(pendingJoinRoomRequestInfo);
            if( updateDb )
            {
                getFizzManager().getDBManager().updateRequest((FIZZPendingJoinRoomRequestInfoImpl) existingPendingJoinRoomRequestInfo);
            }
            // Callers get back the instance held in the map, so later status changes reach the
            // object that listeners have already seen.
            pendingJoinRoomRequestInfo = (FIZZPendingJoinRoomRequestInfoImpl) existingPendingJoinRoomRequestInfo;

        }
        return pendingJoinRoomRequestInfo;
    }

    /**
     * Remove join room request
     *
     * @param pendingJoinRoomRequestInfo PendingJoinRoomRequestInfo
     */
    private void removeJoinRoomRequest(FIZZPendingJoinRoomRequestInfoImpl pendingJoinRoomRequestInfo)
    {
        removeUserRequestFromRoom(pendingJoinRoomRequestInfo.getUserId(), pendingJoinRoomRequestInfo.getRoomId());
    }

    /**
     * Removes join room request of given user from given room.
     *
     * @param userId
     * @param roomId
     *
     */
    void removeUserRequestFromRoom(String userId, String roomId)
    {
        HashMap<String, IFIZZPendingJoinRoomRequestInfo> roomRequest = mJoinRoomRequestInfoList.get(roomId);

        // An absent room or user is a no-op: nothing is deleted and no listener is notified. An
        // emptied room map stays in place.
        FIZZPendingJoinRoomRequestInfoImpl pendingJoinRoomRequestInfo = roomRequest != null ? (FIZZPendingJoinRoomRequestInfoImpl) roomRequest.remove(userId) : null;
        if( pendingJoinRoomRequestInfo != null )
        {
            // Marked not pending before the delete and the notification, so listeners see the
            // request as resolved.
            pendingJoinRoomRequestInfo.setIsRequestPending(false);
            getFizzManager().getDBManager().deleteRequest(pendingJoinRoomRequestInfo);

            List<IFIZZPendingJoinRoomRequestInfo> joinRequestsChanged = new ArrayList<>();
            joinRequestsChanged.add((IFIZZPendingJoinRoomRequestInfo)pendingJoinRoomRequestInfo);
            sendOnPendingJoinRoomRequestsUpdatedNotificationCallback(joinRequestsChanged);
        }
    }

    /** Creates an update request for the specified join request as accepted.
     *
     * @param pendingJoinRoomRequestInfo IFIZZPendingJoinRoomRequestInfo
     * @return
     */
    IFIZZUpdatePendingJoinRoomRequest createAcceptPendingJoinRoomRequest(IFIZZPendingJoinRoomRequestInfo pendingJoinRoomRequestInfo)
    {
        // validateRequest records any problem on the request instead of throwing, so callers
        // always get a request back and it is checked again before sending.
        FIZZUpdatePendingJoinRoomRequestImpl impl = FIZZUpdatePendingJoinRoomRequestImpl.create(pendingJoinRoomRequestInfo, FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined, mInternalFizzId);
        impl.validateRequest();
        return impl;
    }

    /** Creates an update request for the specified join request as rejected.
     *
     * @param pendingJoinRoomRequestInfo IFIZZPendingJoinRoomRequestInfo
     * @return
     */
    IFIZZUpdatePendingJoinRoomRequest createRejectPendingJoinRoomRequest(IFIZZPendingJoinRoomRequestInfo pendingJoinRoomRequestInfo)
    {
        FIZZUpdatePendingJoinRoomRequestImpl impl = FIZZUpdatePendingJoinRoomRequestImpl.create(pendingJoinRoomRequestInfo, FIZZDefines.FIZZRoomUserStatus.RoomStatusJoinRequestRejected, mInternalFizzId);
        impl.validateRequest();
        return impl;
    }

    /**
     * Processes the given update pending join request
     *
     * @param fizzRequest IFIZZRequest
     * @param fizzAck FIZZAck
     */
    void processUpdatePendingJoinRoomRequest(IFIZZUpdatePendingJoinRoomRequest fizzRequest, FIZZAck<IFIZZUpdatePendingJoinRoomRequest> fizzAck)
    {
        // Nothing more happens unless the manager reports the request as queued.
        boolean requestQueued = getFizzManager().processRequest(fizzRequest, fizzAck);

        if( requestQueued )
        {
            FIZZUpdatePendingJoinRoomRequestImpl impl = (FIZZUpdatePendingJoinRoomRequestImpl) fizzRequest;
            // The ack is attached before validating, so an invalid request can still be reported
            // through it.
            impl.setAck(fizzAck);
            impl.validateRequest();

            // An invalid request is reported at once and never sent over the socket.
            if( impl.getError() != null )
            {
                getFizzManager().notifyProcessFizzRequestAck(impl);
            }
            else
            {
                getFizzManager().getSocketManager().updatePendingJoinRoomRequest(impl, new IFIZZSocketAckListener()
                {
                    @Override
                    public void onSocketAck(IFIZZRequest request, JSONObject response, IFIZZError error)
                    {
                        // The socket error argument is not used; failure is judged from the error
                        // stored on the request itself.
                        parseUpdatePendingJoinRoomRequestResults((FIZZUpdatePendingJoinRoomRequestImpl) request, response);
                    }
                });
            }
        }
    }

    /**
     * Handles the response of server for request to update pending join request
     *
     * @param fizzRequest
     * @param response
     */
    private void parseUpdatePendingJoinRoomRequestResults(FIZZUpdatePendingJoinRoomRequestImpl fizzRequest, JSONObject response)
    {
        try
        {
            // A request that already carries an error is reported once and returns, skipping the
            // notification at the end.
            if( fizzRequest.getError() != null )
            {
                getFizzManager().notifyServerFizzRequestAck(fizzRequest);
                return;
            }

            fizzRequest.parseResponse(response);
            if( fizzRequest.getError() == null)
            {
                FIZZPendingJoinRoomRequestInfoImpl pendingJoinRoomRequestInfo = (FIZZPendingJoinRoomRequestInfoImpl) fizzRequest.getPendingJoinRoomRequest();
                pendingJoinRoomRequestInfo.setRequestStatus(FIZZPendingJoinRoomRequestInfoImpl.getRoomRequestStatusForUserStatus(fizzRequest.getRequestedRoomUserStatus()));
                removeJoinRoomRequest(pendingJoinRoomRequestInfo);
            }
        }
        catch (Exception e)
        {
            // Parse failures are turned into a parsing error on the request and still reported
            // through the single notification below.
            FIZZLog.e(e);
            fizzRequest.setError( FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId) );
        }

        getFizzManager().notifyServerFizzRequestAck(fizzRequest);

    }

    /**
     * Handles a join room request event and adds the received requests to the internal map
     * @param eventData Json with the source and the list of join room requests
     */
    private void onJoinRoomRequest(JSONObject eventData)
    {
        try
        {
            List<IFIZZPendingJoinRoomRequestInfo> joinRequestsAdded = new ArrayList<>();

            int source = FIZZUtil.parseKey(mClassName, eventData, "source", int.class);
            JSONArray requests = FIZZUtil.parseKey(mClassName, eventData, "requests", JSONArray.class);

            for (int i=0; i<requests.length(); i++)
            {
                FIZZPendingJoinRoomRequestInfoImpl pendingJoinRoomRequestInfo = FIZZPendingJoinRoomRequestInfoImpl.create(requests.getJSONObject(i), mInternalFizzId);
                // Each pushed request is persisted right away. If any entry fails to parse, the
                // ones before it stay stored, but the notification below is skipped.
                pendingJoinRoomRequestInfo  = (FIZZPendingJoinRoomRequestInfoImpl)addJoinRoomRequest(pendingJoinRoomRequestInfo, true);
                joinRequestsAdded.add((IFIZZPendingJoinRoomRequestInfo)pendingJoinRoomRequestInfo);
            }

            // One notification per event covers every request in it.
            sendOnPendingJoinRoomRequestsUpdatedNotificationCallback(joinRequestsAdded);
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    /**
     * Notifies on join room request
     * @param joinRequestsChanged all room join request events list
     */
    private void sendOnPendingJoinRoomRequestsUpdatedNotificationCallback(List<IFIZZPendingJoinRoomRequestInfo> joinRequestsChanged)
    {
        FIZZClientEventsManager.sendOnPendingJoinRoomRequestsUpdatedEvent(getFizzManager().<FIZZRoomManager>getRoomManager().getRoomListeners(), joinRequestsChanged);
    }

    void fetchPendingJoinRoomRequests(FIZZErrorAck completionAck)
    {
        // A later call replaces an earlier ack that has not fired, and only the latest one is ever
        // completed.
        mPendingJoinRoomRequestChangeSetCompletionAck = completionAck;
        // Loading the cached requests first lets the change set below merge onto them instead of
        // onto an empty map.
        loadJoinRoomRequestsFromDB();
        fetchJoinRoomRequestChangeSet();
    }

    private void loadJoinRoomRequestsFromDB()
    {
        JSONArray joinRequests = null;

        try
        {
            joinRequests = getFizzManager().getDBManager().loadJoinRoomRequests();

            // A bad DB row ends the loop; rows already read stay in the map.
            for (int i=0; i<joinRequests.length(); i++)
            {
                FIZZPendingJoinRoomRequestInfoImpl pendingJoinRoomRequestInfo = FIZZPendingJoinRoomRequestInfoImpl.create(joinRequests.getJSONObject(i), mInternalFizzId);
                pendingJoinRoomRequestInfo  = (FIZZPendingJoinRoomRequestInfoImpl)addJoinRoomRequest(pendingJoinRoomRequestInfo, false);
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    private void fetchJoinRoomRequestChangeSet()
    {
        // A new handler per fetch drops page tracking from any earlier fetch and rereads the saved
        // timestamp. The new list likewise discards pages collected before.
        mChangeSetPageHandler = new FIZZJoinRoomRequestChangeSetPageHandler();
        mJoinRoomRequestsChangeSet = new CopyOnWriteArrayList<>();
        FIZZLog.dev("CONNECTION_FLOW: fetchJoinRoomRequestChangeSet: Timestamp: " + mChangeSetPageHandler.getLastFetchTimestamp());
        getFizzManager().getSocketManager().fetchJoinRoomRequestChangeSet(mChangeSetPageHandler.getLastFetchTimestamp(), new IFIZZSocketAckListener() {
            @Override
            public void onSocketAck(IFIZZRequest request, JSONObject response, IFIZZError error) {
                parseFetchJoinRoomRequestChangeSetResponse(response, error);
            }
        });
    }

    /**
     * The ack only reports whether the fetch was accepted. On success nothing happens here; the
     * pages arrive as "onJoinRoomRequestChangeSet" socket events and are handled in
     * onFetchJoinRoomRequestChangeSet.
     */
    private void parseFetchJoinRoomRequestChangeSetResponse(JSONObject response, IFIZZError error) {
        try
        {
            Calendar currentTime = Calendar.getInstance();
            double seconds = (currentTime.getTimeInMillis() - getFizzManager().startInitTime)/1000.0;
            FIZZLog.dev("CONNECTION_FLOW: parseFetchJoinRoomRequestChangeSetResponse TIME: ");

            if (error == null && response == null)
            {
                error = FIZZErrorImpl.createParsingError(mInternalFizzId);
            }

            if (error == null)
            {
                error = FIZZUtil.validateResponse(mClassName, response, mInternalFizzId);
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }

        if (error != null)
        {
            handleFetchJoinRoomRequestsChangeSetError(error);
        }
    }

    private void onFetchJoinRoomRequestChangeSet(JSONObject response, IFIZZError error)
    {
        try
        {
            FIZZLog.dev("CONNECTION_FLOW: onFetchJoinRoomRequestChangeSet = " + response);
            if (error == null && response == null) {
                error = FIZZErrorImpl.createParsingError(mInternalFizzId);
            }
            if (error == null) {
                error = FIZZUtil.validateResponse(mClassName, response, mInternalFizzId);
            }

            FIZZLog.appendFile("Client Flow | FIZZRequestManager::onFetchJoinRoomRequestChangeSet ", error);

            // Pages are only collected here. They are merged into the map once every page up to
            // the last one is present.
            if (error == null) {
                mChangeSetPageHandler.addChangeSet(response);
                JSONArray requests = FIZZUtil.parseKey(mClassName, response, "requests", JSONArray.class);
                for (int i = 0; i < requests.length(); i++)
                {
                    FIZZPendingJoinRoomRequestInfoImpl pendingJoinRoomRequestInfo = FIZZPendingJoinRoomRequestInfoImpl.create(requests.getJSONObject(i), mInternalFizzId);
                    mJoinRoomRequestsChangeSet.add(pendingJoinRoomRequestInfo);
                }

                FIZZLog.appendFile("Client Flow | FIZZRequestManager::onFetchJoinRoomRequestChangeSet isCompleted: " + mChangeSetPageHandler.isCompleteChangeSetAvailable());
                if( mChangeSetPageHandler.isCompleteChangeSetAvailable() )
                {
                    Calendar currentTime = Calendar.getInstance();
                    double seconds = (currentTime.getTimeInMillis() - getFizzManager().startInitTime)/1000.0;
                    FIZZLog.dev("CONNECTION_FLOW: Fetch Join Room Requests Change Set Complete: " + seconds);
                    postFetchJoinRoomRequestChangeSetActivity();
                }
            }
        } catch (Exception e)
        {
            FIZZLog.e(e);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        // An error on any single page completes the pending ack with that error; pages collected
        // so far are kept but not merged.
        if (error != null)
        {
            handleFetchJoinRoomRequestsChangeSetError(error);
        }
    }

    private void handleFetchJoinRoomRequestsChangeSetError(IFIZZError error)
    {

        if( mPendingJoinRoomRequestChangeSetCompletionAck != null )
        {
            mPendingJoinRoomRequestChangeSetCompletionAck.onResult(error);
            mPendingJoinRoomRequestChangeSetCompletionAck = null;
        }
    }

    private void postFetchJoinRoomRequestChangeSetActivity() {
        FIZZErrorImpl error = null;
        try
        {
            List<IFIZZPendingJoinRoomRequestInfo> joinRequestsChanged = new ArrayList<>();

            for ( FIZZPendingJoinRoomRequestInfoImpl pendingJoinRoomRequestInfo : mJoinRoomRequestsChangeSet)
            {
                // Merge every page first, so an entry the change set marks as no longer pending is
                // flagged on the stored instance before the sweep below.
                pendingJoinRoomRequestInfo = (FIZZPendingJoinRoomRequestInfoImpl)addJoinRoomRequest(pendingJoinRoomRequestInfo, true);
                joinRequestsChanged.add((IFIZZPendingJoinRoomRequestInfo)pendingJoinRoomRequestInfo);
            }

            //3. Remove the requests in the internal map that are no longer pending.
            List<IFIZZPendingJoinRoomRequestInfo> pendingJoinRequests = getPendingJoinRoomRequestInfoList();
            // Iterates a fresh copy of the stored requests, so removing from the inner maps inside
            // the loop does not disturb the iteration. Each removal also sends its own single-item
            // notification.
            for( IFIZZPendingJoinRoomRequestInfo pendingJoinRequest : pendingJoinRequests)
            {
                if (!pendingJoinRequest.isRequestPending())
                {
                    FIZZPendingJoinRoomRequestInfoImpl pendingJoinRoomRequestInfo = (FIZZPendingJoinRoomRequestInfoImpl)pendingJoinRequest;
                    removeJoinRoomRequest(pendingJoinRoomRequestInfo);
                }
            }

         // One notification lists every merged entry, including those the sweep just removed.
         sendOnPendingJoinRoomRequestsUpdatedNotificationCallback(joinRequestsChanged);

        }
        catch (Exception e) {
            FIZZLog.e(e);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        // Timestamps are saved even when merging threw, and only after the sweep, so the next
        // fetch asks only for changes newer than the highest maxTimeStamp seen in this change set.
        mChangeSetPageHandler.saveTimestamps();
        // A null error here reports success to the completion ack; a parsing error reports
        // failure. Either way the ack fires at most once.
        handleFetchJoinRoomRequestsChangeSetError(error);

    }

    @Override
    public void onSocketEvent(String event, JSONObject response, IFIZZError error)
    {
        switch (event)
        {
            case "onJoinRoomRequest":
                onJoinRoomRequest(response);
                break;
            case "onJoinRoomRequestChangeSet":
                onFetchJoinRoomRequestChangeSet(response, error);
                break;
            // Events other than the two registered ones are ignored.
            default:
                break;
        }
    }

    /**
     * Helper class for handling Pagination of each fetch join room request change set call.
     */
    private class FIZZJoinRoomRequestChangeSetPageHandler
    {
        // Preferences key of the timestamp for the last fetch join room requests call.
        private String LAST_FETCH_JOIN_ROOM_REQUESTS_TIMESTAMP_KEY = "lastFetchJoinRoomRequestsTimestamp";
        private String mLastFetchJoinRoomRequestTimestamp = "0";

        // HashMap to keep the track of pages recieved for Join room requests
        private HashMap<String, String> pageStatus = new HashMap<>();
        // MaxPage for the Join room Request call
        private String maxPageIndex = null;

        public FIZZJoinRoomRequestChangeSetPageHandler()
        {
            // Starts from the saved timestamp, or "0" when none is saved, so the first fetch asks
            // from "0".
            mLastFetchJoinRoomRequestTimestamp = getFizzManager().getFizzPreferencesManager().getString(LAST_FETCH_JOIN_ROOM_REQUESTS_TIMESTAMP_KEY, "0");
        }

        /**
         * Trigger save of all timestamps on its corresponding SharedPreferences.
         */
        public void saveTimestamps()
        {

            saveLastFetchJoinRoomRequestsTimestamp();
        }

        private void saveLastFetchJoinRoomRequestsTimestamp()
        {
            getFizzManager().getFizzPreferencesManager().putString(LAST_FETCH_JOIN_ROOM_REQUESTS_TIMESTAMP_KEY, mLastFetchJoinRoomRequestTimestamp);
        }

        /**
         * Helper method to return last Fetch Timestamp of Join Room Request.
         *
         * @return
         */
        public String getLastFetchTimestamp()
        {
            return mLastFetchJoinRoomRequestTimestamp;
        }

        /**
         * Add change set received for each page
         *
         * @param changeSet
         */
        void addChangeSet(JSONObject changeSet)
        {
            // Parsing stops at the first missing or mistyped key. A timestamp already applied
            // stays applied, but the page may then never be recorded, so completion is not reached
            // for this fetch.
            try
            {
                // Update timestamp ONLY if it is greater than the current fetched one.
                String tempTimestamp = FIZZUtil.parseKey(mClassName, changeSet, "maxTimeStamp", String.class);
                // Timestamps are compared as strings, so the stored value only moves forward in
                // string order from the initial "0".
                if(tempTimestamp.compareTo(mLastFetchJoinRoomRequestTimestamp) > 0)
                {
                    mLastFetchJoinRoomRequestTimestamp = tempTimestamp;
                }

                // Page Index and status
                String pageIndex = FIZZUtil.parseKey(mClassName, changeSet, "pageIndex", String.class);
                pageStatus.put(pageIndex, "1");

                boolean isLast = FIZZUtil.parseKey(mClassName, changeSet, "isLast", boolean.class);
                if(isLast)
                {
                    maxPageIndex = pageIndex;
                }
                FIZZLog.appendFile("Client Flow | FIZZRequestManager::addChangeSet pageIndex: " + pageIndex);
                FIZZLog.appendFile("Client Flow | FIZZRequestManager::addChangeSet isLast: " + isLast);
            }
            catch (Exception e)
            {
                FIZZLog.e(e);
            }
        }

        /**
         * Helper method to check whether all the change set has been received or not.
         *
         * @return true if all the pages are received or false if still there are more pages to recieve.
         */
        boolean isCompleteChangeSetAvailable()
        {
            boolean isCompleteChangeSetAvailable = false;

            // Completion cannot be reported until some page has come with isLast set, however many
            // pages have arrived.
            if(maxPageIndex!=null)
            {
                isCompleteChangeSetAvailable = true;
                int maxPageIndexInt = Integer.parseInt(maxPageIndex);

                // Pages are numbered from 1 and must all be present up to the page flagged isLast.
                // For example, isLast on page 3 with pages 1 and 3 received stays false until page
                // 2 arrives.
                for(int i=maxPageIndexInt; i>=1; i--)
                {
                    String rank = Integer.toString(i);
                    if(!pageStatus.containsKey(rank))
                    {
                        isCompleteChangeSetAvailable = false;
                        break;
                    }
                }
            }

            return isCompleteChangeSetAvailable;
        }

        /**
         * Helper method to reset any stored data.
         */
        public void reset()
        {
            // Resetting also overwrites the saved value, so the next fetch starts again from "0".
            mLastFetchJoinRoomRequestTimestamp = "0";
            saveLastFetchJoinRoomRequestsTimestamp();
        }
    }
}
