/*
 * A getter-only request interface naming the users whose profiles are to be fetched.
 */
package com.syravel.sdk.core.requests.fetchuserprofiles;

import com.syravel.sdk.core.requests.IFIZZRequest;

import java.util.List;

/**
 * A request for users' profiles.
 */
public interface IFIZZFetchUserProfilesRequest extends IFIZZRequest<IFIZZFetchUserProfilesRequest> {
    List<String> getUserIds();
}
