package com.syravel.sdk.core.requests.updateuserroomstatus;

import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.requests.IFIZZRequest;

/**
 * A request to change the user's status in a room.
 */
public interface IFIZZUpdateJoinRoomRequest extends IFIZZRequest<IFIZZUpdateJoinRoomRequest> {
    String getRoomId();
    FIZZDefines.FIZZRoomUserStatus getRoomStatus();
}
