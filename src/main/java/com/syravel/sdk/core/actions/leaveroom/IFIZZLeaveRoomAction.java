package com.syravel.sdk.core.actions.leaveroom;

import com.syravel.sdk.core.actions.IFIZZAction;

/**
 * A user left the room.
 */
public interface IFIZZLeaveRoomAction extends IFIZZAction {
    String getLeftUserId();
    String getLeftUserNick();
}
