package com.syravel.sdk.core.actions.joinrequest;

import com.syravel.sdk.core.actions.IFIZZAction;

/**
 * A user asked to join the room.
 */
public interface IFIZZJoinRequestAction extends IFIZZAction {
}
