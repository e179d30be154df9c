/*
 * Turns SDK calls into socket requests and sends socket replies back to callers and listeners.
 * Each public request method builds a message, stamps it with the current user token and wraps it
 * in a FIZZSocketRequestModel under an event name. The message is protobuf nano bytes, except in
 * fetchAppMeta, which sends JSON. emitRequestSocket then hands the model to the platform emitter.
 * Replies enter through onReceiveSocketEvent and are tried as connection events, then as acks
 * keyed by those same event names, then as server-pushed events, with each payload decoded into a
 * JSONObject. Acks end in handleResult, which runs a server status check and then calls the
 * per-request ack listener. Pushed events end in handleEvent, which notifies the event
 * notification manager; the stored token is the only mutable state the request builders share.
 */
package com.syravel.sdk.core.socket;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZActionHistoryPageRequest;
import com.syravel.sdk.core.models.room.FIZZRoomMemberModifiedInfo;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufActionHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufBaseHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufBatchEventHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufChangeRelationshipHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufCreateRoomHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufDeleteRoomHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufFetchActionContentHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufFetchActivityLogChangeSetHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufFetchBatchedActionHistoryHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufFetchJoinRoomRequestChangeSetHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufFetchPaginatedRelationsChangeSetHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufFetchProfileHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufFetchRoomMembersChangeSetHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufFetchRoomMetaHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufFetchRoomsChangeSetHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufFetchTopicsHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufFetchUserProfileHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufFetchUserRoomStatusChangeSetHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufJoinRoomHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufLeaveTransientRoomHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufOnActionHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufOnFetchBatchedActionHistoryHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufOnFetchUserProfileHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufOnJoinRoomHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufOnJoinRoomRequestChangeSetHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufOnJoinRoomRequestHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufOnRelationShipChangeHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufOnRoomDeletedHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufOnRoomLeftHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufOnRoomSubscribeHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufOnUpdateProfileHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufOnUpdateUserRoomRequestHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufProfileFetchedHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufRoomMemberModifiedInfoHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufSearchHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufTranslationHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufUpdateJoinRoomRequestsHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufUpdateProfileHelper;
import com.syravel.sdk.core.protobuf.json.FIZZProtobufUpdateUserRoomRequestHelper;
import com.syravel.sdk.core.protobuf.nano.FIZZPAction;
import com.syravel.sdk.core.protobuf.nano.FIZZPChangeRelationship;
import com.syravel.sdk.core.protobuf.nano.FIZZPCreateRoom;
import com.syravel.sdk.core.protobuf.nano.FIZZPDeleteRoom;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchActionContent;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchActivityLogChangeSet;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchBatchedActionHistory;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchBatchedRoomMeta;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchJoinRoomRequestsChangeSet;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchPaginatedRelationsChangeSet;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchProfile;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomChangeSet;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomMembersChangeSet;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchRoomMeta;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchTopics;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchUserProfiles;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchUserRoomStatusChangeSet;
import com.syravel.sdk.core.protobuf.nano.FIZZPJoinRoom;
import com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms;
import com.syravel.sdk.core.protobuf.nano.FIZZPLeaveTransientRoom;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnAction;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnBatchEvents;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnFetchBatchedActionHistory;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnFetchUserProfiles;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnJoinRoom;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnJoinRoomRequest;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnJoinRoomRequestChangeSet;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnLeaveTransientRoom;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnRelationShipChange;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnRoomDeleted;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnRoomSubscribe;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnUpdateProfile;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnUpdateUserRoomRequest;
import com.syravel.sdk.core.protobuf.nano.FIZZPProfileFetched;
import com.syravel.sdk.core.protobuf.nano.FIZZPSearch;
import com.syravel.sdk.core.protobuf.nano.FIZZPTranslateArray;
import com.syravel.sdk.core.protobuf.nano.FIZZPUpdateJoinRoomRequests;
import com.syravel.sdk.core.protobuf.nano.FIZZPUpdateProfile;
import com.syravel.sdk.core.protobuf.nano.FIZZPUpdateUserRoomRequest;
import com.syravel.sdk.core.requests.FIZZDataModelRequestImpl;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.requests.changerelationship.FIZZChangeRelationshipRequestImpl;
import com.syravel.sdk.core.requests.changerelationship.IFIZZChangeRelationshipRequest;
import com.syravel.sdk.core.requests.createroom.FIZZCreateRoomRequestImpl;
import com.syravel.sdk.core.requests.createroom.IFIZZCreateRoomRequest;
import com.syravel.sdk.core.requests.deleteroom.FIZZDeleteRoomRequestImpl;
import com.syravel.sdk.core.requests.deleteroom.IFIZZDeleteRoomRequest;
import com.syravel.sdk.core.requests.fetchactionhistory.FIZZFetchActionHistoryRequestImpl;
import com.syravel.sdk.core.requests.fetchactionhistory.IFIZZFetchActionHistoryRequest;
import com.syravel.sdk.core.requests.fetchuserprofiles.FIZZFetchUserProfilesRequestImpl;
import com.syravel.sdk.core.requests.fetchuserprofiles.IFIZZFetchUserProfilesRequest;
import com.syravel.sdk.core.requests.joinroom.FIZZJoinRoomRequestImpl;
import com.syravel.sdk.core.requests.joinroom.IFIZZJoinRoomRequest;
import com.syravel.sdk.core.requests.leavetransientroom.FIZZLeaveRoomRequestImpl;
import com.syravel.sdk.core.requests.leavetransientroom.IFIZZLeaveRoomRequest;
import com.syravel.sdk.core.requests.search.FIZZSearchRequestImpl;
import com.syravel.sdk.core.requests.search.IFIZZSearchRequest;
import com.syravel.sdk.core.requests.translation.FIZZTranslateActionRequestImpl;
import com.syravel.sdk.core.requests.translation.IFIZZTranslateActionRequest;
import com.syravel.sdk.core.requests.updatependingjoinroomrequest.FIZZUpdatePendingJoinRoomRequestImpl;
import com.syravel.sdk.core.requests.updatependingjoinroomrequest.IFIZZUpdatePendingJoinRoomRequest;
import com.syravel.sdk.core.requests.updateprofile.FIZZUpdateProfileRequestImpl;
import com.syravel.sdk.core.requests.updateprofile.IFIZZUpdateProfileRequest;
import com.syravel.sdk.core.requests.updateuserroomstatus.FIZZUpdateJoinRoomRequestImpl;
import com.syravel.sdk.core.requests.updateuserroomstatus.IFIZZUpdateJoinRoomRequest;
import com.syravel.sdk.core.socket.model.FIZZSocketRequestModel;
import com.syravel.sdk.core.socket.model.FIZZSocketResponseModel;
import com.google.protobuf.nano.MessageNano;
import com.syravel.sdk.platform.FIZZSocketEventHandlerPlatform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Instances come only from create, because the constructor is private. The internal fizz id chosen
 * there picks the platform emitter. It is reused when building history page requests and when
 * creating parsing errors for failed decodes.
 */
public class FIZZSocketManager extends FIZZObject {

    /**
     * Holds the token last given to connectSocket or updateUserToken. Every request builder reads
     * it at call time, so a request built before either call carries a null token.
     */
    private String              mUserToken             = null;
    /**
     * The platform socket handler for this instance's id, set once in init. connectSocket and
     * emitRequestSocket both send through it, so they depend on init having run first.
     */
    private ISocketEventEmitter mSocketEventEmitter    = null;

    /**
     * Kept private so that callers must go through create, which runs init before handing the
     * manager out.
     */
    private FIZZSocketManager(int fizzId) {
        super(fizzId);
    }

    /**
     * Construction and init happen together here, so a returned manager always has its emitter
     * looked up. Building one any other way would leave mSocketEventEmitter null, and every send
     * would fail.
     */
    public static FIZZSocketManager create(int fizzId) {
        FIZZSocketManager fizzSocketManager = new FIZZSocketManager(fizzId);
        fizzSocketManager.init();
        return fizzSocketManager;
    }

    /**
     * Runs the base initialisation before fetching the emitter for mInternalFizzId. The emitter is
     * the only field this override assigns.
     */
    @Override protected void init() {
        super.init();
        mSocketEventEmitter = FIZZSocketEventHandlerPlatform.getSocketEventHandler(mInternalFizzId);
    }

    /**
     * Stores the token before asking the emitter to connect. Every request built afterwards then
     * carries the same token the socket was opened with.
     */
    public void connectSocket(String token) {
        mUserToken = token;
        mSocketEventEmitter.connectToSocket(mUserToken);
    }

