/*
 * Fans SDK events out to the listener lists that callers pass in, and completes request acks, so a
 * caller can fire a callback with one call instead of its own loop and null checks. Nothing here
 * stores listeners, queues events or switches threads; each send method stands alone, calling
 * listeners in list order. The only state is the connection flag, and only setFizzConnected writes
 * it.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.actions.adminrejectedrequest.IFIZZAdminRejectedRequestAction;
import com.syravel.sdk.core.actions.appkickeduser.IFIZZAppKickedUserAction;
import com.syravel.sdk.core.actions.appremoveduser.IFIZZAppRemovedUserAction;
import com.syravel.sdk.core.actions.cancelroominvite.IFIZZCancelRoomInviteAction;
import com.syravel.sdk.core.actions.chatmessage.IFIZZChatMessageAction;
import com.syravel.sdk.core.actions.custom.IFIZZCustomAction;
import com.syravel.sdk.core.actions.joinrequest.IFIZZJoinRequestAction;
import com.syravel.sdk.core.actions.joinroom.IFIZZJoinRoomAction;
import com.syravel.sdk.core.actions.kickuser.IFIZZKickUserAction;
import com.syravel.sdk.core.actions.leaveroom.IFIZZLeaveRoomAction;
import com.syravel.sdk.core.actions.roominvite.IFIZZRoomInviteAction;
import com.syravel.sdk.core.actions.roomsettings.IFIZZRoomSettingsAction;
import com.syravel.sdk.core.actions.sticker.IFIZZStickerAction;
import com.syravel.sdk.core.actions.usercanceledrequest.IFIZZUserCanceledRequestAction;
import com.syravel.sdk.core.actions.userrejectedinvite.IFIZZUserRejectedInviteAction;
import com.syravel.sdk.core.common.FIZZRunnable;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.maintenance.IFIZZStatus;
import com.syravel.sdk.core.models.profile.IFIZZUserProfile;
import com.syravel.sdk.core.models.relationships.IFIZZRelationshipListChange;
import com.syravel.sdk.core.models.room.IFIZZPendingJoinRoomRequestInfo;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.models.topic.IFIZZSticker;
import com.syravel.sdk.core.requests.search.IFIZZRoomSearchResult;
import com.syravel.sdk.core.requests.search.IFIZZSearchRequest;
import com.syravel.sdk.core.requests.search.IFIZZUserSearchResult;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.sdkinterface.FIZZErrorAck;
import com.syravel.sdk.core.sdkinterface.FIZZStatusAck;
import com.syravel.sdk.core.sdkinterface.IFIZZConnectionListener;
import com.syravel.sdk.core.sdkinterface.IFIZZIAMListener;
import com.syravel.sdk.core.sdkinterface.IFIZZProfileListener;
import com.syravel.sdk.core.sdkinterface.IFIZZRelationshipListener;
import com.syravel.sdk.core.sdkinterface.IFIZZRoomActionListener;
import com.syravel.sdk.core.sdkinterface.IFIZZRoomListener;
import com.syravel.sdk.core.sdkinterface.IFIZZSearchListener;

import java.util.List;

/**
 * The single place where the SDK's listeners and acks are called. Every method runs synchronously
 * on the caller's thread: a sendOn...Event method calls the callback of the same name on each
 * listener of the given list (null lists and null listeners are skipped), and the ack methods call
 * the ack's onResult (a null ack is skipped).
 */
public class FIZZClientEventsManager {

    /**
     * Whether the SDK is connected, as FIZZAccountManager last reported it.
     */
    private static volatile boolean sIsFizzConnected = false;

    /**
     * All members are static and the constructor is private, so the class is never instantiated
     * and has no per-instance state.
     */
    private FIZZClientEventsManager() {
    }

    /**
     * A plain volatile write: a value set on one thread is seen by later reads on any other thread
     * without locking, and no listener is told of the change.
     */
    public static void setFizzConnected(boolean isFizzConnected) {
        sIsFizzConnected = isFizzConnected;
    }

    // <editor-fold desc="Acks">
    public static <T> void sendAck(FIZZAck<T> ack, T result, IFIZZError error) {
        // Result and error are forwarded as given; either may be null, and the ack decides how to
        // read a null result next to a non-null error.
        if (ack != null) {
            ack.onResult(result, error);
        }
    }

