package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.common.IFIZZObject;

/**
 * A user's request to join a room, and whether it is still pending.
 */
public interface IFIZZPendingJoinRoomRequestInfo extends IFIZZObject {
    String getRoomId();
    String getUserId();
    boolean isRequestPending();
}
