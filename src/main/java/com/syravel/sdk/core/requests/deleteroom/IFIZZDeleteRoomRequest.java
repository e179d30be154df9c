package com.syravel.sdk.core.requests.deleteroom;

import com.syravel.sdk.core.requests.IFIZZRequest;

/**
 * A request to delete a room.
 */
public interface IFIZZDeleteRoomRequest extends IFIZZRequest<IFIZZDeleteRoomRequest> {
    String getRoomId();
}