    /**
     * Calls the ack, then runs the callback (also when there is no ack).
     */
    public static <T> void sendAck(FIZZAck<T> ack, T result, IFIZZError error, FIZZRunnable callback) {
        // The ack runs first; if it throws, the exception propagates and the callback is not run.
        sendAck(ack, result, error);
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * For a failure without a request: the ack gets a null result.
     */
    public static void sendAck(FIZZAck<?> ack, IFIZZError error) {
        // With FIZZAck<?> the result type is unknown here, so null is the only value Java allows
        // this method to pass as the result.
        if (ack != null) {
            ack.onResult(null, error);
        }
    }

    /**
     * FIZZErrorAck's onResult takes only the error, so success carries no data; a null error is
     * still forwarded.
     */
    public static void sendErrorAck(FIZZErrorAck ack, IFIZZError error) {
        if (ack != null) {
            ack.onResult(error);
        }
    }

    /**
     * Fixes T to the sticker list; the same list reference the caller holds reaches the ack, so
     * changes the ack makes to it are visible to the caller.
     */
    public static void sendFetchStickersAck(FIZZAck<List<IFIZZSticker>> ack, List<IFIZZSticker> stickers, IFIZZError error) {
        sendAck(ack, stickers, error);
    }

    /**
     * Unlike the single-ack methods, this completes a whole list of acks with one status and
     * error; a null list sends nothing.
     */
    public static void sendServerStatusAck(List<FIZZStatusAck> acks, IFIZZStatus status, IFIZZError error) {
        if (acks == null) {
            return;
        }
        // Each non-null ack receives the same status and error objects in list order; an ack that
        // throws stops the acks after it from being called.
        for (FIZZStatusAck ack : acks) {
            if (ack != null) {
                ack.onResult(status, error);
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Connection">
    public static void sendOnFizzConnectedEvent(List<IFIZZConnectionListener> listeners) {
        // A null list is treated as no listeners, and an empty list also sends nothing.
        if (listeners == null) {
            return;
        }
        // The for-each uses the list's iterator, so whether a listener may add or remove listeners
        // of this list during its callback depends on the list type the caller passes.
        for (IFIZZConnectionListener listener : listeners) {
            if (listener != null) {
                // onFizzConnected takes no arguments; the call itself is the event.
                listener.onFizzConnected();
            }
        }
    }

    /**
     * Mirrors sendOnFizzConnectedEvent with onFizzDisconnected; it does not touch the connection
     * flag, which only setFizzConnected writes.
     */
    public static void sendOnFizzDisconnectedEvent(List<IFIZZConnectionListener> listeners) {
        if (listeners == null) {
            return;
        }
        for (IFIZZConnectionListener listener : listeners) {
            if (listener != null) {
                listener.onFizzDisconnected();
            }
        }
    }

    /**
     * One IFIZZStatus instance is shared by every listener; no copy is made per listener.
     */
    public static void sendOnServiceActiveEvent(List<IFIZZConnectionListener> listeners, IFIZZStatus status) {
        if (listeners == null) {
            return;
        }
        for (IFIZZConnectionListener listener : listeners) {
            if (listener != null) {
                listener.onServiceActive(status);
            }
        }
    }

    /**
     * Same shape as sendOnServiceActiveEvent but calls onServiceSuspended; the status is forwarded
     * even when null.
     */
    public static void sendOnServiceSuspendedEvent(List<IFIZZConnectionListener> listeners, IFIZZStatus status) {
        if (listeners == null) {
            return;
        }
        for (IFIZZConnectionListener listener : listeners) {
            if (listener != null) {
                listener.onServiceSuspended(status);
            }
        }
    }

    /**
     * Calls onServiceSuspensionImminent; like the other status events it never reads the status,
     * so state, reason and remaining time are left for listeners to read.
     */
    public static void sendOnServiceSuspensionImminentEvent(List<IFIZZConnectionListener> listeners, IFIZZStatus status) {
        if (listeners == null) {
            return;
        }
        for (IFIZZConnectionListener listener : listeners) {
            if (listener != null) {
                listener.onServiceSuspensionImminent(status);
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="IAM">
    public static void sendOnLoginSuccessEvent(List<IFIZZIAMListener> listeners, String platformToken) {
        // The platform token is forwarded unchanged, null or empty included, to each listener's
        // onLoginSuccess.
        if (listeners == null) {
            return;
        }
        for (IFIZZIAMListener listener : listeners) {
            if (listener != null) {
                listener.onLoginSuccess(platformToken);
            }
        }
    }

    /**
     * Calls onLoginCancel, which takes no arguments.
     */
    public static void sendOnLoginCancelEvent(List<IFIZZIAMListener> listeners) {
        if (listeners == null) {
            return;
        }
        for (IFIZZIAMListener listener : listeners) {
            if (listener != null) {
                listener.onLoginCancel();
            }
        }
    }

    /**
     * Works like the ...Event methods despite its name, forwarding the token to onRegisterSuccess.
     */
    public static void sendOnRegisterSuccess(List<IFIZZIAMListener> listeners, String platformToken) {
        if (listeners == null) {
            return;
        }
        for (IFIZZIAMListener listener : listeners) {
            if (listener != null) {
                listener.onRegisterSuccess(platformToken);
            }
        }
    }

    /**
     * Calls onRegisterCancel with no arguments; it goes to the same IFIZZIAMListener lists as the
     * login events.
     */
    public static void sendOnRegisterCancel(List<IFIZZIAMListener> listeners) {
        if (listeners == null) {
            return;
        }
        for (IFIZZIAMListener listener : listeners) {
            if (listener != null) {
                listener.onRegisterCancel();
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Room">
    public static void sendOnRoomJoinedEvent(List<IFIZZRoomListener> listeners, IFIZZRoom room) {
        // Each room method in this region forwards one IFIZZRoom to the IFIZZRoomListener callback
        // of the matching name; a null room is passed on, not filtered.
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomListener listener : listeners) {
            if (listener != null) {
                // If a listener throws, listeners after it in the list miss this event and the
                // exception reaches the caller.
                listener.onRoomJoined(room);
            }
        }
    }

    /**
     * Calls onRoomCreated only; created and joined are separate callbacks, so a caller that needs
     * both must send both.
     */
    public static void sendOnRoomCreatedEvent(List<IFIZZRoomListener> listeners, IFIZZRoom room) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomListener listener : listeners) {
            if (listener != null) {
                listener.onRoomCreated(room);
            }
        }
    }

    /**
     * The whole room is passed rather than a change list, so listeners read the current members
     * from getMembersList.
     */
    public static void sendOnMemberListUpdatedEvent(List<IFIZZRoomListener> listeners, IFIZZRoom room) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomListener listener : listeners) {
            if (listener != null) {
                listener.onMemberListUpdated(room);
            }
        }
    }

    /**
     * Listeners can read the current state from the room's isUnreadActionsExist; no flag is passed
     * separately.
     */
    public static void sendOnUnreadStatusUpdatedEvent(List<IFIZZRoomListener> listeners, IFIZZRoom room) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomListener listener : listeners) {
            if (listener != null) {
                listener.onUnreadStatusUpdated(room);
            }
        }
    }

    /**
     * Calls onRoomActive with the given room and nothing else.
     */
    public static void sendOnRoomActiveEvent(List<IFIZZRoomListener> listeners, IFIZZRoom room) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomListener listener : listeners) {
            if (listener != null) {
                listener.onRoomActive(room);
            }
        }
    }

    public static void sendOnRoomInviteReceivedEvent(List<IFIZZRoomListener> listeners, IFIZZRoom room) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomListener listener : listeners) {
            if (listener != null) {
                listener.onRoomInviteReceived(room);
            }
        }
    }

    /**
     * The room object is still handed over for a deletion, so listeners can read its id and
     * isDeleted.
     */
    public static void sendOnRoomDeletedEvent(List<IFIZZRoomListener> listeners, IFIZZRoom room) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomListener listener : listeners) {
            if (listener != null) {
                listener.onRoomDeleted(room);
            }
        }
    }

    public static void sendOnRoomLeftEvent(List<IFIZZRoomListener> listeners, IFIZZRoom room) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomListener listener : listeners) {
            if (listener != null) {
                listener.onRoomLeft(room);
            }
        }
    }

    /**
     * Calls onJoinRequestUpdated with the whole room rather than the single request.
     */
    public static void sendOnJoinRequestUpdatedEvent(List<IFIZZRoomListener> listeners, IFIZZRoom room) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomListener listener : listeners) {
            if (listener != null) {
                listener.onJoinRequestUpdated(room);
            }
        }
    }

    /**
     * Unlike the other room events this carries a list of IFIZZPendingJoinRoomRequestInfo and no
     * room; the list goes to each listener in one call, not item by item.
     */
    public static void sendOnPendingJoinRoomRequestsUpdatedEvent(List<IFIZZRoomListener> listeners, List<IFIZZPendingJoinRoomRequestInfo> pendingJoinRoomRequestInfos) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomListener listener : listeners) {
            if (listener != null) {
                listener.onPendingJoinRoomRequestsUpdated(pendingJoinRoomRequestInfos);
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Room actions">
    public static void sendOnRoomHistoryUpdateEvent(List<IFIZZRoomActionListener> listeners, String roomId) {
        // Room action methods take IFIZZRoomActionListener lists; the two history events carry
        // only the room id string, not a room object.
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                // Every listener's onRoomHistoryUpdate receives the same id; a null id is not
                // checked.
                listener.onRoomHistoryUpdate(roomId);
            }
        }
    }

    public static void sendOnRoomHistorySyncedEvent(List<IFIZZRoomActionListener> listeners, String roomId) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onRoomHistorySynced(roomId);
            }
        }
    }

    /**
     * Forwards a single chat message action; a batch of translated messages goes through
     * sendOnTranslateChatMessageActionsEvent instead.
     */
    public static void sendOnChatMessageActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZChatMessageAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onChatMessageAction(action);
            }
        }
    }

    public static void sendOnKickUserActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZKickUserAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onKickUserAction(action);
            }
        }
    }

    /**
     * Uses its own action type, IFIZZAppKickedUserAction, and callback, separate from the kick
     * event above.
     */
    public static void sendOnAppKickedUserActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZAppKickedUserAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onAppKickedUserAction(action);
            }
        }
    }

    public static void sendOnJoinRoomActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZJoinRoomAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onJoinRoomAction(action);
            }
        }
    }

    /**
     * The action type is IFIZZJoinRequestAction while the callback is onJoinRoomRequestAction; the
     * action is forwarded unchanged.
     */
    public static void sendOnJoinRoomRequestActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZJoinRequestAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onJoinRoomRequestAction(action);
            }
        }
    }

    public static void sendOnLeaveRoomActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZLeaveRoomAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onLeaveRoomAction(action);
            }
        }
    }

    /**
     * Uses IFIZZAppRemovedUserAction and onAppRemovedUserAction, separate from the leave event
     * above.
     */
    public static void sendOnAppRemovedUserActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZAppRemovedUserAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onAppRemovedUserAction(action);
            }
        }
    }

    /**
     * The custom action is forwarded without its content being inspected.
     */
    public static void sendOnCustomActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZCustomAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onCustomAction(action);
            }
        }
    }

    public static void sendOnStickerActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZStickerAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onStickerAction(action);
            }
        }
    }

    /**
     * All four room settings methods take an IFIZZRoomSettingsAction, so the method chosen, not
     * the action type, decides which callback listeners get; this one calls
     * onUpdateRoomNameAction.
     */
    public static void sendOnUpdateRoomNameActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZRoomSettingsAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onUpdateRoomNameAction(action);
            }
        }
    }

    /**
     * Same settings action type, routed to onUpdateRoomPasswordAction.
     */
    public static void sendOnUpdateRoomPasswordActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZRoomSettingsAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onUpdateRoomPasswordAction(action);
            }
        }
    }

    /**
     * Same settings action type, routed to onUpdateRoomSettingsAction.
     */
    public static void sendOnUpdateRoomSettingsActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZRoomSettingsAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onUpdateRoomSettingsAction(action);
            }
        }
    }

    /**
     * Same settings action type, routed to onUpdateRoomLimitAction.
     */
    public static void sendOnUpdateRoomLimitActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZRoomSettingsAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onUpdateRoomLimitAction(action);
            }
        }
    }

    /**
     * Same settings action type, routed to onUpdateRoomAvatarAction.
     */
    public static void sendOnUpdateRoomAvatarActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZRoomSettingsAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onUpdateRoomAvatarAction(action);
            }
        }
    }

    public static void sendOnRoomInviteActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZRoomInviteAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onRoomInviteAction(action);
            }
        }
    }

    /**
     * Cancelled invites have their own action type and callback, separate from onRoomInviteAction.
     */
    public static void sendOnCancelRoomInviteActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZCancelRoomInviteAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onCancelRoomInviteAction(action);
            }
        }
    }

    /**
     * Passes the whole list to each listener once, so a batch of n actions costs one call per
     * listener rather than n; null or empty lists are forwarded as they are.
     */
    public static void sendOnTranslateChatMessageActionsEvent(List<IFIZZRoomActionListener> listeners, List<IFIZZChatMessageAction> actions) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onTranslateChatMessageActions(actions);
            }
        }
    }

    /**
     * The three request and invite outcome methods below each use their own action type and
     * callback.
     */
    public static void sendOnAdminRejectedRequestActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZAdminRejectedRequestAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onAdminRejectedRequestAction(action);
            }
        }
    }

    public static void sendOnUserCanceledRequestActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZUserCanceledRequestAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onUserCanceledRequestAction(action);
            }
        }
    }

    public static void sendOnUserRejectedInviteActionEvent(List<IFIZZRoomActionListener> listeners, IFIZZUserRejectedInviteAction action) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRoomActionListener listener : listeners) {
            if (listener != null) {
                listener.onUserRejectedInviteAction(action);
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Profile">
    public static void sendOnUpdateProfileEvent(List<IFIZZProfileListener> listeners, IFIZZUserProfile profile) {
        // Profile methods forward to IFIZZProfileListener; this one hands over the full updated
        // profile.
        if (listeners == null) {
            return;
        }
        for (IFIZZProfileListener listener : listeners) {
            if (listener != null) {
                listener.onUpdateProfile(profile);
            }
        }
    }

    /**
     * Delivers the fetched profiles as one list per listener call; an empty list is still sent.
     */
    public static void sendOnProfilesFetchedEvent(List<IFIZZProfileListener> listeners, List<IFIZZUserProfile> profiles) {
        if (listeners == null) {
            return;
        }
        for (IFIZZProfileListener listener : listeners) {
            if (listener != null) {
                listener.onProfilesFetched(profiles);
            }
        }
    }

    /**
     * Sends only the new nick string rather than a profile.
     */
    public static void sendOnProfileNickUpdateEvent(List<IFIZZProfileListener> listeners, String nick) {
        if (listeners == null) {
            return;
        }
        for (IFIZZProfileListener listener : listeners) {
            if (listener != null) {
                listener.onProfileNickUpdate(nick);
            }
        }
    }

    /**
     * Sends only the new mood string rather than a profile.
     */
    public static void sendOnProfileMoodUpdateEvent(List<IFIZZProfileListener> listeners, String mood) {
        if (listeners == null) {
            return;
        }
        for (IFIZZProfileListener listener : listeners) {
            if (listener != null) {
                listener.onProfileMoodUpdate(mood);
            }
        }
    }

    /**
     * Sends the IFIZZAvatarInfo, from which listeners read the image and thumbnail URLs.
     */
    public static void sendOnProfileAvatarUpdateEvent(List<IFIZZProfileListener> listeners, IFIZZAvatarInfo avatarInfo) {
        if (listeners == null) {
            return;
        }
        for (IFIZZProfileListener listener : listeners) {
            if (listener != null) {
                listener.onProfileAvatarUpdate(avatarInfo);
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Relationships">
    public static void sendOnRelationshipsAvailableEvent(List<IFIZZRelationshipListener> listeners) {
        // onRelationshipsAvailable carries no data; the call itself is the event.
        if (listeners == null) {
            return;
        }
        for (IFIZZRelationshipListener listener : listeners) {
            if (listener != null) {
                listener.onRelationshipsAvailable();
            }
        }
    }

    /**
     * Hands the list of per-list changes, each with added and removed user ids, to each listener
     * in one call.
     */
    public static void sendOnRelationshipsChangedEvent(List<IFIZZRelationshipListener> listeners, List<IFIZZRelationshipListChange> relationshipListChanges) {
        if (listeners == null) {
            return;
        }
        for (IFIZZRelationshipListener listener : listeners) {
            if (listener != null) {
                listener.onRelationshipsChanged(relationshipListChanges);
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Search">
    public static void sendOnSearchUserResultEvent(List<IFIZZSearchListener> listeners, IFIZZUserSearchResult result, IFIZZSearchRequest request) {
        // Search listeners get both the result and the request it answers, so a listener running
        // several searches can tell which one finished.
        if (listeners == null) {
            return;
        }
        for (IFIZZSearchListener listener : listeners) {
            if (listener != null) {
                listener.onSearchUserResult(result, request);
            }
        }
    }

    /**
     * Same as the user search method, but with an IFIZZRoomSearchResult and onSearchRoomResult.
     */
    public static void sendOnSearchRoomResultEvent(List<IFIZZSearchListener> listeners, IFIZZRoomSearchResult result, IFIZZSearchRequest request) {
        if (listeners == null) {
            return;
        }
        for (IFIZZSearchListener listener : listeners) {
            if (listener != null) {
                listener.onSearchRoomResult(result, request);
            }
        }
    }
    // </editor-fold>
}
