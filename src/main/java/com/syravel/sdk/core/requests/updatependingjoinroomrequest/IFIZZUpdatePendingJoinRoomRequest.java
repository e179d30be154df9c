package com.syravel.sdk.core.requests.updatependingjoinroomrequest;

import com.syravel.sdk.core.models.room.IFIZZPendingJoinRoomRequestInfo;
import com.syravel.sdk.core.requests.IFIZZRequest;

/**
 * A request to accept or reject a pending join room request.
 */
public interface IFIZZUpdatePendingJoinRoomRequest extends IFIZZRequest<IFIZZUpdatePendingJoinRoomRequest> {
    IFIZZPendingJoinRoomRequestInfo getPendingJoinRoomRequest();
}
