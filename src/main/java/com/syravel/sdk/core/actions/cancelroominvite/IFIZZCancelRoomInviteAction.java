/*
 * Adds to the base action the nick and id of the user whose invite was cancelled.
 */
package com.syravel.sdk.core.actions.cancelroominvite;

import com.syravel.sdk.core.actions.IFIZZAction;

/**
 * A room invite was cancelled.
 */
public interface IFIZZCancelRoomInviteAction extends IFIZZAction {
    String getInvitedUserNick();
    String getInvitedUserId();
}
