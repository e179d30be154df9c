/*
 * Adds the room data of the joined users, as a list, to the base action fields.
 */
package com.syravel.sdk.core.actions.joinroom;

import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.models.room.IFIZZRoomUserData;

import java.util.List;

/**
 * Users joined the room.
 */
public interface IFIZZJoinRoomAction extends IFIZZAction {
    List<IFIZZRoomUserData> getAddedUsers();
}
