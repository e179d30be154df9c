package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.models.room.FIZZRoomMemberImpl;
import com.syravel.sdk.core.models.room.FIZZRoomMetaImpl;
import com.syravel.sdk.core.models.room.IFIZZRoomMember;
import com.syravel.sdk.core.models.room.IFIZZRoomMeta;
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

/**
 * Class which is responsible for bringing the mismatching room meta(after first full sync) upto date. The Scenarios can be when
 * Sync contains rooms which are missing from our cache of room meta
 * Incremental syncs and new changesets syncs which needs room meta which were stored in cache
 */

public class FIZZRoomMetaUpdateActivityManager extends FIZZObject implements IFIZZManager {
    /**
     * HashMaps of the data which needs to be synced with the server.
     */
    private HashMap<String, IFIZZRoomMember> mRoomMetaSyncIdsMemberHash;
    /**
     * Only the keys are read here; the values are never used. A room id leaves this map once a
     * successful response to the batch that requested it arrives, and the process ends once the map is empty.
     */
    private Map<String, String> mRoomMetaRoomChangeSetIdsHash;
    /**
     * Changeset fetches send up to 1000 ids per request, while sync fetches
     * (FETCH_ROOM_META_BATCH_SIZE) send up to 200.
     */
    private final int FETCH_ROOM_META_CHANGE_SET_BATCH_SIZE = 1000;
    private static final int FETCH_ROOM_META_BATCH_SIZE = 200;

    /**
     * Analytics timer params for sync missing room meta process
     */
    private long mRoomMetaFetchStartTime, mRoomMetaFetchEndTime;
    private long mFetchBatchedRoomMetaStartTime,mFetchBatchedRoomMetaEndTime;


    /**
     * Initializaiton of the Manager
     */
    private FIZZRoomMetaUpdateActivityManager(final int vInternalFizzId){
        super(vInternalFizzId);
    }

    /**
     * init() must run before any other call, because it creates both maps that clear() and the
     * fetch methods use.
     */
    public static FIZZRoomMetaUpdateActivityManager create(final int vInternalFizzId) {
        FIZZRoomMetaUpdateActivityManager manager = new FIZZRoomMetaUpdateActivityManager(vInternalFizzId);
        manager.init();
        return manager;
    }

    @Override
    protected void init() {
        super.init();
        mRoomMetaSyncIdsMemberHash = new HashMap<>();
        mRoomMetaRoomChangeSetIdsHash = new HashMap<>();
    }

    @Override
    public void registerListeners() {
        // Placeholder
    }

    @Override
    public void unregisterListeners() {
        // Placeholder
    }

    @Override
    public void reset() {
        clear();
    }

    @Override
    public void clear() {
        mRoomMetaSyncIdsMemberHash.clear();
        mRoomMetaRoomChangeSetIdsHash.clear();
    }

    @Override
    public void invalidate() {
        reset();
    }

    @Override
    public void shutdown() {
        this.invalidate();
    }


    /**
     * Start a fresh process for the room meta which exists in changeset but does not exists in cache/DB
     * @param roomChangeSetIdsHash room meta which exists in changeset
     */
    void fetchRoomMetaChangeSetForRoomIds(Map<String, String> roomChangeSetIdsHash) {
        // Both processes share clear(), so starting one also drops any ids still pending in the
        // other.
        clear();

        // The matching end time is set only when the loop finishes with an empty batch, so
        // printRoomMetaChangeSetFetchTime is meaningful only after that.
        this.mRoomMetaFetchStartTime = Calendar.getInstance().getTimeInMillis();

        this.mRoomMetaRoomChangeSetIdsHash.putAll(roomChangeSetIdsHash);
        this.processChangeSet();
    }

