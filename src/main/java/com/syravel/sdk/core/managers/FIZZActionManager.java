/*
 * Builds and sends room actions for one SDK instance, identified by mInternalFizzId: chat
 * messages, stickers, kicks, leaves, invites, invite cancellations, room settings and custom JSON.
 * Each action kind has a create method that wraps an action model in a data-model request and
 * stores the model's validation error on it. Each kind also has a process method that passes the
 * request through the central manager's processRequest gate, validates again, and then does one of
 * two things. It either answers the ack at once with the error, or registers the action with the
 * room manager and hands it to sendAction. sendAction either caches the request for a syncing
 * transient room or sends it over the socket, whose reply comes back into parseSendActionResults
 * to mark the action sent or rejected and notify the client. The class keeps no state of its own
 * and reaches the other managers through getFizzManager().
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.actions.cancelroominvite.FIZZCancelRoomInviteActionImpl;
import com.syravel.sdk.core.actions.cancelroominvite.IFIZZCancelRoomInviteAction;
import com.syravel.sdk.core.actions.chatmessage.FIZZChatMessageActionImpl;
import com.syravel.sdk.core.actions.chatmessage.IFIZZChatMessageAction;
import com.syravel.sdk.core.actions.custom.FIZZCustomActionImpl;
import com.syravel.sdk.core.actions.custom.IFIZZCustomAction;
import com.syravel.sdk.core.actions.kickuser.FIZZKickUserActionImpl;
import com.syravel.sdk.core.actions.kickuser.IFIZZKickUserAction;
import com.syravel.sdk.core.actions.leaveroom.FIZZLeaveRoomActionImpl;
import com.syravel.sdk.core.actions.leaveroom.IFIZZLeaveRoomAction;
import com.syravel.sdk.core.actions.roominvite.FIZZRoomInviteActionImpl;
import com.syravel.sdk.core.actions.roominvite.IFIZZRoomInviteAction;
import com.syravel.sdk.core.actions.roomsettings.FIZZRoomSettingsActionImpl;
import com.syravel.sdk.core.actions.roomsettings.IFIZZRoomSettingsAction;
import com.syravel.sdk.core.actions.sticker.FIZZStickerActionImpl;
import com.syravel.sdk.core.actions.sticker.IFIZZStickerAction;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.appmeta.FIZZAvatarInfoImpl;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.requests.FIZZDataModelRequestImpl;
import com.syravel.sdk.core.requests.IFIZZDataModelRequest;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Works only on the request and action objects passed to it, so one instance can handle any number
 * of requests in flight without bookkeeping between calls.
 */
public class FIZZActionManager extends FIZZObject implements IFIZZManager {
    /**
     * Private so that instances come only from create, which runs init right after construction.
     */
    private FIZZActionManager(int internalFizzId) {
        super(internalFizzId);
    }

    /**
     * Factory for the manager of one SDK instance; the id is kept by the superclass and is passed
     * on to every action, request and error this class creates.
     */
    public static FIZZActionManager create(int internalFizzId) {
        FIZZActionManager actionManager = new FIZZActionManager(internalFizzId);
        actionManager.init();
        return actionManager;
    }

    @Override
    protected void init() {

    }

    /**
     * The lifecycle hooks from here down to shutdown do nothing, because the manager holds no
     * listeners, caches or fields to register, reset or release.
     */
    @Override
    public void registerListeners() {

    }

