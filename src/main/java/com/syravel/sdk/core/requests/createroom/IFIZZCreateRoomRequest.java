/*
 * A getter-only view of the settings and initial members that a create-room request carries.
 */
package com.syravel.sdk.core.requests.createroom;

import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.requests.IFIZZRequest;

import java.util.List;

/**
 * A request to create a room.
 */
public interface IFIZZCreateRoomRequest extends IFIZZRequest<IFIZZCreateRoomRequest> {
    String getName();
    String getPassword();
    /**
     * A flag separate from getPassword; this interface does not tie the two together.
     */
    boolean getIsPassword();
    FIZZDefines.FIZZRoomPrivacySetting getSettings();
    int getUserLimit();
    IFIZZAvatarInfo getAvatar();
    List<String> getMemberIds();
    String getRoomId();
}
