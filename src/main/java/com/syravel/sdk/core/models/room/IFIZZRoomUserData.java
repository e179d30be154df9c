package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.constants.FIZZDefines;

/**
 * A user added to or removed from a room, and how they joined.
 */
public interface IFIZZRoomUserData {
    String getUserId();
    String getUserNick();
    FIZZDefines.FIZZRoomJoinMethod getJoinMethod();
}