    @Override
    public void unregisterListeners() {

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

    // Create chat message send request.
    IFIZZDataModelRequest<IFIZZChatMessageAction> createChatMessageSendRequest(String roomId, String text) {
        // The current chat language code goes into the action; when no chat language is set, an
        // empty code is passed in its place.
        FIZZChatMessageActionImpl action = FIZZChatMessageActionImpl.createAction(
                text,
                roomId,
                getFizzManager().getChatLanguage() != null?getFizzManager().getChatLanguage().getCode() : "",
                mInternalFizzId);
        // The request wraps the action as its model, and the error from validateRequest is stored
        // right away so a caller can inspect it before processing; a null error means the action
        // passed validation.
        FIZZDataModelRequestImpl request = FIZZDataModelRequestImpl.create(action, mInternalFizzId);
        request.setError(action.validateRequest());
        return request;
    }

    // Process chat message send request.
    void processChatMessageSendRequest(IFIZZDataModelRequest<IFIZZChatMessageAction> fizzRequest, FIZZAck<IFIZZDataModelRequest<IFIZZChatMessageAction>> ack) {
        // When processRequest returns false, this method returns without attaching the ack or
        // touching the request, and whatever happens to the ack is left to that call.
        if (getFizzManager().processRequest(fizzRequest, ack)) {
            // The cast assumes the request came from createChatMessageSendRequest or another
            // factory here that builds FIZZDataModelRequestImpl; any other implementation would
            // throw ClassCastException.
            FIZZDataModelRequestImpl<IFIZZChatMessageAction> request = (FIZZDataModelRequestImpl<IFIZZChatMessageAction>) fizzRequest;
            // The ack is attached before validation so both outcomes can reach it: the immediate
            // notify below and the later server reply handled in parseSendActionResults.
            request.setAck(ack);
            FIZZChatMessageActionImpl action = (FIZZChatMessageActionImpl) request.getModel();

            // Validates request
            request.setError(action.validateRequest());
            if (request.getError() != null) {
                // With a validation error, the action is neither recorded in the room nor sent,
                // and the client is answered through the process-stage ack.
                getFizzManager().notifyProcessFizzRequestAck(request);
            } else {
                // The action is registered with the room manager before it is sent, so the room
                // already holds it when the socket reply updates its state to sent or rejected.
                getFizzManager().getRoomManager().addSelfAction(action);
                sendAction(request);
            }
        }
    }

    // Create sticker send request.
    IFIZZDataModelRequest<IFIZZStickerAction> createStickerSendRequest(String roomId, String stickerId) {
        // The sticker id and room id are passed in that order, the reverse of this method's
        // parameters, and validateRequest decides whether they are acceptable.
        FIZZStickerActionImpl action = FIZZStickerActionImpl.createAction(
                stickerId,
                roomId,
                mInternalFizzId);
        FIZZDataModelRequestImpl request = FIZZDataModelRequestImpl.create(action, mInternalFizzId);
        request.setError(action.validateRequest());
        return request;
    }

    // Process sticker send request.
    void processStickerSendRequest(IFIZZDataModelRequest<IFIZZStickerAction> fizzRequest, FIZZAck<IFIZZDataModelRequest<IFIZZStickerAction>> ack) {
        // Follows the same gate, revalidate, then notify-or-send sequence as
        // processChatMessageSendRequest.
        if (getFizzManager().processRequest(fizzRequest, ack)) {
            FIZZDataModelRequestImpl<IFIZZStickerAction> request = (FIZZDataModelRequestImpl<IFIZZStickerAction>) fizzRequest;
            request.setAck(ack);
            FIZZStickerActionImpl action = (FIZZStickerActionImpl) request.getModel();

            // Validates request
            request.setError(action.validateRequest());
            if (request.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(request);
            } else {
                getFizzManager().getRoomManager().addSelfAction(action);
                sendAction(request);
            }
        }
    }

    // Create kickuser request.
    IFIZZDataModelRequest<IFIZZKickUserAction> createKickUserRequest(String roomId, String userId) {
        // The kicked user's id comes first, then the room id; as with the other factories, an
        // invalid pair is reported through the request's error rather than by an exception.
        FIZZKickUserActionImpl action = FIZZKickUserActionImpl.createAction(
                userId,
                roomId,
                mInternalFizzId);
        FIZZDataModelRequestImpl request = FIZZDataModelRequestImpl.create(action, mInternalFizzId);
        request.setError(action.validateRequest());
        return request;
    }

    // Process kickuser request.
    void processKickUserRequest(IFIZZDataModelRequest<IFIZZKickUserAction> fizzRequest, FIZZAck<IFIZZDataModelRequest<IFIZZKickUserAction>> ack) {
        // Same flow as the chat message case: a validation error short-circuits to an immediate
        // ack, otherwise the kick is recorded in the room and sent.
        if (getFizzManager().processRequest(fizzRequest, ack)) {
            FIZZDataModelRequestImpl<IFIZZKickUserAction> request = (FIZZDataModelRequestImpl<IFIZZKickUserAction>) fizzRequest;
            request.setAck(ack);
            FIZZKickUserActionImpl action = (FIZZKickUserActionImpl) request.getModel();

            // Validates request
            request.setError(action.validateRequest());
            if (request.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(request);
            } else {
                getFizzManager().getRoomManager().addSelfAction(action);
                sendAction(request);
            }
        }
    }

    // Create leave room request.
    IFIZZDataModelRequest<IFIZZLeaveRoomAction> createLeaveRoomActionRequest(String roomId) {
        // Only a room id is needed to leave, so validation here can only concern that id.
        FIZZLeaveRoomActionImpl action = FIZZLeaveRoomActionImpl.createAction(
                roomId,
                mInternalFizzId);
        FIZZDataModelRequestImpl request = FIZZDataModelRequestImpl.create(action, mInternalFizzId);
        request.setError(action.validateRequest());
        return request;
    }

    // Process leave room request.
    void processLeaveRoomActionRequest(IFIZZDataModelRequest<IFIZZLeaveRoomAction> fizzRequest, FIZZAck<IFIZZDataModelRequest<IFIZZLeaveRoomAction>> ack) {
        // A leave goes through addSelfAction and sendAction like every other action, so a syncing
        // transient room caches it instead of sending it.
        if (getFizzManager().processRequest(fizzRequest, ack)) {
            FIZZDataModelRequestImpl<IFIZZLeaveRoomAction> request = (FIZZDataModelRequestImpl<IFIZZLeaveRoomAction>) fizzRequest;
            request.setAck(ack);
            FIZZLeaveRoomActionImpl action = (FIZZLeaveRoomActionImpl) request.getModel();

            // Validates request
            request.setError(action.validateRequest());
            if (request.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(request);
            } else {
                getFizzManager().getRoomManager().addSelfAction(action);
                sendAction(request);
            }
        }
    }

    // Create cancel invite to room request.
    IFIZZDataModelRequest<IFIZZCancelRoomInviteAction> createCancelRoomInviteRequest(String roomId, String userId) {
        // Builds the cancellation from the invited user's id and the room id, in that order.
        FIZZCancelRoomInviteActionImpl action = FIZZCancelRoomInviteActionImpl.createAction(
                userId,
                roomId,
                mInternalFizzId);
        FIZZDataModelRequestImpl request = FIZZDataModelRequestImpl.create(action, mInternalFizzId);
        request.setError(action.validateRequest());
        return request;
    }

    // Process cancel invite to room request.
    void processCancelRoomInviteRequest(IFIZZDataModelRequest<IFIZZCancelRoomInviteAction> fizzRequest, FIZZAck<IFIZZDataModelRequest<IFIZZCancelRoomInviteAction>> ack) {
        // Identical sequence to the other process methods; only the action type cast differs.
        if (getFizzManager().processRequest(fizzRequest, ack)) {
            FIZZDataModelRequestImpl<IFIZZCancelRoomInviteAction> request = (FIZZDataModelRequestImpl<IFIZZCancelRoomInviteAction>) fizzRequest;
            request.setAck(ack);
            FIZZCancelRoomInviteActionImpl action = (FIZZCancelRoomInviteActionImpl) request.getModel();

            // Validates request
            request.setError(action.validateRequest());
            if (request.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(request);
            } else {
                getFizzManager().getRoomManager().addSelfAction(action);
                sendAction(request);
            }
        }
    }

    // Creates send room invite request
    IFIZZDataModelRequest<IFIZZRoomInviteAction> createSendRoomInviteRequest(String roomId, String userId) {
        // The invite and cancel-invite factories take the same arguments but build different
        // action classes.
        FIZZRoomInviteActionImpl action = FIZZRoomInviteActionImpl.createAction(
                userId,
                roomId,
                mInternalFizzId);
        FIZZDataModelRequestImpl request = FIZZDataModelRequestImpl.create(action, mInternalFizzId);
        request.setError(action.validateRequest());
        return request;
    }

    // Process send room invite request.
    void processSendRoomInviteRequest(IFIZZDataModelRequest<IFIZZRoomInviteAction> fizzRequest, FIZZAck<IFIZZDataModelRequest<IFIZZRoomInviteAction>> ack) {
        // Same flow as the other process methods, here for a new room invite.
        if (getFizzManager().processRequest(fizzRequest, ack)) {
            FIZZDataModelRequestImpl<IFIZZRoomInviteAction> request = (FIZZDataModelRequestImpl<IFIZZRoomInviteAction>) fizzRequest;
            request.setAck(ack);
            FIZZRoomInviteActionImpl action = (FIZZRoomInviteActionImpl) request.getModel();

            // Validates request
            request.setError(action.validateRequest());
            if (request.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(request);
            } else {
                getFizzManager().getRoomManager().addSelfAction(action);
                sendAction(request);
            }
        }
    }

    // Create update privacy settings for a room.
    IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomPrivacySettingsRequest(FIZZDefines.FIZZRoomPrivacySetting roomPrivacySetting, String roomId) {
        // Stores the enum's getValue() result under the "setting" key, so the action carries the
        // raw value and not the enum itself.
        HashMap<String, Object> options = new HashMap<>();
        options.put("setting", roomPrivacySetting.getValue());
        return createUpdateUserRoomSettingsRequest(options, roomId);
    }

    // Create update room name request.
    IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomNameRequest(String name, String roomId) {
        // Each of these room settings creators builds a one-change options map and delegates to
        // createUpdateUserRoomSettingsRequest, which is what validates it.
        HashMap<String, Object> options = new HashMap<>();
        options.put("name", name);
        return createUpdateUserRoomSettingsRequest(options, roomId);
    }

    // Create room update avatar request.
    IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomAvatarRequest(IFIZZAvatarInfo avatarInfo, String roomId) {
        HashMap<String, Object> options = new HashMap<>();
        // With a null avatarInfo the map stays empty and the action is still created;
        // validateRequest decides what an empty change means. A non-null value must be a
        // FIZZAvatarInfoImpl, or the cast throws.
        if (avatarInfo != null) {
            options.put("avatar", ((FIZZAvatarInfoImpl)avatarInfo).getAvatarPreset());
        }
        return createUpdateUserRoomSettingsRequest(options, roomId);
    }

    // Create update room user limit request.
    IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomUserLimitRequest(int userLimit, String roomId) {
        HashMap<String, Object> options = new HashMap<>();
        // The int limit is autoboxed into the map as an Integer; no range check is made here, so
        // limits such as 0 or negatives reach the action unchanged.
        options.put("userLimit", userLimit);
        return createUpdateUserRoomSettingsRequest(options, roomId);
    }

    // Create/Remove update room password request.
    IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateRoomPasswordRequest(String password, FIZZDefines.FIZZRoomPrivacySetting roomPrivacySetting, String roomId) {
        HashMap<String, Object> options = new HashMap<>();
        // Password and privacy setting go into the same map so both changes travel in one action,
        // for example a "password" entry with a "setting" entry for a protected privacy value.
        options.put("password", password);
        options.put("setting", roomPrivacySetting.getValue());
        return createUpdateUserRoomSettingsRequest(options, roomId);
    }

    // Create update room settings request.
    private IFIZZDataModelRequest<IFIZZRoomSettingsAction> createUpdateUserRoomSettingsRequest(HashMap<String, Object> options, String roomId) {
        // Shared builder for all five room settings requests: the options map becomes part of the
        // action, and its validation error, if any, is stored on the request.
        FIZZRoomSettingsActionImpl action = FIZZRoomSettingsActionImpl.createAction(
                options,
                roomId,
                mInternalFizzId);
        FIZZDataModelRequestImpl request = FIZZDataModelRequestImpl.create(action, mInternalFizzId);
        request.setError(action.validateRequest());
        return request;
    }

    // Process update room settings request.
    void processUpdateRoomSettingsRequest(IFIZZDataModelRequest<IFIZZRoomSettingsAction> fizzRequest, FIZZAck<IFIZZDataModelRequest<IFIZZRoomSettingsAction>> ack) {
        // One process method serves every room settings request, whatever keys its options map
        // holds.
        if (getFizzManager().processRequest(fizzRequest, ack)) {
            FIZZDataModelRequestImpl<IFIZZRoomSettingsAction> request = (FIZZDataModelRequestImpl<IFIZZRoomSettingsAction>) fizzRequest;
            request.setAck(ack);
            FIZZRoomSettingsActionImpl action = (FIZZRoomSettingsActionImpl) request.getModel();

            // Validates request
            request.setError(action.validateRequest());
            if (request.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(request);
            } else {
                getFizzManager().getRoomManager().addSelfAction(action);
                sendAction(request);
            }
        }
    }

    // Creates custom action send request
    IFIZZDataModelRequest<IFIZZCustomAction> createCustomActionSendRequest(String roomId, String jsonContent) {
        // The JSON text is passed as a string; no parsing happens here, so malformed JSON can only
        // be caught by validateRequest or the server.
        FIZZCustomActionImpl action = FIZZCustomActionImpl.createAction(
                jsonContent,
                roomId,
                mInternalFizzId);
        FIZZDataModelRequestImpl request = FIZZDataModelRequestImpl.create(action, mInternalFizzId);
        request.setError(action.validateRequest());
        return request;
    }

    // Process custom action send request.
    void processCustomActionSendRequest(IFIZZDataModelRequest<IFIZZCustomAction> fizzRequest, FIZZAck<IFIZZDataModelRequest<IFIZZCustomAction>> ack) {
        // Like the other process methods, this one goes through
        // getFizzManager().processRequest first. The request is then validated and either sent or
        // answered at once.
        if (getFizzManager().processRequest(fizzRequest, ack)) {
            // The cast and the flow that follows match processChatMessageSendRequest, here with
            // the custom action model.
            FIZZDataModelRequestImpl<IFIZZCustomAction> request = (FIZZDataModelRequestImpl<IFIZZCustomAction>) fizzRequest;
            request.setAck(ack);
            FIZZCustomActionImpl action = (FIZZCustomActionImpl) request.getModel();

            // Validates request
            request.setError(action.validateRequest());
            if (request.getError() != null) {
                getFizzManager().notifyProcessFizzRequestAck(request);
            }else{
                getFizzManager().getRoomManager().addSelfAction(action);
                sendAction(request);
            }
        }
    }

    // Parse send action results.
    void parseSendActionResults(FIZZDataModelRequestImpl request, JSONObject payload) {
        // The try wraps response validation and the state updates; any exception there turns into
        // a parsing error on the request, and the client is still notified below.
        try {
            // Process error
            IFIZZError error = request.getError();
            // An error already on the request ends handling here: the client is notified once, the
            // payload is not examined, and the action's state is left unchanged.
            if (error != null) {
                getFizzManager().notifyServerFizzRequestAck(request);
                return;
            }

            // Parse ack
            error = FIZZUtil.validateResponse(mClassName, payload, mInternalFizzId);
            request.setError(error);

            // Update model
            Object action = request.getModel();
            // Picks the action type by instanceof in a fixed order and casts to the matching Impl.
            // For example, a chat message with a null error becomes ActionSent, and one with a
            // non-null error becomes ActionRejected. A model matching no branch keeps its state,
            // but the client is still notified.
            if (action instanceof IFIZZChatMessageAction) {
                FIZZChatMessageActionImpl chatMessageAction = (FIZZChatMessageActionImpl) request.getModel();
                if (request.getError() == null) {
                    chatMessageAction.setState(FIZZDefines.FIZZActionState.ActionSent);
                } else {
                    chatMessageAction.setState(FIZZDefines.FIZZActionState.ActionRejected);
                }
            } else if (action instanceof IFIZZKickUserAction) {
                FIZZKickUserActionImpl kickUserAction = (FIZZKickUserActionImpl) request.getModel();
                if (request.getError() == null) {
                    kickUserAction.setState(FIZZDefines.FIZZActionState.ActionSent);
                } else {
                    kickUserAction.setState(FIZZDefines.FIZZActionState.ActionRejected);
                }
            } else if (action instanceof IFIZZLeaveRoomAction) {
                FIZZLeaveRoomActionImpl leaveRoomAction = (FIZZLeaveRoomActionImpl) request.getModel();
                if (request.getError() == null) {
                    leaveRoomAction.setState(FIZZDefines.FIZZActionState.ActionSent);
                } else {
                    leaveRoomAction.setState(FIZZDefines.FIZZActionState.ActionRejected);
                }
            } else if (action instanceof IFIZZCancelRoomInviteAction) {
                FIZZCancelRoomInviteActionImpl cancelRoomInviteAction = (FIZZCancelRoomInviteActionImpl) request.getModel();
                if (request.getError() == null) {
                    cancelRoomInviteAction.setState(FIZZDefines.FIZZActionState.ActionSent);
                } else {
                    cancelRoomInviteAction.setState(FIZZDefines.FIZZActionState.ActionRejected);
                }
            } else if (action instanceof IFIZZRoomInviteAction) {
                FIZZRoomInviteActionImpl sendRoomInviteAction = (FIZZRoomInviteActionImpl) request.getModel();
                if (request.getError() == null) {
                    sendRoomInviteAction.setState(FIZZDefines.FIZZActionState.ActionSent);
                } else {
                    sendRoomInviteAction.setState(FIZZDefines.FIZZActionState.ActionRejected);
                }
            } else if (action instanceof IFIZZRoomSettingsAction) {
                FIZZRoomSettingsActionImpl updateRoomSettingsAction = (FIZZRoomSettingsActionImpl) request.getModel();
                if (request.getError() == null) {
                    updateRoomSettingsAction.setState(FIZZDefines.FIZZActionState.ActionSent);
                } else {
                    updateRoomSettingsAction.setState(FIZZDefines.FIZZActionState.ActionRejected);
                }
            } else if (action instanceof IFIZZCustomAction) {
                FIZZCustomActionImpl customAction = (FIZZCustomActionImpl) request.getModel();
                if (request.getError() == null) {
                    customAction.setState(FIZZDefines.FIZZActionState.ActionSent);
                } else {
                    customAction.setState(FIZZDefines.FIZZActionState.ActionRejected);
                }
            } else if (action instanceof IFIZZStickerAction) {
                FIZZStickerActionImpl stickerAction = (FIZZStickerActionImpl) request.getModel();
                if (request.getError() == null) {
                    stickerAction.setState(FIZZDefines.FIZZActionState.ActionSent);
                } else {
                    stickerAction.setState(FIZZDefines.FIZZActionState.ActionRejected);
                }
            }
        } catch (Exception e) {
            // If the exception happens inside validateResponse, no state has been set yet, so the
            // action keeps its earlier state while the request carries the parsing error.
            FIZZLog.e(e);
            request.setError(FIZZErrorImpl.createParsingError(mInternalFizzId));
        }

        // Notify client
        getFizzManager().notifyServerFizzRequestAck(request);
    }

    // Sends action
    private <Model extends IFIZZAction> void sendAction(FIZZDataModelRequestImpl<Model> request) {
        // Resolve the target room.
        String roomId = request.getModel().getRoomId();
        // The action's own room id selects the room, and the cast expects the manager to return
        // its FIZZRoomImpl implementation.
        FIZZRoomImpl room = (FIZZRoomImpl) getFizzManager().getRoom(roomId);

        // Transient rooms that are still syncing get the request cached instead of sent
        if (room.getType() == FIZZDefines.FIZZRoomType.RoomTypeTransient && room.isSyncing()) {
            // The request is stored under its room id in the request cache instead of going to the
            // socket; the action has already been added to the room, but its state is not updated
            // by this method.
            getFizzManager().getRequestCacheManager().saveRequest(roomId, request);
        } else {

            // Sends action request
            getFizzManager().getSocketManager().sendAction(request, new IFIZZSocketAckListener() {
                @Override
                public void onSocketAck(IFIZZRequest request, JSONObject payload, IFIZZError error) {
                    // The raw cast back to FIZZDataModelRequestImpl relies on the socket returning
                    // the same kind of request that was passed to sendAction.
                    parseSendActionResults((FIZZDataModelRequestImpl)request, payload);
                }
            });
        }
    }
}
