package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.core.models.room.IFIZZPendingJoinRoomRequestInfo;
import com.syravel.sdk.core.models.room.IFIZZRoom;

import java.util.List;

/**
 * Listens to room events: joined, created, left, deleted, member and unread changes, invites and join requests.
 */
public interface IFIZZRoomListener {
    void onRoomJoined(IFIZZRoom room);
    void onRoomCreated(IFIZZRoom room);
    void onMemberListUpdated(IFIZZRoom room);
    void onUnreadStatusUpdated(IFIZZRoom room);
    void onRoomActive(IFIZZRoom room);
    void onRoomInviteReceived(IFIZZRoom room);
    void onRoomDeleted(IFIZZRoom room);
    void onRoomLeft(IFIZZRoom room);
    void onPendingJoinRoomRequestsUpdated(List<IFIZZPendingJoinRoomRequestInfo> pendingJoinRoomRequestInfos);
    void onJoinRequestUpdated(IFIZZRoom room);
}
