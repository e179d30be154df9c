/*
 * Turns each room action callback from the SDK into a call on the one Unity listener held by the
 * shared instance. The two history callbacks pass the room id string through as is. Every other
 * callback serializes its action object, or list of actions, into JSON with FIZZGsonFactory, so
 * Unity receives strings only. Chat message actions are also passed to FIZZSDK.cachedFizzObject
 * before being serialized. When no listener is set, every callback returns without touching its
 * argument.
 */
package com.syravel.sdk.engine.unity.bridge;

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
import com.syravel.sdk.core.sdkinterface.FIZZSDK;
import com.syravel.sdk.core.sdkinterface.IFIZZRoomActionListener;
import com.syravel.sdk.core.util.FIZZGsonFactory;
import com.syravel.sdk.engine.unity.listener.IFIZZUnityRoomActionListener;

import java.util.List;

/**
 * Implement FIZZRoomActionListener interface to forward the room actions callback to Unity
 */
public class FIZZRoomActionListenerBridge implements IFIZZRoomActionListener {

    private static FIZZRoomActionListenerBridge sFIZZRoomActionListenerBridge = new FIZZRoomActionListenerBridge();

    /**
     * Single target for every callback below; setFIZZRoomActionListener replaces it as a whole.
     */
    private IFIZZUnityRoomActionListener listener = null;

    private FIZZRoomActionListenerBridge() {
    }

    /**
     * Passing null stops all forwarding, including the caching step in onChatMessageAction.
     */
    public void setFIZZRoomActionListener(IFIZZUnityRoomActionListener listener) {
        this.listener = listener;
    }

    public static FIZZRoomActionListenerBridge getInstance() {
        return sFIZZRoomActionListenerBridge;
    }

    @Override
    public void onRoomHistoryUpdate(String fizzJoinRoomId) {
        if (this.listener != null) {
            this.listener.onRoomHistoryUpdate(fizzJoinRoomId);
        }
    }

    @Override
    public void onRoomHistorySynced(String fizzJoinRoomId) {
        if (this.listener != null) {
            this.listener.onRoomHistorySynced(fizzJoinRoomId);
        }
    }

    @Override
    public void onChatMessageAction(IFIZZChatMessageAction action) {
        if (this.listener != null) {
            // The caching call sits inside the listener check, so with no Unity listener set the
            // action is neither cached nor serialized. It runs before serialization, and no other
            // callback here does it.
            FIZZSDK.cachedFizzObject(action);
            // Serialization happens on the calling thread; an action that fails to serialize
            // reaches Unity as an empty string.
            this.listener.onChatMessageAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onKickUserAction(IFIZZKickUserAction action) {
        if (this.listener != null) {
            // Every single-action callback from here on follows the same steps: check the
            // listener, serialize the action, forward the JSON string.
            this.listener.onKickUserAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onAppKickedUserAction(IFIZZAppKickedUserAction action) {
        if (this.listener != null) {
            this.listener.onAppKickedUserAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onJoinRoomAction(IFIZZJoinRoomAction action) {
        if (this.listener != null) {
            this.listener.onJoinRoomAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onJoinRoomRequestAction(IFIZZJoinRequestAction action) {
        if (this.listener != null) {
            this.listener.onJoinRoomRequestAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onLeaveRoomAction(IFIZZLeaveRoomAction action) {
        if (this.listener != null) {
            this.listener.onLeaveRoomAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onAppRemovedUserAction(IFIZZAppRemovedUserAction action) {
        if (this.listener != null) {
            this.listener.onAppRemovedUserAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onCustomAction(IFIZZCustomAction action) {
        if (this.listener != null) {
            this.listener.onCustomAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onStickerAction(IFIZZStickerAction action) {
        if (this.listener != null) {
            this.listener.onStickerAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    /**
     * The five room settings callbacks from here on all take the same action type. Unity tells
     * them apart only by which of its methods is called.
     */
    @Override
    public void onUpdateRoomNameAction(IFIZZRoomSettingsAction action) {
        if (this.listener != null) {
            this.listener.onUpdateRoomNameAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onUpdateRoomPasswordAction(IFIZZRoomSettingsAction action) {
        if (this.listener != null) {
            this.listener.onUpdateRoomPasswordAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onUpdateRoomSettingsAction(IFIZZRoomSettingsAction action) {
        if (this.listener != null) {
            this.listener.onUpdateRoomSettingsAction(FIZZGsonFactory.getInstance().toJson(action));
        }

    }

    @Override
    public void onUpdateRoomLimitAction(IFIZZRoomSettingsAction action) {
        if (this.listener != null) {
            this.listener.onUpdateRoomLimitAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onUpdateRoomAvatarAction(IFIZZRoomSettingsAction action) {
        if (this.listener != null) {
            this.listener.onUpdateRoomAvatarAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onRoomInviteAction(IFIZZRoomInviteAction action) {
        if (this.listener != null) {
            this.listener.onRoomInviteAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onCancelRoomInviteAction(IFIZZCancelRoomInviteAction action) {
        if (this.listener != null) {
            this.listener.onCancelRoomInviteAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onTranslateChatMessageActions(List<IFIZZChatMessageAction> actions) {
        if (this.listener != null) {
            // The whole list becomes one JSON array string. The actions in it do not go through
            // the caching step used for single chat messages.
            this.listener.onTranslateChatMessageActions(FIZZGsonFactory.getInstance().toJson(actions));
        }
    }

    @Override
    public void onAdminRejectedRequestAction(IFIZZAdminRejectedRequestAction action) {
        if (this.listener != null) {
            // Rejection, cancellation and invite-rejection actions take the same
            // serialize-and-forward path as the other single actions.
            this.listener.onAdminRejectedRequestAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onUserCanceledRequestAction(IFIZZUserCanceledRequestAction action) {
        if (this.listener != null) {
            this.listener.onUserCanceledRequestAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }

    @Override
    public void onUserRejectedInviteAction(IFIZZUserRejectedInviteAction action) {
        if (this.listener != null) {
            this.listener.onUserRejectedInviteAction(FIZZGsonFactory.getInstance().toJson(action));
        }
    }
}
