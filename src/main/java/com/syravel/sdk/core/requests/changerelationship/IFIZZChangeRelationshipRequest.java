package com.syravel.sdk.core.requests.changerelationship;

import com.syravel.sdk.core.requests.IFIZZRequest;

/**
 * A request to change the relationship with a user.
 */
public interface IFIZZChangeRelationshipRequest extends IFIZZRequest<IFIZZChangeRelationshipRequest> {
    String getUserId();
}