    /**
     * Start a fresh process for the room meta which exists in sync but does not exists in cache/DB
     * @param syncCachedMetaList room meta which exists in sync
     */
    void syncCachedMetaList(Map<String, IFIZZRoomMember> syncCachedMetaList){

        clear();

        mRoomMetaSyncIdsMemberHash.putAll(syncCachedMetaList);
        FIZZLog.dev("CONNECTION_FLOW: TOTAL ROOMS TO SYNC: "+ this.mRoomMetaSyncIdsMemberHash.size());
        mFetchBatchedRoomMetaStartTime = Calendar.getInstance().getTimeInMillis();
        this.processSyncCachedMetaList();

    }


    /**
     * Main method for Room Meta which exists in Changeset or SYNC here the flow is pretty straight
     * Process will continue until this map mRoomMetaRoomChangeSetIdsHash have the object and is not empty
     */
    private void processChangeSet() {
        try {
            List<String> tmpArray = new ArrayList<>();
            // Takes up to 1000 keys in HashMap iteration order, so batches follow no particular
            // order. An empty map yields an empty list, which ends the loop.
            for (String key : this.mRoomMetaRoomChangeSetIdsHash.keySet()) {
                tmpArray.add(key);
                if (tmpArray.size() == FETCH_ROOM_META_CHANGE_SET_BATCH_SIZE) break;
            }
            this.processChangeSetRequests(tmpArray);
        }catch(Exception ex){
            FIZZLog.e(ex);
        }
    }

    private void processChangeSetRequests(List<String> fetchRequestsRoomIds){
        // An empty batch is the only way the changeset loop finishes and reports its end.
        if (fetchRequestsRoomIds.size() == 0) {
            this.mRoomMetaFetchEndTime = Calendar.getInstance().getTimeInMillis();
            FIZZLog.dev("CONNECTION_FLOW: ROOM META FETCH COMPLETE TIME: "+( Calendar.getInstance().getTimeInMillis()-this.getFizzManager().startInitTime) / 1000.0);
            this.postFetchRoomMetaChangeSetProcess();
        }else {
            FIZZLog.dev("CONNECTION_FLOW: fetchRoomsChangeSet Batch Size: " +FETCH_ROOM_META_CHANGE_SET_BATCH_SIZE);
            getFizzManager().getSocketManager().fetchRoomsChangeSet(fetchRequestsRoomIds, new IFIZZSocketAckListener() {
                @Override
                public void onSocketAck(IFIZZRequest request, JSONObject response, IFIZZError error) {
                    parseFetchRoomsChangeSetResponse(fetchRequestsRoomIds, response, error);
                }
            });
        }

    }


    /**
     * Main method for Room Meta which exists in SYNC Cache Meta List here the flow is pretty straight
     * Process will continue until this map mRoomMetaSyncIdsMemberHash have the object and is not empty
     */
    private void processSyncCachedMetaList() {

        // The batch is built from a snapshot of the keys, up to 200 of them.
        ArrayList<String> tmpArray = new ArrayList<>(mRoomMetaSyncIdsMemberHash.keySet());

        List<String> fetchRequestsRoomIds = new ArrayList<>();
        for (String key : tmpArray) {
            fetchRequestsRoomIds.add(key);
            if (fetchRequestsRoomIds.size() == FETCH_ROOM_META_BATCH_SIZE) break;
        }

        this.processSyncCacheMetaListRequest(fetchRequestsRoomIds);
    }

    private void processSyncCacheMetaListRequest(List<String> fetchRequestsRoomIds){

        if (fetchRequestsRoomIds.size() == 0) {
            mFetchBatchedRoomMetaEndTime = Calendar.getInstance().getTimeInMillis();
            this.postSyncCacheRoomMetaList();
        }else{
            FIZZLog.dev("CONNECTION_FLOW: fetchBatchedRoomMeta  Batch Size: " +FETCH_ROOM_META_BATCH_SIZE + " TIME: "+( Calendar.getInstance().getTimeInMillis()-this.getFizzManager().startInitTime) / 1000.0);
            getFizzManager().getSocketManager().fetchBatchedRoomMeta(fetchRequestsRoomIds, new IFIZZSocketAckListener() {
                @Override
                public void onSocketAck(IFIZZRequest request, JSONObject response, IFIZZError error) {
                    parseBatchedFetchRoomMetaResponse(response, error);
                }
            });
        }
    }


