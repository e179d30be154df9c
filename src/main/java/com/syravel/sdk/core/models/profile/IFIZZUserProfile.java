/*
 * Read-only view of one user's profile: id, nick, mood, avatar, the updated value and two boolean
 * flags.
 */
package com.syravel.sdk.core.models.profile;

import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;

/**
 * A user's profile.
 */
public interface IFIZZUserProfile {
    String getUserId();
    String getUpdated();
    String getUserNick();
    IFIZZAvatarInfo getAvatar();
    String getUserMood();
    boolean isAnonymous();
    boolean isPrivileged();
}
