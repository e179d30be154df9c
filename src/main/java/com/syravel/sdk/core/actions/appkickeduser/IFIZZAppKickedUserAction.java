package com.syravel.sdk.core.actions.appkickeduser;

import com.syravel.sdk.core.actions.IFIZZAction;

/**
 * The app (server) kicked a user from the room.
 */
public interface IFIZZAppKickedUserAction extends IFIZZAction {
    String getKickedUserId();
    String getKickedUserNick();
}