    /**
     * Print analytics details related to Room meta which exists in changeset
     */
    void printRoomMetaChangeSetFetchTime(){
        FIZZLog.dev("CONNECTION_FLOW: ROOM META FETCH TIME: "+((double)(this.mRoomMetaFetchEndTime-this.mRoomMetaFetchStartTime))/1000.0);
    }

    /**
     * Print analytics details related to Room meta which exists in Sync Cache
     */
    void printSyncMetaCacheListFetchTime(){
        FIZZLog.dev("CONNECTION_FLOW: ROOM META BATCH SYNC TIME: "+((double)(this.mFetchBatchedRoomMetaEndTime-this.mFetchBatchedRoomMetaStartTime))/1000.0);
    }

    /**
     * Parse Response whenever an response come from our main worker methods which exists in Changeset
     * @param vRequestRoomIds Room ids sent in the batch this response answers
     * @param vResponse Response Object from server which contains relevant data like roomMeta
     * @param vError Error if any
     */
    private void parseFetchRoomsChangeSetResponse(List<String> vRequestRoomIds, JSONObject vResponse, IFIZZError vError){

        IFIZZError tmpError = vError;
        try {
            FIZZLog.dev("CONNECTION_FLOW: parseFetchRoomsChangeSetResponse TIME: "+( Calendar.getInstance().getTimeInMillis()-this.getFizzManager().startInitTime) / 1000.0);

            // If both the error and the response are null, the result is a parsing error. An error
            // passed in takes precedence over validating the response.
            if (vError != null || vResponse != null) {

                if (tmpError == null) {
                    tmpError = FIZZUtil.validateResponse(mClassName, vResponse, mInternalFizzId);
                }

                if(tmpError == null) {

                    // If "roomMeta" is missing, the exception is caught below and turned into a
                    // parsing error.
                    JSONArray tmpMetaJsonArray = FIZZUtil.parseKey(mClassName, vResponse, "roomMeta", JSONArray.class);
                    List<IFIZZRoomMeta> tmpRoomMetaList = new CopyOnWriteArrayList<>();
                    FIZZRoomMetaImpl tmpMeta;
                    for (int i = 0; i < tmpMetaJsonArray.length(); i++) {
                        tmpMeta = FIZZRoomMetaImpl.create(tmpMetaJsonArray.getJSONObject(i), mInternalFizzId);
                        tmpRoomMetaList.add(tmpMeta);
                        // Ids are removed by the roomId inside each returned meta. Requested ids
                        // the server does not return are removed after the loop.
                        mRoomMetaRoomChangeSetIdsHash.remove(tmpMeta.getRoomId());
                    }
                    mRoomMetaRoomChangeSetIdsHash.keySet().removeAll(vRequestRoomIds);

                    this.getFizzManager().getRoomManager().addRooms(tmpRoomMetaList);
                }
            } else {
                tmpError = FIZZErrorImpl.createParsingError(mInternalFizzId);
            }
        } catch (Exception ex) {
            FIZZLog.e(ex);
            tmpError = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }

        // Any error stops the loop and is reported through the connected event. The maps keep
        // their pending ids, and the end-of-process callback is not sent.
        if(tmpError != null) {
            this.getFizzManager().sendFizzConnectedEvent(tmpError);
        }else {
            processChangeSet();
        }
    }


