/*
 * A callback interface for profile events: a whole profile, a fetched batch, or a single changed
 * nick, mood or avatar.
 */
package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.profile.IFIZZUserProfile;

import java.util.List;

/**
 * Listens to profile updates.
 */
public interface IFIZZProfileListener {
    void onUpdateProfile(IFIZZUserProfile profile);
    void onProfilesFetched(List<IFIZZUserProfile> profiles);
    void onProfileNickUpdate(String nick);
    void onProfileMoodUpdate(String mood);
    void onProfileAvatarUpdate(IFIZZAvatarInfo avatarInfo);
}
