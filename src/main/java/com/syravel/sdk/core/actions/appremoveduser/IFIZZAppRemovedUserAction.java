package com.syravel.sdk.core.actions.appremoveduser;

import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.models.room.IFIZZRoomUserData;

import java.util.List;

/**
 * The app (server) removed users from the room.
 */
public interface IFIZZAppRemovedUserAction extends IFIZZAction {
    List<IFIZZRoomUserData> getRemovedUsers();
}
