/*
 * The Unity-side form of IFIZZRoomActionListener, with the same methods in the same order. Each
 * action object arrives as a JSON string, while the two history callbacks keep the plain room id.
 */
package com.syravel.sdk.engine.unity.listener;

/**
 * Unity's listener of room actions; actions arrive as JSON.
 */
public interface IFIZZUnityRoomActionListener {
    void onRoomHistoryUpdate(String roomId);
    void onRoomHistorySynced(String roomId);
    void onChatMessageAction(String action);
    void onKickUserAction(String action);
    void onAppKickedUserAction(String action);
    void onJoinRoomAction(String action);
    void onJoinRoomRequestAction(String action);
    void onLeaveRoomAction(String action);
    void onAppRemovedUserAction(String action);
    void onCustomAction(String action);
    void onStickerAction(String action);
    /**
     * The five room-setting updates each receive a string, so the method name is what tells them
     * apart.
     */
    void onUpdateRoomNameAction(String action);
    void onUpdateRoomPasswordAction(String action);
    void onUpdateRoomSettingsAction(String action);
    void onUpdateRoomLimitAction(String action);
    void onUpdateRoomAvatarAction(String action);
    void onRoomInviteAction(String action);
    void onCancelRoomInviteAction(String action);
    /**
     * Here the whole translated batch is a single string, not a list of strings.
     */
    void onTranslateChatMessageActions(String actions);
    void onAdminRejectedRequestAction(String action);
    void onUserCanceledRequestAction(String action);
    void onUserRejectedInviteAction(String action);
}
