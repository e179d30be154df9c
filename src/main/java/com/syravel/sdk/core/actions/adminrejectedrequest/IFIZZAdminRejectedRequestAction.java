package com.syravel.sdk.core.actions.adminrejectedrequest;

import com.syravel.sdk.core.actions.IFIZZAction;

/**
 * An admin rejected a user's request to join the room.
 */
public interface IFIZZAdminRejectedRequestAction extends IFIZZAction {
    String getRejectedUserId();
    String getRejectedUserNick();
}
