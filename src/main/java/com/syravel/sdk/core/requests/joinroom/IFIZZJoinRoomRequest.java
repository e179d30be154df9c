package com.syravel.sdk.core.requests.joinroom;

import com.syravel.sdk.core.requests.IFIZZRequest;

/**
 * A request to join a room.
 */
public interface IFIZZJoinRoomRequest extends IFIZZRequest<IFIZZJoinRoomRequest> {
    String getRoomId();
    String getPassword();
}