    /**
     * Parse Response whenever an response come from our main worker methods which exists in Sync Cache
     * @param vResponse Response Object from server which contains relevant data like roomMeta
     * @param vError Error if any
     */
    private void parseBatchedFetchRoomMetaResponse(JSONObject vResponse, IFIZZError vError){

        IFIZZError tmpError = vError;
        try {
            FIZZLog.dev("CONNECTION_FLOW: parseBatchedFetchRoomMetaResponse TIME: "+( Calendar.getInstance().getTimeInMillis()-this.getFizzManager().startInitTime) / 1000.0);

            // A null response counts as a parsing error only when no error was passed in.
            // Otherwise the passed-in error is kept.
            if (vResponse == null) {
                tmpError = FIZZErrorImpl.createParsingError(mInternalFizzId);
            }

            if (tmpError == null) {
                tmpError = FIZZUtil.validateResponse(mClassName, vResponse, mInternalFizzId);
            }
            if (tmpError != null) {
                // Unlike the changeset path, errors here are reported as an initialization error.
                // The loop stops and the pending ids are kept.
                this.getFizzManager().getAccountManager().sendInitializationError(tmpError);
            } else {

                // A copy used to look up the sync member for each returned room. Entries are
                // removed from the copy as they are used.
                HashMap<String, IFIZZRoomMember> tmpAvailableRoomHash = new HashMap<>(
                        mRoomMetaSyncIdsMemberHash
                );

                JSONArray roomMetas = FIZZUtil.parseKey(mClassName, vResponse, "roomMetaList", JSONArray.class);
                for (int i = 0; i < roomMetas.length(); i++) {
                    JSONObject tmpObject = roomMetas.getJSONObject(i);

                    boolean tmpStatus = FIZZUtil.parseKey(mClassName, tmpObject, "status", boolean.class);
                    String tmpRoomId = FIZZUtil.parseKey(mClassName, tmpObject, "roomId", String.class);
                    // When status is false, no room is added, but the id is still removed below,
                    // so it is not requested again.
                    if (tmpStatus) {

                        JSONObject tmpMetaJsonObject = FIZZUtil.parseKey(mClassName, tmpObject, "roomMeta", JSONObject.class);
                        FIZZRoomMetaImpl roomMeta = FIZZRoomMetaImpl.create(tmpMetaJsonObject, mInternalFizzId);

                        FIZZRoomImpl tmp =this.getFizzManager().getRoomManager().addRoom(roomMeta, false);

                        FIZZRoomMemberImpl tmpSyncMember = (FIZZRoomMemberImpl)tmpAvailableRoomHash.remove(tmpRoomId);

                        // Role and status come from the sync entry and overwrite whatever addRoom
                        // set on the room.
                        tmp.setUserRole(tmpSyncMember.getUserRole());
                        tmp.setUserStatus(tmpSyncMember.getUserStatus());

                        // Only joined rooms get their member list marked dirty.
                        if(tmp.getUserStatus() == FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined){
                            tmp.setMembersDirty(true);
                        }

                        this.getFizzManager().getDBManager().updateFizzRoom(tmp);
                    }

                    // The id is removed whatever the status, so every returned id leaves the
                    // pending set after one response.
                    mRoomMetaSyncIdsMemberHash.remove(tmpRoomId);
                }

                // Requests the next batch; an empty batch finishes the process.
                processSyncCachedMetaList();
            }

        } catch (Exception ex) {
            // An exception here is logged and reported as an initialization error. No further
            // batch is requested.
            FIZZLog.e(ex);
            this.getFizzManager().getAccountManager().sendInitializationError(FIZZErrorImpl.createParsingError(mInternalFizzId));
        }
    }

    /**
     * Ends the process for the room meta which exists in changeset.
     */
    private void postFetchRoomMetaChangeSetProcess() {
        // The state is cleared before the end is reported, so a new process started from that
        // callback begins empty.
        clear();

        getFizzManager().getActivityLogManager().syncRoomMetaProcessEnded();
    }


    /**
     * Will finish the SYNC cache process if all the room metas exists in sync but does not exists in our cache are sync
     */
    private void postSyncCacheRoomMetaList() {
        // Runs the DB work queued by updateFizzRoom for all batches once, before clearing state
        // and reporting the end.
        getFizzManager().getDBManager().executePendingQueue();

        clear();
        getFizzManager().getActivityLogManager().syncMissingRoomMetaProcessEnded();
    }
}
