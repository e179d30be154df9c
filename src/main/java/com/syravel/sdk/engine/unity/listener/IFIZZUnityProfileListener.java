package com.syravel.sdk.engine.unity.listener;

/**
 * Unity's listener of profile updates; profiles and avatars arrive as JSON.
 */
public interface IFIZZUnityProfileListener {
    void onUpdateProfile(String profile);
    void onProfilesFetched(String profiles);
    void onProfileNickUpdate(String nick);
    void onProfileMoodUpdate(String mood);
    void onProfileAvatarUpdate(String avatarInfo);
}
