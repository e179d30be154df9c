/*
 * Read-only access to a chat room's id, type, owner, state flags, member list and actions, plus
 * purge, the one method here that returns nothing.
 */
package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.constants.FIZZDefines;

import java.util.List;

/**
 * A chat room: its state, actions and members.
 */
public interface IFIZZRoom {
    String getRoomId();
    FIZZDefines.FIZZRoomType getType();
    FIZZDefines.FIZZRoomUserStatus getUserStatus();
    boolean isEnabled();
    String getOwnerId();
    String getName();
    boolean isDeleted();
    List<IFIZZAction> getActionList();
    IFIZZAction getLatestAction();
    List<IFIZZUserInRoom> getMembersList();
    boolean isUnreadActionsExist();
    void purge();
}
