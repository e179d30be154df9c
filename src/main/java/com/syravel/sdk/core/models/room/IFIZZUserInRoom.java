package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.constants.FIZZDefines;

/**
 * A user in a room's member list with their status and role.
 */
public interface IFIZZUserInRoom {
    String getUserId();
    FIZZDefines.FIZZRoomUserStatus getUserStatus();
    FIZZDefines.FIZZRoomUserRole getUserRole();
}
