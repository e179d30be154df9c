package com.syravel.sdk.core.requests.leavetransientroom;

import com.syravel.sdk.core.requests.IFIZZRequest;

/**
 * A request to leave a room.
 */
public interface IFIZZLeaveRoomRequest extends IFIZZRequest<IFIZZLeaveRoomRequest> {
    String getRoomId();
}
