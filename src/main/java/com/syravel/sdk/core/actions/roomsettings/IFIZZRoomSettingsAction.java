/*
 * Adds the privacy setting, the user limit (as a String), the name, the avatar and a
 * password-updated flag, plus one did-update flag for each of these five fields.
 */
package com.syravel.sdk.core.actions.roomsettings;

import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;

/**
 * The room's settings, user limit, password, name or avatar changed.
 */
public interface IFIZZRoomSettingsAction extends IFIZZAction {
    FIZZDefines.FIZZRoomPrivacySetting getRoomSettings();
    String getUserLimit();
    boolean isPasswordUpdated();
    String getName();
    IFIZZAvatarInfo getAvatar();
    boolean didUpdateRoomSettings();
    boolean didUpdateUserLimit();
    boolean didUpdatePassword();
    boolean didUpdateName();
    boolean didUpdateAvatar();
}
