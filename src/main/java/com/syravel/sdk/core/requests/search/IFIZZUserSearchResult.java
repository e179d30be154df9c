package com.syravel.sdk.core.requests.search;

import com.syravel.sdk.core.models.profile.IFIZZUserProfile;

import java.util.List;

/**
 * The users a user search found.
 */
public interface IFIZZUserSearchResult {
    List<IFIZZUserProfile> getResult();
}
