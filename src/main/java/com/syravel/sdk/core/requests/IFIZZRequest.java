package com.syravel.sdk.core.requests;

import com.syravel.sdk.core.common.IFIZZObject;
import com.syravel.sdk.core.models.error.IFIZZError;

/**
 * A request to the FIZZ server; its error is set once it fails.
 */
public interface IFIZZRequest<RequestType> extends IFIZZObject {
    Object getUserData();
    void setUserData(Object userData);
    IFIZZError getError();
}
