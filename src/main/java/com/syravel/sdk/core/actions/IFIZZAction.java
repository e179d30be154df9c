/*
 * Declares what every room action exposes: the actor's nick and ids, a timestamp String, the room
 * id, server and client action ids, a self flag, the action type and the delivery state.
 */
package com.syravel.sdk.core.actions;

import com.syravel.sdk.core.common.IFIZZObject;
import com.syravel.sdk.core.constants.FIZZDefines;

/**
 * A room action (chat message, join, leave, settings change, ...).
 */
public interface IFIZZAction extends IFIZZObject {
    String getNick();
    String getUnixTimeStamp();
    String getRoomId();
    String getUserId();
    String getFizzUserId();
    String getActionId();
    boolean isSelfAction();
    FIZZDefines.FIZZActionType getActionType();
    FIZZDefines.FIZZActionState getDeliveryState();
    String getClientActionId();
}