    public String getUserToken() {
        return mUserToken;
    }

    /**
     * Sends the new token as a typed FIZZ_UPDATE_USER_TOKEN request rather than a named protobuf
     * event. The payload is a JSON object with a single token key, and no ack listener is
     * attached, so this method gives the caller no callback.
     */
    public void updateUserToken(String token) {
        // Assigned before the update request is built, so any request created after this call
        // already uses the new token.
        mUserToken = token;
        JSONObject data = new JSONObject();
        // A failed put is only logged. The update request below is still emitted, possibly with an
        // empty data object.
        try {
            data.put("token", token);
        } catch (JSONException e) {
            FIZZLog.e(e);
        }
        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(
                FIZZSocketConstant.FizzOttoRequestType.FIZZ_UPDATE_USER_TOKEN, data, false, null);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Asks for the current user's profile using only the token. The ack arrives under the same
     * event name, fetchProfile, and is decoded by handleFetchProfileResult.
     */
    public void fetchProfile(IFIZZSocketAckListener ackListener) {
        FIZZPFetchProfile.FIZZFetchProfileRequestP request = new FIZZPFetchProfile.FIZZFetchProfileRequestP();
        request.token = mUserToken;
        // A null request object means the ack later reaches the listener with a null request. The
        // false value sits in the slot that joinTransientRoom fills from its requireAck argument.
        // The sync-style fetches below follow this same pattern.
        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "fetchProfile", MessageNano.toByteArray(request), false, ackListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Requests one page of the user's room status changes since modifiedSince. pagingLastUpdated
     * and pagingLastRoomId carry the position reached by the previous page, and pageSize is passed
     * through as given. All five values go into the message unchanged, so the caller keeps track
     * of paging between calls.
     */
    public void fetchUserRoomStatusChangeSet(String modifiedSince, int pageSize,
            String pagingLastUpdated, String pagingLastRoomId, IFIZZSocketAckListener ackListener) {
        FIZZPFetchUserRoomStatusChangeSet.FIZZFetchUserRoomStatusChangeSetRequestP request = new FIZZPFetchUserRoomStatusChangeSet
                .FIZZFetchUserRoomStatusChangeSetRequestP();
        request.token = mUserToken;
        request.modifiedSince = modifiedSince;
        request.pageSize = pageSize;
        request.pagingLastUpdated = pagingLastUpdated;
        request.pagingLastRoomId = pagingLastRoomId;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "fetchUserRoomStatusChangeSet",
                MessageNano.toByteArray(request), false, ackListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Requests member changes for the given rooms. Each FIZZRoomMemberModifiedInfo is converted by
     * the protobuf helper. The cursor here has three parts, last updated time, last room id and
     * last member id, and all of them are copied from the arguments unchanged.
     */
    public void fetchRoomMembersChangeSet(List<FIZZRoomMemberModifiedInfo> rooms, int pageSize,
            String pagingLastUpdated, String pagingLastRoomId, String pagingLastMemberId,
            IFIZZSocketAckListener ackListener) {
        FIZZPFetchRoomMembersChangeSet.FIZZFetchRoomMembersChangeSetRequestP request = new FIZZPFetchRoomMembersChangeSet
                .FIZZFetchRoomMembersChangeSetRequestP();
        request.token = mUserToken;
        request.pageSize = pageSize;
        // The list conversion is done by the helper, so what happens with an empty or null list is
        // decided there.
        request.rooms = FIZZProtobufRoomMemberModifiedInfoHelper
                .convertRoomMemberModifiedInfoListToProtobuf(rooms);
        request.pagingLastUpdated = pagingLastUpdated;
        request.pagingLastRoomId = pagingLastRoomId;
        request.pagingLastMemberId = pagingLastMemberId;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "fetchRoomMembersChangeSet", MessageNano.toByteArray(request), false,
                ackListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Fetches one page of the activity log. Unlike the other change-set calls, its cursor also
     * carries pagingLastType as an int, next to the last updated time and room id. The ack is
     * decoded by handleFetchActivityLogChangeSetResult.
     */
    public void fetchActivityLogChangeSet(String modifiedSince, int pageSize,
            String pagingLastUpdated, String pagingLastRoomId, int pagingLastType,
            IFIZZSocketAckListener ackListener) {
        FIZZPFetchActivityLogChangeSet.FIZZFetchActivityLogRequestP request = new FIZZPFetchActivityLogChangeSet
                .FIZZFetchActivityLogRequestP();
        request.token = mUserToken;
        request.modifiedSince = modifiedSince;
        request.pageSize = pageSize;
        request.pagingLastUpdated = pagingLastUpdated;
        request.pagingLastRoomId = pagingLastRoomId;
        request.pagingLastType = pagingLastType;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "fetchActivityLogChangeSet", MessageNano.toByteArray(request), false,
                ackListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Asks for the changes of specific rooms. The ack is decoded by
     * handleFetchRoomsChangeSetResult and passed on with a null request.
     */
    public void fetchRoomsChangeSet(List<String> roomIds, IFIZZSocketAckListener ackListener) {
        FIZZPFetchRoomChangeSet.FIZZFetchRoomChangeSetP request = new FIZZPFetchRoomChangeSet.FIZZFetchRoomChangeSetP();
        request.token = mUserToken;
        // Copies the list into an array of the same length. An empty list sends an empty array,
        // and a null list throws here before anything is emitted.
        request.roomIds = roomIds.toArray(new String[roomIds.size()]);

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "fetchRoomsChangeSet", MessageNano.toByteArray(request), false,
                ackListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * The room id is written to the file log before the request is built, so every room meta fetch
     * leaves a trace in that log.
     */
    public void fetchRoomMeta(String id, IFIZZSocketAckListener ackListener) {
        FIZZLog.appendFile("Client Flow | Fetch Room Meta with RoomId: " + id);
        FIZZPFetchRoomMeta.FIZZFetchRoomMetaRequestP request = new FIZZPFetchRoomMeta.FIZZFetchRoomMetaRequestP();
        request.token = mUserToken;
        request.id = id;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "fetchRoomMeta", MessageNano.toByteArray(request), false, ackListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Batch form of fetchRoomMeta. All ids go into one message and come back as one ack, which
     * handleBatchedFetchRoomMetaResult decodes with the helper's batch converter.
     */
    public void fetchBatchedRoomMeta(List<String> roomIds, IFIZZSocketAckListener ackListener) {
        FIZZPFetchBatchedRoomMeta.FIZZFetchBatchedRoomMetaRequestP request = new FIZZPFetchBatchedRoomMeta
                .FIZZFetchBatchedRoomMetaRequestP();
        request.token = mUserToken;
        request.ids = roomIds.toArray(new String[roomIds.size()]);

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "fetchBatchedRoomMeta", MessageNano.toByteArray(request), false,
                ackListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Fetches join room request changes since lastTimeStamp, which is copied unchanged into the
     * message's lastTimestamp field.
     */
    public void fetchJoinRoomRequestChangeSet(String lastTimeStamp,
            IFIZZSocketAckListener ackListener) {
        FIZZPFetchJoinRoomRequestsChangeSet.FIZZFetchJoinRoomRequestChangeSetP request = new FIZZPFetchJoinRoomRequestsChangeSet.FIZZFetchJoinRoomRequestChangeSetP();
        request.token = mUserToken;
        request.lastTimestamp = lastTimeStamp;

        // The event name here is fetchJoinRoomChangeSetRequests, not the method's name.
        // handleSocketAck matches the ack on this exact string, so the two strings must be changed
        // together.
        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "fetchJoinRoomChangeSetRequests", MessageNano.toByteArray(request), false,
                ackListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Fetches a page of relation changes. It uses two separate since-timestamps, one for lists and
     * one for details, and a cursor of last updated time, last list id and last member id.
     * pagingFullListFetch is passed to the message as the same array reference.
     */
    public void fetchPaginatedRelationsChangeSet(String modifiedSinceListTimeStamp,
            String modifiedSinceDetailsTimeStamp, int pageSize, String pagingLastUpdated,
            String pagingLastListId, String pagingLastMemberId, String[] pagingFullListFetch,
            IFIZZSocketAckListener ackListener) {
        FIZZPFetchPaginatedRelationsChangeSet.FIZZFetchPaginatedRelationsChangeSetRequestP
                request = new FIZZPFetchPaginatedRelationsChangeSet
                .FIZZFetchPaginatedRelationsChangeSetRequestP();
        request.token = mUserToken;
        request.modifiedSinceListTimestamp = modifiedSinceListTimeStamp;
        request.modifiedSinceDetailsTimestamp = modifiedSinceDetailsTimeStamp;
        request.pageSize = pageSize;
        request.pagingLastUpdated = pagingLastUpdated;
        request.pagingLastListId = pagingLastListId;
        request.pagingLastMemberId = pagingLastMemberId;
        request.pagingFullListFetch = pagingFullListFetch;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "fetchPaginatedRelationsChangeSet",
                MessageNano.toByteArray(request), false, ackListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Requests the content for the given action ids. The list becomes a same-length array, so a
     * null list throws here and an empty list sends an empty array.
     */
    public void fetchActionContent(List<String> actionIds, IFIZZSocketAckListener ackListener) {
        FIZZPFetchActionContent.FIZZFetchActionContentRequestP request = new FIZZPFetchActionContent
                .FIZZFetchActionContentRequestP();
        request.token = mUserToken;
        request.actionIds = actionIds.toArray(new String[actionIds.size()]);

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "fetchActionContent", MessageNano.toByteArray(request), false,
                ackListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Fetches topics with the token as the only input. The ack is decoded by
     * handleFetchTopicsResult.
     */
    public void fetchTopics(IFIZZSocketAckListener ackListener) {
        FIZZPFetchTopics.FIZZFetchTopicsRequestP request = new FIZZPFetchTopics.FIZZFetchTopicsRequestP();
        request.token = mUserToken;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "fetchTopics", MessageNano.toByteArray(request), false, ackListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Connection control calls use the single-argument request model, which carries only a typed
     * request with no event name, payload or listener. Nothing in this class calls back for them.
     */
    public void connectSocketManually() {
        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(
                FIZZSocketConstant.FizzOttoRequestType.FIZZ_REQUEST_CONNECT_SOCKET);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Sends the FIZZ_REQUEST_DISCONNECT_SOCKET type. The method below sends a different type
     * constant, and what each one does is decided by the emitter.
     */
    public void disconnectSocket() {
        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(
                FIZZSocketConstant.FizzOttoRequestType.FIZZ_REQUEST_DISCONNECT_SOCKET);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Sends FIZZ_REQUEST_DISCONNECT_SOCKET_UNREGISTER_EVENTS through the same path as the plain
     * disconnect, again with no listener.
     */
    public void disconnectSocketAndUnregisterEvents() {
        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(
                FIZZSocketConstant.FizzOttoRequestType.FIZZ_REQUEST_DISCONNECT_SOCKET_UNREGISTER_EVENTS);
        emitRequestSocket(fizzRequest);
    }

    /**
     * The only request sent as JSON instead of protobuf bytes. The token is added to the caller's
     * own params object, so that object keeps a token key after the call returns.
     */
    public void fetchAppMeta(JSONObject params, IFIZZSocketAckListener socketAckListener) {
        try {
            // If the token cannot be added, the method returns without emitting. The listener is
            // then never handed to the emitter for this attempt.
            params.put("token", mUserToken);
        } catch (JSONException e) {
            FIZZLog.e(e);
            return;
        }

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "fetchAppMeta", params, false,
                socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Sends profileFetched with only the token. Its ack goes to handleProfileFetchedResult, which
     * turns decode failures into a parsing error.
     */
    public void profileFetched(IFIZZSocketAckListener ackListener) {
        FIZZPProfileFetched.FIZZProfileFetchedP request = new FIZZPProfileFetched.FIZZProfileFetchedP();
        request.token = mUserToken;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(null,
                "profileFetched", MessageNano.toByteArray(request), false, ackListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * From here on, request methods put the request object itself into the model with true as the
     * fourth argument, so the ack listener receives that same request back. The cast requires a
     * FIZZSearchRequestImpl, and any other implementation throws ClassCastException before
     * anything is sent.
     */
    public void search(IFIZZSearchRequest searchRequest, IFIZZSocketAckListener socketAckListener) {
        FIZZPSearch.FIZZSearchRequestP request = FIZZProtobufSearchHelper
                .convertJsonToRequest((FIZZSearchRequestImpl) searchRequest);
        request.token = mUserToken;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(searchRequest,
                "search", MessageNano.toByteArray(request), true, socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * The create-room helper converts the room fields. The token is set after conversion, so it
     * replaces whatever value the helper left in that field.
     */
    public void createRoom(IFIZZCreateRoomRequest createRoomRequest,
            IFIZZSocketAckListener socketAckListener) {
        FIZZPCreateRoom.FIZZCreateRoomRequestP request = FIZZProtobufCreateRoomHelper
                .convertJsonToRequest((FIZZCreateRoomRequestImpl) createRoomRequest);
        request.token = mUserToken;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(createRoomRequest,
                "createRoom", MessageNano.toByteArray(request), true,
                socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Copies the room id and password out of the FIZZJoinRoomRequestImpl into the join message.
     * The ack comes back as joinRoom and is decoded by handleJoinRoomResult.
     */
    public void joinRoom(IFIZZJoinRoomRequest joinRoomRequest, IFIZZSocketAckListener socketAckListener) {
        FIZZJoinRoomRequestImpl request = (FIZZJoinRoomRequestImpl) joinRoomRequest;
        FIZZPJoinRoom.FIZZJoinRoomRequestP joinRoomRequestP = new FIZZPJoinRoom.FIZZJoinRoomRequestP();
        joinRoomRequestP.token = mUserToken;
        joinRoomRequestP.roomID = request.getRoomId();
        joinRoomRequestP.password = request.getPassword();

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(joinRoomRequest,
                "joinRoom", MessageNano.toByteArray(joinRoomRequestP), true,
                socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Sends every room id of the request in one joinTransientRooms message. The caller's
     * requireAck goes into the slot that the other user requests fill with true. The ack is
     * decoded by handleJoinTransientRoomResult with the transient-room converter.
     */
    public void joinTransientRoom(IFIZZJoinRoomRequest joinRoomRequest, boolean requireAck,
            IFIZZSocketAckListener socketAckListener) {
        FIZZJoinRoomRequestImpl request = (FIZZJoinRoomRequestImpl) joinRoomRequest;
        FIZZPJoinTransientRooms.FIZZJoinTransientRoomsRequestP joinTransientRoomRequestP = new
                FIZZPJoinTransientRooms.FIZZJoinTransientRoomsRequestP();
        joinTransientRoomRequestP.token = mUserToken;
        // Passing a zero-length array lets toArray allocate the correct size. An empty id list
        // sends an empty array.
        joinTransientRoomRequestP.roomIds = request.getRoomIds().toArray(new String[]{});

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(joinRoomRequest,
                "joinTransientRooms",
                MessageNano.toByteArray(joinTransientRoomRequestP), requireAck, socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Leaves one transient room by id. The ack is decoded by handleLeaveTransientRoomResult, while
     * pushed onTransientRoomLeft events take the separate event path.
     */
    public void leaveTransientRoom(IFIZZLeaveRoomRequest leaveRoomRequest,
            IFIZZSocketAckListener socketAckListener) {
        FIZZLeaveRoomRequestImpl request = (FIZZLeaveRoomRequestImpl) leaveRoomRequest;
        FIZZPLeaveTransientRoom.FIZZLeaveTransientRoomRequestP leaveTransientRoomRequestP = new
                FIZZPLeaveTransientRoom.FIZZLeaveTransientRoomRequestP();
        leaveTransientRoomRequestP.token = mUserToken;
        leaveTransientRoomRequestP.roomId = request.getRoomId();

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(leaveRoomRequest,
                "leaveTransientRoom",
                MessageNano.toByteArray(leaveTransientRoomRequestP), true, socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Deletes a room by id. The deleteRoom ack returns to this request's listener, while pushed
     * onRoomDeleted events go through handleOnRoomDeletedEvent to the event manager instead.
     */
    public void deleteRoom(IFIZZDeleteRoomRequest deleteRoomRequest,
            IFIZZSocketAckListener socketAckListener) {
        FIZZDeleteRoomRequestImpl request = (FIZZDeleteRoomRequestImpl) deleteRoomRequest;
        FIZZPDeleteRoom.FIZZDeleteRoomRequestP deleteRoomRequestP = new FIZZPDeleteRoom.FIZZDeleteRoomRequestP();
        deleteRoomRequestP.token = mUserToken;
        deleteRoomRequestP.roomID = request.getRoomId();

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(deleteRoomRequest,
                "deleteRoom", MessageNano.toByteArray(deleteRoomRequestP), true,
                socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Sends the ids returned by getMissingUserIds instead of a caller-supplied list. The list is
     * read twice, once for its size and once to copy it.
     */
    public void fetchUserProfiles(IFIZZFetchUserProfilesRequest userProfilesRequest,
            IFIZZSocketAckListener socketAckListener) {
        FIZZFetchUserProfilesRequestImpl fetchUserProfilesRequest = (FIZZFetchUserProfilesRequestImpl)
                userProfilesRequest;
        FIZZPFetchUserProfiles.FIZZFetchUserProfilesRequestP fetchUserProfilesRequestP = new
                FIZZPFetchUserProfiles.FIZZFetchUserProfilesRequestP();
        fetchUserProfilesRequestP.token = mUserToken;
        fetchUserProfilesRequestP.userIds = fetchUserProfilesRequest.getMissingUserIds()
                .toArray(new String[fetchUserProfilesRequest.getMissingUserIds().size()]);

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(userProfilesRequest,
                "fetchUserProfiles",
                MessageNano.toByteArray(fetchUserProfilesRequestP), true, socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Sends the target user id and the relation as the int from getValue, so the message carries
     * the enum's number rather than its name.
     */
    public void changeRelationship(IFIZZChangeRelationshipRequest changeRelationshipRequest,
            IFIZZSocketAckListener socketAckListener) {
        FIZZChangeRelationshipRequestImpl request = (FIZZChangeRelationshipRequestImpl)
                changeRelationshipRequest;
        FIZZPChangeRelationship.FIZZChangeRelationshipRequestP changeRelationshipRequestP = new
                FIZZPChangeRelationship.FIZZChangeRelationshipRequestP();
        changeRelationshipRequestP.token = mUserToken;
        changeRelationshipRequestP.gameUserId = request.getUserId();
        changeRelationshipRequestP.status = request.getRelation().getValue();

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(changeRelationshipRequest,
                "changeRelationship",
                MessageNano.toByteArray(changeRelationshipRequestP), true, socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Takes the request's model, which must be a FIZZActionImpl or the cast throws, and reads its
     * action dictionary. The protobuf action helper converts that JSON to the request message. The
     * event name is action, and its ack goes to handleSendActionResult.
     */
    public void sendAction(FIZZDataModelRequestImpl hornActionRequest,
            IFIZZSocketAckListener socketAckListener) {
        FIZZActionImpl fizzAction = (FIZZActionImpl) hornActionRequest.getModel();
        JSONObject actionsDictionary = fizzAction.getActionDictionary();
        FIZZPAction.FIZZActionRequestP request = FIZZProtobufActionHelper
                .convertJsonObjectToRequest(actionsDictionary);
        request.token = mUserToken;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(hornActionRequest,
                "action", MessageNano.toByteArray(request), true,
                socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * The event name is updateProfile, which handleSocketAck maps to handleUpdateProfileResult,
     * even though this method has a different name.
     */
    public void updateProfileSettings(IFIZZUpdateProfileRequest updateProfileRequest,
            IFIZZSocketAckListener socketAckListener) {
        FIZZPUpdateProfile.FIZZUpdateProfileRequestP request = FIZZProtobufUpdateProfileHelper
                .convertJsonToRequest((FIZZUpdateProfileRequestImpl) updateProfileRequest);
        request.token = mUserToken;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(updateProfileRequest,
                "updateProfile", MessageNano.toByteArray(request), true,
                socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Converts the request's dictionary into an update-join-rooms message and sends it as
     * updateJoinRoomRequests. handleSocketAck routes that name to handleUpdateJoinResult.
     */
    public void updatePendingJoinRoomRequest(
            IFIZZUpdatePendingJoinRoomRequest updatePendingJoinRoomRequest,
            IFIZZSocketAckListener socketAckListener) {
        FIZZUpdatePendingJoinRoomRequestImpl request = (FIZZUpdatePendingJoinRoomRequestImpl)
                updatePendingJoinRoomRequest;
        FIZZPUpdateJoinRoomRequests.FIZZUpdateJoinRoomRequestP joinRoomRequestP =
                FIZZProtobufUpdateJoinRoomRequestsHelper
                        .convertJsonToRequest(request.getRequestDictionary());
        joinRoomRequestP.token = mUserToken;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(
                updatePendingJoinRoomRequest,
                "updateJoinRoomRequests",
                MessageNano.toByteArray(joinRoomRequestP), true, socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Sent as updateUserRoomRequest. The room status goes as its int value, and the
     * clientUpdatedTimestamp field is filled from getClientRequestId.
     */
    public void updateJoinRoomRequest(IFIZZUpdateJoinRoomRequest updateJoinRoomRequest,
            IFIZZSocketAckListener socketAckListener) {
        FIZZUpdateJoinRoomRequestImpl request = (FIZZUpdateJoinRoomRequestImpl)
                updateJoinRoomRequest;
        FIZZPUpdateUserRoomRequest.FIZZUpdateUserRoomRequestP joinRoomRequestP = new
                FIZZPUpdateUserRoomRequest.FIZZUpdateUserRoomRequestP();
        joinRoomRequestP.token = mUserToken;
        joinRoomRequestP.roomID = request.getRoomId();
        joinRoomRequestP.updateType = request.getRoomStatus().getValue();
        joinRoomRequestP.clientUpdatedTimestamp = request.getClientRequestId();

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(updateJoinRoomRequest,
                "updateUserRoomRequest",
                MessageNano.toByteArray(joinRoomRequestP), true, socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * The translation payload comes from the separate dictionary argument, while the request
     * object only travels with the model. On the ack, handleTranslateChatActionResult reads that
     * request's action arrays to tag the result.
     */
    public void sendTranslationRequest(IFIZZTranslateActionRequest translateActionRequest,
            JSONObject translationRequestDictionary, IFIZZSocketAckListener socketAckListener) {
        FIZZPTranslateArray.FIZZTranslateArrayRequestP request = FIZZProtobufTranslationHelper
                .convertJsonToRequest(translationRequestDictionary);
        request.token = mUserToken;

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(translateActionRequest,
                "translateArray", MessageNano.toByteArray(request), true,
                socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * The helper receives the token directly and builds the whole message. That is why no token
     * assignment follows here, unlike the other request builders.
     */
    public void fetchBatchedActionHistory(IFIZZFetchActionHistoryRequest actionHistoryRequest,
            IFIZZSocketAckListener socketAckListener) {
        FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryRequestP request =
                FIZZProtobufFetchBatchedActionHistoryHelper
                        .convertHistoryRequestToProtoRequest(actionHistoryRequest, mUserToken);

        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(actionHistoryRequest,
                "fetchBatchedActionHistory", MessageNano.toByteArray(request),
                true, socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /**
     * Builds one page request per room, each created with a null second argument and true. The
     * pages are wrapped with a limit of 50 into a new FIZZFetchActionHistoryRequestImpl, and that
     * generated request is what the ack listener receives. For three rooms the message carries
     * three pages and the limit 50. An empty room list still sends a request with no pages.
     */
    public void fetchBatchedGlobalActionHistory(List<IFIZZRoom> rooms,
            IFIZZSocketAckListener socketAckListener) {

        // A CopyOnWriteArrayList copies its backing array on every add, so building N pages makes
        // N copies before the list is handed on.
        List<FIZZActionHistoryPageRequest> fIZZActionHistoryPageRequests = new CopyOnWriteArrayList<>();
        for (IFIZZRoom fizzRoom : rooms) {
            FIZZActionHistoryPageRequest fizzActionhistoryPageRequest =
                    FIZZActionHistoryPageRequest.create(fizzRoom.getRoomId(), null,
                            true, this.mInternalFizzId);
            fIZZActionHistoryPageRequests.add(fizzActionhistoryPageRequest);
        }
        int FIZZ_GLOBAL_BATCHED_ACTION_HISTORY_LIMIT = 50;
        FIZZFetchActionHistoryRequestImpl fizzFetchActionHistoryRequestImpl =
                FIZZFetchActionHistoryRequestImpl.create(fIZZActionHistoryPageRequests,
                        FIZZ_GLOBAL_BATCHED_ACTION_HISTORY_LIMIT, this.mInternalFizzId);

        FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryRequestP request =
                FIZZProtobufFetchBatchedActionHistoryHelper
                        .convertHistoryRequestToProtoRequest(fizzFetchActionHistoryRequestImpl,
                                mUserToken);
        // Sent as fetchBatchedGlobalActionHistory but encoded with the same message type as
        // fetchBatchedActionHistory. Only the event name tells the two acks apart.
        FIZZSocketRequestModel fizzRequest = new FIZZSocketRequestModel(
                fizzFetchActionHistoryRequestImpl,
                "fetchBatchedGlobalActionHistory",
                MessageNano.toByteArray(request), true, socketAckListener);
        emitRequestSocket(fizzRequest);
    }

    /*
     *****************
     *  Socket Manager Request data
     *****************
     */

    private void emitRequestSocket(FIZZSocketRequestModel fizzRequest) {

        // Every request method above ends here, so this log line records the name and type of each
        // outgoing request before it is handed to the emitter.
        FIZZLog.appendFile("SDK Request | Name: " + fizzRequest.getEventName()
                + ", Type: " + fizzRequest.getType());
        mSocketEventEmitter.emitRequestToSocket(fizzRequest);
    }


    /*
     *****************
     *  Socket Manager Response data
     *****************
     */

    public void onReceiveSocketEvent(FIZZSocketResponseModel fizzResponse) {
        // Entry point for replies and pushed events. The response model's event name, originating
        // request, error, payload and ack listener are unpacked and passed on unchanged.
        this.handleSocketResponse(fizzResponse.getEventName(), fizzResponse.getFizzRequest(),
                fizzResponse.getError(), fizzResponse.getEventData(),
                fizzResponse.getAckListener());
    }

    /*
     *****************
     *  Socket Manager Handle Socket Response
     *****************
     */

    private void handleSocketResponse(String eventName, IFIZZRequest fizzRequest, IFIZZError error,
            Object parameter, IFIZZSocketAckListener socketAckListener) {

        // Logs each incoming event with its error, then tries the three routers in a fixed order
        // and stops at the first that claims the name. The three name sets do not overlap. A name
        // that none of them knows is logged at debug level and dropped. A null event name would
        // throw in the first switch.
        FIZZLog.appendFile("Socket Event | Name: " + eventName + " | ", error);
        if (handleSocketConnectionEvents(eventName, error)) {
            return;
        }

        if (handleSocketAck(eventName, fizzRequest, error, parameter, socketAckListener)) {
            return;
        }

        if (handleSocketEvents(eventName, parameter)) {
            return;
        }

        FIZZLog.d("UnKnown Socket Event: " + eventName);
    }


    /**
     * Forwards the six socket lifecycle names to the event notification manager, with no payload
     * and the socket's error. Returning true keeps the ack and event routers from seeing these
     * names; any other name returns false.
     */
    private boolean handleSocketConnectionEvents(String eventName, IFIZZError error) {
        boolean isEventHandled = true;
        switch (eventName) {
            case "connect":
            case "disconnect":
            case "connect_error":
            case "error":
            case "connect_timeout":
            case "reconnect":
                getFizzManager().getEventNotificationManager().notifyEvent(eventName, null, error);
                break;
            default:
                isEventHandled = false;
                break;
        }
        return isEventHandled;
    }

    /**
     * Maps each ack event name to its decoder. The names must match exactly the event names given
     * to FIZZSocketRequestModel in the request methods above. Decoders before search take no
     * request and pass null to handleResult.
     */
    private boolean handleSocketAck(String eventName, IFIZZRequest fizzRequest, IFIZZError error,
            Object parameter, IFIZZSocketAckListener socketAckListener) {

        boolean isEventHandled = true;
        switch (eventName) {
            case "fetchAppMeta":
                handleFetchAppMetaResult(parameter, error, socketAckListener);
                break;

            case "fetchProfile":
                handleFetchProfileResult(parameter, error, socketAckListener);
                break;

            case "profileFetched":
                handleProfileFetchedResult(parameter, error, socketAckListener);
                break;

            case "fetchUserRoomStatusChangeSet":
                handleFetchUserRoomStatusChangeSetResult(parameter, error,
                        socketAckListener);
                break;
            case "fetchActivityLogChangeSet":
                handleFetchActivityLogChangeSetResult(parameter, error, socketAckListener);
                break;
            case "fetchRoomMembersChangeSet":
                handleFetchRoomMembersChangeSetResult(parameter, error, socketAckListener);
                break;
            case "fetchRoomsChangeSet":
                handleFetchRoomsChangeSetResult(parameter, error, socketAckListener);
                break;
            case "fetchRoomMeta":
                handleFetchRoomMetaResult(parameter, error, socketAckListener);
                break;
            case "fetchBatchedRoomMeta":
                handleBatchedFetchRoomMetaResult(parameter, error, socketAckListener);
                break;
            case "fetchJoinRoomChangeSetRequests":
                handleFetchJoinRoomRequestChangeSetResult(parameter, error, socketAckListener);
                break;
            case "fetchPaginatedRelationsChangeSet":
                handleFetchPaginatedRelationsChangeSetResult(parameter, error, socketAckListener);
                break;
            case "fetchActionContent":
                handleFetchActionContentResult(parameter, error, socketAckListener);
                break;
            case "fetchTopics":
                handleFetchTopicsResult(parameter, error, socketAckListener);
                break;
            // From here on each decoder also receives fizzRequest, matching the request builders
            // that put their own request object into the model.
            case "search":
                handleSearchRequestResult(fizzRequest, parameter, error, socketAckListener);
                break;
            case "createRoom":
                handleCreateRoomRequest(fizzRequest, parameter, error, socketAckListener);
                break;
            case "joinRoom":
                handleJoinRoomResult(fizzRequest, parameter, error, socketAckListener);
                break;
            case "joinTransientRooms":
                handleJoinTransientRoomResult(fizzRequest, parameter, error, socketAckListener);
                break;
            case "leaveTransientRoom":
                handleLeaveTransientRoomResult(fizzRequest, parameter, error, socketAckListener);
                break;
            case "deleteRoom":
                handleDeleteRoomResult(fizzRequest, parameter, error, socketAckListener);
                break;
            case "fetchUserProfiles":
                handleFetchUserProfileResult(fizzRequest, parameter, error, socketAckListener);
                break;
            case "changeRelationship":
                handleChangeRelationshipResult(fizzRequest, parameter, error, socketAckListener);
                break;
            case "action":
                handleSendActionResult(fizzRequest, parameter, error, socketAckListener);
                break;
            case "updateProfile":
                handleUpdateProfileResult(fizzRequest, parameter, error, socketAckListener);
                break;
            case "updateJoinRoomRequests":
                handleUpdateJoinResult(fizzRequest, parameter, error, socketAckListener);
                break;
            case "updateUserRoomRequest":
                handleUpdateUserRoomResult(fizzRequest, parameter, error, socketAckListener);
                break;
            case "translateArray":
                handleTranslateChatActionResult(fizzRequest, parameter, error, socketAckListener);
                break;
            case "fetchBatchedActionHistory":
                handleFetchBatchedActionHistoryResult(fizzRequest, parameter, error,
                        socketAckListener);
                break;
            case "fetchBatchedGlobalActionHistory":
                handleFetchBatchedGlobalActionHistoryResult(fizzRequest, parameter, error,
                        socketAckListener);
                break;
            // Returning false lets handleSocketResponse fall through to the pushed-event router.
            default:
                isEventHandled = false;
                break;
        }
        return isEventHandled;
    }

    /**
     * Routes server-pushed events. It is called for top-level socket events and again for each
     * entry unpacked from an onBatchEvents payload. Each handler decodes byte[] data and passes
     * JSON to handleEvent, and no ack listener is involved.
     */
    private boolean handleSocketEvents(String eventName, Object parameter) {
        boolean isEventHandled = true;
        switch (eventName) {
            case "onSwitchKingdom":
                handleOnSwitchKingdomEvent();
                break;
            case "onJoinRoom":
                handleOnJoinRoomEvent(parameter);
                break;
            case "onAction":
                handleOnActionEvent(parameter);
                break;
            case "onRoomDeleted":
                handleOnRoomDeletedEvent(parameter);
                break;
            case "onTransientRoomLeft":
                handleOnTransientRoomLeftEvent(parameter);
                break;
            case "onFetchUserProfiles":
                handleOnFetchUserProfilesEvent(parameter);
                break;
            case "onUpdateProfile":
                handleOnUpdateProfileEvent(parameter);
                break;
            case "onJoinRoomRequest":
                handleOnJoinRoomRequestEvent(parameter);
                break;
            case "onRelationShipChange":
                handleOnRelationshipChangeEvent(parameter);
                break;
            case "onUpdateUserRoomRequest":
                handleOnUpdateUserRoomRequestEvent(parameter);
                break;
            case "onTranslateArray":
                handleOnTranslateArrayEvent(parameter);
                break;
            // A batch is unpacked and its entries are routed back through this same switch. A
            // batch entry that is itself named onBatchEvents would therefore be processed
            // recursively.
            case "onBatchEvents":
                handleOnBatchEvent(parameter);
                break;
            case "onRoomSubscribe":
                handleOnRoomSubscribeEvent(parameter);
                break;
            case "onFetchBatchedActionHistory":
                handleOnFetchBatchedActionHistoryEvent(parameter);
                break;
            case "onFetchBatchedGlobalActionHistory":
                handleOnFetchBatchedGlobalActionHistoryEvent(parameter);
                break;
            case "onJoinRoomRequestChangeSet":
                handleOnJoinRoomRequestChangeSetEvent(parameter);
                break;
            default:
                isEventHandled = false;
                break;
        }
        return isEventHandled;
    }

    /**
     * Decodes an onBatchEvents payload into JSON holding an events array, then dispatches each
     * entry. A payload that is not a byte[], or that fails to parse, is logged and no entry is
     * handled.
     */
    private void handleOnBatchEvent(Object param) {
        try {
            FIZZPOnBatchEvents.FIZZOnBatchEventsP request = FIZZPOnBatchEvents
                    .FIZZOnBatchEventsP.parseFrom((byte[]) param);
            JSONObject json = FIZZProtobufBatchEventHelper.parseBatchEventsResponse(request);
            parseBatchEventsData(json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Walks the events array in order and routes each entry by name through handleSocketEvents.
     * The boolean result is ignored, so an unknown name inside a batch is skipped without the
     * debug log that top-level names get. Any exception, such as an entry without name or data,
     * ends the loop, so later entries in that batch are not handled.
     */
    private void parseBatchEventsData(JSONObject data) {
        try {
            JSONArray events = FIZZUtil.parseKey(mClassName, data, "events", JSONArray.class);
            for (int iCount = 0; iCount < events.length(); iCount++) {
                JSONObject batchEvent = events.getJSONObject(iCount);
                String eventName = batchEvent.getString("name");
                // data is read as an untyped value, but the event handlers cast it to byte[]. An
                // entry whose data is not a byte array fails inside its handler and is only
                // logged.
                Object eventData = batchEvent.get("data");
                FIZZLog.appendFile("Batch Event | Name: " + eventName);
                handleSocketEvents(eventName, eventData);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * The only pushed event without a payload. handleEvent receives null JSON, so the server
     * status check is skipped and listeners receive just the name.
     */
    private void handleOnSwitchKingdomEvent() {
        handleEvent("onSwitchKingdom", null);
    }

    /**
     * The pushed-event handlers from here down share one shape. Each casts the payload to byte[],
     * parses the matching protobuf message, converts it with its helper and notifies under the
     * same event name. A cast or parse failure is logged and no notification is sent.
     */
    private void handleOnRoomSubscribeEvent(Object param) {
        try {
            JSONObject json = FIZZProtobufOnRoomSubscribeHelper
                    .convertOnRoomSubscribeEventToJson(FIZZPOnRoomSubscribe
                            .FIZZOnRoomSubscribeP.parseFrom((byte[]) param));
            handleEvent("onRoomSubscribe", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Uses the same message type and converter as the global variant below; only the event name
     * passed to handleEvent differs.
     */
    private void handleOnFetchBatchedActionHistoryEvent(Object param) {
        try {
            JSONObject json = FIZZProtobufOnFetchBatchedActionHistoryHelper
                    .convertOnFetchBatchedActionHistoryEventToJson(
                            FIZZPOnFetchBatchedActionHistory.FIZZOnFetchBatchedActionHistoryP
                                    .parseFrom((byte[]) param));
            handleEvent("onFetchBatchedActionHistory", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Decodes exactly like onFetchBatchedActionHistory and notifies under the global name, so
     * listeners tell the two apart only by name.
     */
    private void handleOnFetchBatchedGlobalActionHistoryEvent(Object param) {
        try {
            JSONObject json = FIZZProtobufOnFetchBatchedActionHistoryHelper
                    .convertOnFetchBatchedActionHistoryEventToJson(
                            FIZZPOnFetchBatchedActionHistory.FIZZOnFetchBatchedActionHistoryP
                                    .parseFrom((byte[]) param));
            handleEvent("onFetchBatchedGlobalActionHistory", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Pushed join room request change sets are parsed as FIZZOnJoinRoomRequestChangeSetP and
     * republished as onJoinRoomRequestChangeSet.
     */
    private void handleOnJoinRoomRequestChangeSetEvent(Object param) {
        try {
            JSONObject json = FIZZProtobufOnJoinRoomRequestChangeSetHelper
                    .convertOnJoinRoomRequestChangeSetEventToJson(
                            FIZZPOnJoinRoomRequestChangeSet.FIZZOnJoinRoomRequestChangeSetP
                                    .parseFrom((byte[]) param));
            handleEvent("onJoinRoomRequestChangeSet", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Parses FIZZOnTranslateArrayResponseP, a different type from the FIZZTranslateArrayAckP used
     * for the translateArray ack. The result is converted with parseTranslateArrayEventResponse
     * instead of the ack parser.
     */
    private void handleOnTranslateArrayEvent(Object param) {
        try {
            FIZZPTranslateArray.FIZZOnTranslateArrayResponseP response =
                    FIZZPTranslateArray.FIZZOnTranslateArrayResponseP.
                            parseFrom((byte[]) param);
            JSONObject json = FIZZProtobufTranslationHelper
                    .parseTranslateArrayEventResponse(response);
            handleEvent("onTranslateArray", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Parsed as FIZZOnUpdateUserRoomRequestP and republished as onUpdateUserRoomRequest for the
     * event notification manager.
     */
    private void handleOnUpdateUserRoomRequestEvent(Object param) {
        try {
            JSONObject json = FIZZProtobufOnUpdateUserRoomRequestHelper
                    .convertOnUpdateUserRoomRequestEventToJson(
                            FIZZPOnUpdateUserRoomRequest.FIZZOnUpdateUserRoomRequestP
                                    .parseFrom((byte[]) param));
            handleEvent("onUpdateUserRoomRequest", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * The event name is matched as onRelationShipChange, with a capital S, and is republished
     * under that same spelling.
     */
    private void handleOnRelationshipChangeEvent(Object param) {
        try {
            JSONObject json = FIZZProtobufOnRelationShipChangeHelper
                    .convertOnRelationShipChangeEventToJson(
                            FIZZPOnRelationShipChange.FIZZOnRelationShipChangeP.parseFrom(
                                    (byte[]) param));
            handleEvent("onRelationShipChange", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Parsed as FIZZOnJoinRoomRequestP and republished as onJoinRoomRequest once converted.
     */
    private void handleOnJoinRoomRequestEvent(Object param) {
        try {
            JSONObject json = FIZZProtobufOnJoinRoomRequestHelper
                    .convertOnJoinRoomRequestEventToJson(
                            FIZZPOnJoinRoomRequest.FIZZOnJoinRoomRequestP.parseFrom(
                                    (byte[]) param));
            handleEvent("onJoinRoomRequest", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * The payload is parsed as FIZZOnUpdateProfileRequestP, converted with
     * convertOnFetchProfileEventToJson, and published as onUpdateProfile.
     */
    private void handleOnUpdateProfileEvent(Object param) {
        try {
            JSONObject json = FIZZProtobufOnUpdateProfileHelper.convertOnFetchProfileEventToJson(
                    FIZZPOnUpdateProfile.FIZZOnUpdateProfileRequestP.parseFrom((byte[]) param));
            handleEvent("onUpdateProfile", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Parsed as FIZZOnFetchUserProfilesP and converted with the helper's
     * convertOnFetchUserProfileAckToJson, then published as onFetchUserProfiles.
     */
    private void handleOnFetchUserProfilesEvent(Object param) {
        try {
            JSONObject jsonObject = FIZZProtobufOnFetchUserProfileHelper
                    .convertOnFetchUserProfileAckToJson(
                            FIZZPOnFetchUserProfiles.FIZZOnFetchUserProfilesP.parseFrom(
                                    (byte[]) param));
            handleEvent("onFetchUserProfiles", jsonObject);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }

    }

    /**
     * Parsed as FIZZOnRoomDeletedP. This path reaches only event listeners, never the ack listener
     * of a deleteRoom call.
     */
    private void handleOnRoomDeletedEvent(Object param) {
        try {
            JSONObject json = FIZZProtobufOnRoomDeletedHelper.convertOnRoomDeletedEventToJson(
                    FIZZPOnRoomDeleted.FIZZOnRoomDeletedP.parseFrom((byte[]) param));
            handleEvent("onRoomDeleted", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Parsed as FIZZOnLeaveTransientRoomP with the room-left helper and published as
     * onTransientRoomLeft, a different name from the leaveTransientRoom ack.
     */
    private void handleOnTransientRoomLeftEvent(Object param) {
        try {
            JSONObject json = FIZZProtobufOnRoomLeftHelper.convertOnRoomLeftEventToJson(
                    FIZZPOnLeaveTransientRoom.FIZZOnLeaveTransientRoomP.parseFrom((byte[]) param));
            handleEvent("onTransientRoomLeft", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Parsed as FIZZOnActionRequestP and converted by the action helper's ack-style converter
     * before being published as onAction.
     */
    private void handleOnActionEvent(Object param) {
        try {
            JSONObject json = FIZZProtobufOnActionHelper.convertOnActionObjectAckToJson(
                    FIZZPOnAction.FIZZOnActionRequestP.parseFrom((byte[]) param));
            handleEvent("onAction", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Parsed as FIZZOnJoinRoomP and published as onJoinRoom. This is separate from the joinRoom
     * ack handled by handleJoinRoomResult.
     */
    private void handleOnJoinRoomEvent(Object param) {
        try {
            JSONObject json = FIZZProtobufOnJoinRoomHelper.convertOnJoinRoomEventToJson(
                    FIZZPOnJoinRoom.FIZZOnJoinRoomP.parseFrom((byte[]) param));
            handleEvent("onJoinRoom", json);
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Differs from the other ack decoders in two ways. On an error it still builds JSON, from the
     * error itself. In both cases it appends the action ids from the originating request, so the
     * listener can match translations or failures to their actions.
     */
    private void handleTranslateChatActionResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPTranslateArray.FIZZTranslateArrayAckP request = FIZZPTranslateArray
                        .FIZZTranslateArrayAckP.parseFrom((byte[]) parameter);
                json = FIZZProtobufTranslationHelper
                        .parseTranslationAckResponse(request);
            } else {
                // The cast assumes the error is a FIZZErrorImpl. Any other error type throws, is
                // logged, and json stays null.
                json = FIZZProtobufBaseHelper
                        .getNewJsonObjectFromError((FIZZErrorImpl) error);
            }
            // Requires the request to be a FIZZTranslateActionRequestImpl. If that cast throws,
            // the json already built is still passed on, but without action ids.
            FIZZProtobufTranslationHelper.appendActionId(json,
                    ((FIZZTranslateActionRequestImpl) fizzRequest).getActionsArrays());
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        // Called outside the try block, so the listener gets a callback even when decoding failed.
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * The ack decoders from here to handleSearchRequestResult share one shape. Each decodes only
     * when error is null, converts with the matching helper, and always calls handleResult with
     * the originating request. A cast or parse failure is logged but the error is left as
     * received, so the listener then gets null json together with a null error.
     */
    private void handleFetchBatchedActionHistoryResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryResponseP request =
                        FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryResponseP
                                .parseFrom((byte[]) parameter);
                json = FIZZProtobufFetchBatchedActionHistoryHelper
                        .convertFetchBatchedActionHistoryAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the same message type as fetchBatchedActionHistory. The request passed through is
     * the FIZZFetchActionHistoryRequestImpl built inside fetchBatchedGlobalActionHistory, not one
     * the caller made.
     */
    private void handleFetchBatchedGlobalActionHistoryResult(IFIZZRequest fizzRequest,
            Object parameter, IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryResponseP request =
                        FIZZPFetchBatchedActionHistory.FIZZFetchBatchedActionHistoryResponseP.
                                parseFrom((byte[]) parameter);
                json = FIZZProtobufFetchBatchedActionHistoryHelper.
                        convertFetchBatchedActionHistoryAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the updateUserRoomRequest ack as FIZZUpdateUserRoomRequestAckP. When error is set,
     * json stays null and the error goes on unchanged.
     */
    private void handleUpdateUserRoomResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPUpdateUserRoomRequest.FIZZUpdateUserRoomRequestAckP request =
                        FIZZPUpdateUserRoomRequest.FIZZUpdateUserRoomRequestAckP
                                .parseFrom((byte[]) parameter);
                json = FIZZProtobufUpdateUserRoomRequestHelper
                        .convertUpdateUserRoomRequestAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the updateJoinRoomRequests ack sent by updatePendingJoinRoomRequest, using
     * FIZZUpdateJoinRoomAckP.
     */
    private void handleUpdateJoinResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPUpdateJoinRoomRequests.FIZZUpdateJoinRoomAckP request =
                        FIZZPUpdateJoinRoomRequests.FIZZUpdateJoinRoomAckP
                                .parseFrom((byte[]) parameter);
                json = FIZZProtobufUpdateJoinRoomRequestsHelper
                        .convertUpdateJoinRoomRequestsAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the updateProfile ack produced by updateProfileSettings.
     */
    private void handleUpdateProfileResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPUpdateProfile.FIZZUpdateProfileAckP request =
                        FIZZPUpdateProfile.FIZZUpdateProfileAckP.parseFrom((byte[]) parameter);
                json = FIZZProtobufUpdateProfileHelper.convertUpdateProfileAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the action ack for sendAction. The request handed back is the
     * FIZZDataModelRequestImpl the caller sent.
     */
    private void handleSendActionResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPAction.FIZZActionAckP request = FIZZPAction.FIZZActionAckP.parseFrom(
                        (byte[]) parameter);
                json = FIZZProtobufActionHelper.convertActionAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the changeRelationship ack and hands back the originating relationship request.
     */
    private void handleChangeRelationshipResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPChangeRelationship.FIZZChangeRelationshipAckP request =
                        FIZZPChangeRelationship.FIZZChangeRelationshipAckP.parseFrom(
                                (byte[]) parameter);
                json = FIZZProtobufChangeRelationshipHelper.convertChangeRelationshipAckToJson(
                        request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the fetchUserProfiles ack. The request handed back is the one whose missing ids were
     * sent.
     */
    private void handleFetchUserProfileResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchUserProfiles.FIZZFetchUserProfilesAckP request =
                        FIZZPFetchUserProfiles.FIZZFetchUserProfilesAckP.parseFrom(
                                (byte[]) parameter);
                json = FIZZProtobufFetchUserProfileHelper.convertFetchUserProfileAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the deleteRoom ack into JSON for the caller's listener.
     */
    private void handleDeleteRoomResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPDeleteRoom.FIZZDeleteRoomAckP request = FIZZPDeleteRoom.FIZZDeleteRoomAckP
                        .parseFrom((byte[]) parameter);
                json = FIZZProtobufDeleteRoomHelper.convertDeleteRoomAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the joinRoom ack with the join-room helper's single-room converter.
     */
    private void handleJoinRoomResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPJoinRoom.FIZZJoinRoomAckP request = FIZZPJoinRoom.FIZZJoinRoomAckP
                        .parseFrom((byte[]) parameter);
                json = FIZZProtobufJoinRoomHelper.convertJoinRoomAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the joinTransientRooms ack. This runs whether the request was sent with requireAck
     * true or false, as long as a response with this name arrives.
     */
    private void handleJoinTransientRoomResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPJoinTransientRooms.FIZZJoinTransientRoomsAckP request = FIZZPJoinTransientRooms
                        .FIZZJoinTransientRoomsAckP.parseFrom((byte[]) parameter);
                json = FIZZProtobufJoinRoomHelper.convertJoinTransientRoomAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the leaveTransientRoom ack with the leave-transient-room helper.
     */
    private void handleLeaveTransientRoomResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPLeaveTransientRoom.FIZZLeaveTransientRoomAckP request =
                        FIZZPLeaveTransientRoom.FIZZLeaveTransientRoomAckP
                                .parseFrom((byte[]) parameter);
                json = FIZZProtobufLeaveTransientRoomHelper
                        .convertLeaveTransientRoomAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the createRoom ack, FIZZCreateRoomAckP, and hands back the originating create
     * request.
     */
    private void handleCreateRoomRequest(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPCreateRoom.FIZZCreateRoomAckP request = FIZZPCreateRoom.FIZZCreateRoomAckP
                        .parseFrom((byte[]) parameter);
                json = FIZZProtobufCreateRoomHelper.convertCreateRoomAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decodes the search ack. This is the last decoder that passes a request object back.
     */
    private void handleSearchRequestResult(IFIZZRequest fizzRequest, Object parameter,
            IFIZZError error, IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPSearch.FIZZSearchAckP request =
                        FIZZPSearch.FIZZSearchAckP.parseFrom((byte[]) parameter);
                json = FIZZProtobufSearchHelper.convertSearchAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
        }
        this.handleResult(fizzRequest, json, error, socketAckListener);
    }

    /**
     * Decoders from here down handle the sync-style fetches sent without a request object, so
     * handleResult receives null as the request. Unlike the decoders above, a cast or parse
     * failure here replaces the error with a parsing error for this instance.
     */
    private void handleProfileFetchedResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPProfileFetched.FIZZProfileFetchedAckP request =
                        FIZZPProfileFetched.FIZZProfileFetchedAckP.parseFrom((byte[]) parameter);
                json = FIZZProtobufProfileFetchedHelper.convertProfileFetchedAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            // Replacing the error means the listener sees a failure instead of null json with no
            // error when the payload cannot be read.
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        // The request is always null here, because profileFetched is sent without a request
        // object.
        this.handleResult(null, json, error, socketAckListener);
    }

    /**
     * Same shape as handleProfileFetchedResult, for the user room status change set ack.
     */
    private void handleFetchUserRoomStatusChangeSetResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchUserRoomStatusChangeSet.FIZZFetchUserRoomStatusChangeSetAckP request =
                        FIZZPFetchUserRoomStatusChangeSet.FIZZFetchUserRoomStatusChangeSetAckP
                                .parseFrom((byte[]) parameter);
                json = FIZZProtobufFetchUserRoomStatusChangeSetHelper
                        .convertFetchUserRoomStatusChangeSetResponseToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        this.handleResult(null, json, error, socketAckListener);
    }

    /**
     * Same shape, for the activity log response. Its message type is FIZZFetchActivityLogResponseP
     * rather than an AckP type.
     */
    private void handleFetchActivityLogChangeSetResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchActivityLogChangeSet.FIZZFetchActivityLogResponseP request =
                        FIZZPFetchActivityLogChangeSet.FIZZFetchActivityLogResponseP
                                .parseFrom((byte[]) parameter);
                json = FIZZProtobufFetchActivityLogChangeSetHelper
                        .convertFetchActivityLogChangeSetResponseToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        this.handleResult(null, json, error, socketAckListener);
    }

    /**
     * Same shape, for the room members change set ack.
     */
    private void handleFetchRoomMembersChangeSetResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchRoomMembersChangeSet.FIZZFetchRoomMembersChangeSetAckP request =
                        FIZZPFetchRoomMembersChangeSet.FIZZFetchRoomMembersChangeSetAckP
                                .parseFrom((byte[]) parameter);
                json = FIZZProtobufFetchRoomMembersChangeSetHelper
                        .convertFetchRoomMembersChangeSetResponseToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        this.handleResult(null, json, error, socketAckListener);
    }

    /**
     * Same shape, for the fetchRoomsChangeSet ack.
     */
    private void handleFetchRoomsChangeSetResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchRoomChangeSet.FIZZFetchRoomChangeSetAckP request =
                        FIZZPFetchRoomChangeSet.FIZZFetchRoomChangeSetAckP.parseFrom(
                                (byte[]) parameter);
                json = FIZZProtobufFetchRoomsChangeSetHelper
                        .convertFetchRoomsChangeSetAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        this.handleResult(null, json, error, socketAckListener);
    }

    /**
     * Same shape, for the single-room meta ack, converted with convertFetchRoomMetaAckToJson.
     */
    private void handleFetchRoomMetaResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchRoomMeta.FIZZFetchRoomMetaAckP request =
                        FIZZPFetchRoomMeta.FIZZFetchRoomMetaAckP.parseFrom((byte[]) parameter);
                json = FIZZProtobufFetchRoomMetaHelper.convertFetchRoomMetaAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        this.handleResult(null, json, error, socketAckListener);
    }

    /**
     * Same shape, but parses FIZZFetchBatchedRoomMetaAckP and uses the helper's batch converter.
     */
    private void handleBatchedFetchRoomMetaResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchBatchedRoomMeta.FIZZFetchBatchedRoomMetaAckP request =
                        FIZZPFetchBatchedRoomMeta.FIZZFetchBatchedRoomMetaAckP.parseFrom(
                                (byte[]) parameter);
                json = FIZZProtobufFetchRoomMetaHelper.convertFetchRoomMetaBatchAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        this.handleResult(null, json, error, socketAckListener);
    }

    /**
     * Reached through the event name fetchJoinRoomChangeSetRequests, which differs from this
     * method's name.
     */
    private void handleFetchJoinRoomRequestChangeSetResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchJoinRoomRequestsChangeSet.FIZZFetchJoinRoomChangeSetAckP request =
                        FIZZPFetchJoinRoomRequestsChangeSet.FIZZFetchJoinRoomChangeSetAckP
                                .parseFrom((byte[]) parameter);
                json = FIZZProtobufFetchJoinRoomRequestChangeSetHelper
                        .convertFetchJoinRoomRequestChangeSetAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        this.handleResult(null, json, error, socketAckListener);
    }

    /**
     * Same shape, for the paginated relations change set ack.
     */
    private void handleFetchPaginatedRelationsChangeSetResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchPaginatedRelationsChangeSet
                        .FIZZFetchPaginatedRelationsChangeSetAckP request =
                        FIZZPFetchPaginatedRelationsChangeSet
                                .FIZZFetchPaginatedRelationsChangeSetAckP.parseFrom(
                                (byte[]) parameter);
                json = FIZZProtobufFetchPaginatedRelationsChangeSetHelper
                        .convertFetchPaginatedRelationsChangeSetResponseToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        this.handleResult(null, json, error, socketAckListener);
    }

    /**
     * Same shape, for the action content response, FIZZFetchActionContentResponseP.
     */
    private void handleFetchActionContentResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchActionContent.FIZZFetchActionContentResponseP request =
                        FIZZPFetchActionContent.FIZZFetchActionContentResponseP.parseFrom(
                                (byte[]) parameter);
                json = FIZZProtobufFetchActionContentHelper
                        .convertFetchActionContentAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        this.handleResult(null, json, error, socketAckListener);
    }

    /**
     * Same shape, for the topics ack.
     */
    private void handleFetchTopicsResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                FIZZPFetchTopics.FIZZFetchTopicsAckP request =
                        FIZZPFetchTopics.FIZZFetchTopicsAckP.parseFrom((byte[]) parameter);
                json = FIZZProtobufFetchTopicsHelper.convertFetchTopicsAckToJson(request);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        this.handleResult(null, json, error, socketAckListener);
    }

    /**
     * Same shape, for the fetchProfile ack.
     */
    private void handleFetchProfileResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject jsonObject = null;
        try {
            if (error == null) {
                FIZZPFetchProfile.FIZZFetchProfileAckP fetchProfileAckProto = FIZZPFetchProfile.
                        FIZZFetchProfileAckP.parseFrom((byte[]) parameter);
                jsonObject = FIZZProtobufFetchProfileHelper.convertFetchProfileAckToJson
                        (fetchProfileAckProto);
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        this.handleResult(null, jsonObject, error, socketAckListener);
    }

    /**
     * App meta arrives as JSON, not protobuf. The payload is turned into a string and read with
     * JSONTokener. A top-level value that is not an object fails the cast, and a null payload
     * fails toString; both become a parsing error.
     */
    private void handleFetchAppMetaResult(Object parameter, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {
        JSONObject json = null;
        try {
            if (error == null) {
                String parameterString = parameter.toString();
                // nextValue reads only the first JSON value of the string, so for a text such as
                // {"a":1} the result is that object.
                json = (JSONObject) new JSONTokener(parameterString).nextValue();
            }
        } catch (Exception exception) {
            FIZZLog.e(exception);
            error = FIZZErrorImpl.createParsingError(mInternalFizzId);
        }
        this.handleResult(null, json, error, socketAckListener);
    }

    /*
     *****************
     *  Socket Manager Handle Result & Callback to external ack
     *****************
     */


    private void handleResult(IFIZZRequest fizzRequest, JSONObject jsonObject, IFIZZError error,
            IFIZZSocketAckListener socketAckListener) {

        // The shared end of every ack. The maintenance manager checks the JSON for server status
        // before the listener runs, including when the JSON is null after an error or a failed
        // decode. With a null listener, the result is used only for that check.
        getFizzManager().getMaintenanceManager().parseResponseForServerStatus(jsonObject);
        if (socketAckListener != null) {
            socketAckListener.onSocketAck(fizzRequest, jsonObject, error);
        }

    }

    /**
     * The shared end of every pushed event. The status check runs only for non-null JSON. The
     * event notification manager then receives the name and JSON, always with a null error because
     * pushed events carry none.
     */
    private void handleEvent(String eventName, JSONObject jsonObject) {

        if (jsonObject != null) {
            getFizzManager().getMaintenanceManager().parseResponseForServerStatus(jsonObject);
        }
        getFizzManager().getEventNotificationManager().notifyEvent(eventName, jsonObject, null);
    }

}
