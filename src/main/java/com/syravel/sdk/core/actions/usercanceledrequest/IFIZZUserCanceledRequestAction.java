package com.syravel.sdk.core.actions.usercanceledrequest;

import com.syravel.sdk.core.actions.IFIZZAction;

/**
 * A user cancelled their request to join the room.
 */
public interface IFIZZUserCanceledRequestAction extends IFIZZAction {
}
