/*
 * Read-only room metadata: id, name, owner, type, user limit, privacy setting, the user's role,
 * avatar and a deleted flag.
 */
package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;

/**
 * A room's metadata as the server sends it.
 */
public interface IFIZZRoomMeta {
    String getRoomId();
    String getName();
    int getUserLimit();
    FIZZDefines.FIZZRoomPrivacySetting getRoomSettings();
    FIZZDefines.FIZZRoomUserRole getUserRole();
    FIZZDefines.FIZZRoomType getType();
    boolean isDeleted();
    IFIZZAvatarInfo getAvatar();
    String getOwnerId();
}
