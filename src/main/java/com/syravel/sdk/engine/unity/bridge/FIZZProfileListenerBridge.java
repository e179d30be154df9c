/*
 * Adapts the SDK's profile callbacks for Unity. Model objects such as a profile, a profile list or
 * avatar info are turned into JSON strings through the shared FIZZGsonFactory, while nickname and
 * mood strings pass through as they are. Each callback does nothing when no Unity listener is set,
 * so no serialization work happens then.
 */
package com.syravel.sdk.engine.unity.bridge;

import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.profile.IFIZZUserProfile;
import com.syravel.sdk.core.sdkinterface.IFIZZProfileListener;
import com.syravel.sdk.core.util.FIZZGsonFactory;
import com.syravel.sdk.engine.unity.listener.IFIZZUnityProfileListener;

import java.util.List;

/**
 * Implement FIZZProfileListener interface to forward the callbacks of user profiles to Unity
 */
public class FIZZProfileListenerBridge implements IFIZZProfileListener {

    private static FIZZProfileListenerBridge sFizzProfileListenerBridge = new FIZZProfileListenerBridge();
    /**
     * Only one Unity listener is held, and setProfileListener replaces it.
     */
    private IFIZZUnityProfileListener listener = null;

    private FIZZProfileListenerBridge() {
    }

    public void setProfileListener(IFIZZUnityProfileListener listener) {
        this.listener = listener;
    }

    public static FIZZProfileListenerBridge getInstance() {
        return sFizzProfileListenerBridge;
    }

    @Override
    public void onUpdateProfile(IFIZZUserProfile profile) {
        if (this.listener != null) {
            // toJson returns an empty string for a null profile or a failed serialization, and
            // that empty string is still forwarded.
            String json = FIZZGsonFactory.getInstance().toJson(profile);
            this.listener.onUpdateProfile(json);
        }
    }

    @Override
    public void onProfilesFetched(List<IFIZZUserProfile> profiles) {
        if (this.listener != null) {
            // The list becomes a single JSON array string with one element per profile.
            String json = FIZZGsonFactory.getInstance().toJson(profiles);
            this.listener.onProfilesFetched(json);
        }
    }

    @Override
    public void onProfileNickUpdate(String nick) {
        if (this.listener != null) {
            // Plain strings need no conversion and are forwarded unchanged.
            this.listener.onProfileNickUpdate(nick);
        }
    }

    @Override
    public void onProfileMoodUpdate(String mood) {
        if (this.listener != null) {
            this.listener.onProfileMoodUpdate(mood);
        }
    }

    @Override
    public void onProfileAvatarUpdate(IFIZZAvatarInfo avatarInfo) {
        if (this.listener != null) {
            String json = FIZZGsonFactory.getInstance().toJson(avatarInfo);
            this.listener.onProfileAvatarUpdate(json);
        }
    }
}
