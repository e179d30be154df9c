package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.constants.FIZZDefines;

/**
 * A member of a room with their status and role.
 */
public interface IFIZZRoomMember {
    String getUserId();
    FIZZDefines.FIZZRoomUserStatus getUserStatus();
    FIZZDefines.FIZZRoomUserRole getUserRole();
}
