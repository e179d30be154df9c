/*
 * The Unity-side form of IFIZZRoomListener: the same ten room events, each room handed over as a
 * JSON string, and the pending join requests as one string for the whole list.
 */
package com.syravel.sdk.engine.unity.listener;

/**
 * Unity's listener of room events; rooms arrive as JSON.
 */
public interface IFIZZUnityRoomListener {
    void onRoomJoined(String room);
    void onRoomCreated(String room);
    void onMemberListUpdated(String room);
    void onUnreadStatusUpdated(String room);
    void onRoomActive(String room);
    void onRoomInviteReceived(String room);
    void onRoomDeleted(String room);
    void onRoomLeft(String room);
    void onPendingJoinRoomRequestsUpdated(String pendingJoinRoomRequestInfos);
    void onJoinRequestUpdated(String room);
}
