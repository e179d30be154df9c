/*
 * Pairs a did-update flag with a new value for each of five profile fields, so an implementer can
 * report which fields it changes.
 */
package com.syravel.sdk.core.requests.updateprofile;

import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;

/**
 * A request to update the user's profile.
 */
public interface IFIZZUpdateProfileRequest extends IFIZZRequest<IFIZZUpdateProfileRequest> {
    boolean didUpdateStatus();
    boolean didUpdatePresence();
    boolean didUpdatePrivacy();
    boolean didUpdateNick();
    boolean didUpdateAvatar();
    /**
     * These values pair with the flags above, in the same order.
     */
    String getUpdatedStatus();
    FIZZSDKEnums.FIZZPresence getUpdatedPresence();
    FIZZSDKEnums.FIZZUserPrivacyFlags getUpdatedPrivacy();
    String getUpdatedNick();
    String getUpdatedAvatar();
}
