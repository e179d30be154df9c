package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;

/**
 * The user who sent a room invite.
 */
public interface IFIZZInvitedByUser {
    String getUserId();
    IFIZZAvatarInfo getAvatar();
    String getNick();
}
