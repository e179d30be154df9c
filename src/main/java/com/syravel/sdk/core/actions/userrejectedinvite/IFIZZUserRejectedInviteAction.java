package com.syravel.sdk.core.actions.userrejectedinvite;

import com.syravel.sdk.core.actions.IFIZZAction;

/**
 * A user rejected an invite to the room.
 */
public interface IFIZZUserRejectedInviteAction extends IFIZZAction {
}
