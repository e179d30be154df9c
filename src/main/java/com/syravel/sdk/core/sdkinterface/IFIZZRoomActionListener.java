/*
 * Declares the callbacks for traffic in rooms. There is one method per action kind, and each is
 * handed the typed action object; two more methods name only the room whose history changed.
 * IFIZZUnityRoomActionListener mirrors these methods one for one, in the same order, with JSON
 * strings in place of the objects.
 */
package com.syravel.sdk.core.sdkinterface;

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

import java.util.List;

/**
 * Listens to the actions arriving in rooms and to room history updates.
 */
public interface IFIZZRoomActionListener {
    /**
     * Both history callbacks carry only the room id, not the actions that changed.
     */
    void onRoomHistoryUpdate(String roomId);
    void onRoomHistorySynced(String roomId);
    void onChatMessageAction(IFIZZChatMessageAction action);
    void onKickUserAction(IFIZZKickUserAction action);
    void onAppKickedUserAction(IFIZZAppKickedUserAction action);
    void onJoinRoomAction(IFIZZJoinRoomAction action);
    void onJoinRoomRequestAction(IFIZZJoinRequestAction action);
    void onLeaveRoomAction(IFIZZLeaveRoomAction action);
    void onAppRemovedUserAction(IFIZZAppRemovedUserAction action);
    void onCustomAction(IFIZZCustomAction action);
    void onStickerAction(IFIZZStickerAction action);
    /**
     * Name, password, settings, limit and avatar updates all take IFIZZRoomSettingsAction, so the
     * method called, not the argument type, tells an implementer which setting changed.
     */
    void onUpdateRoomNameAction(IFIZZRoomSettingsAction action);
    void onUpdateRoomPasswordAction(IFIZZRoomSettingsAction action);
    void onUpdateRoomSettingsAction(IFIZZRoomSettingsAction action);
    void onUpdateRoomLimitAction(IFIZZRoomSettingsAction action);
    void onUpdateRoomAvatarAction(IFIZZRoomSettingsAction action);
    void onRoomInviteAction(IFIZZRoomInviteAction action);
    void onCancelRoomInviteAction(IFIZZCancelRoomInviteAction action);
    /**
     * The only batch callback: translated chat messages arrive together as one list rather than as
     * one call each.
     */
    void onTranslateChatMessageActions(List<IFIZZChatMessageAction> actions);
    void onAdminRejectedRequestAction(IFIZZAdminRejectedRequestAction action);
    void onUserCanceledRequestAction(IFIZZUserCanceledRequestAction action);
    void onUserRejectedInviteAction(IFIZZUserRejectedInviteAction action);
}
