package com.syravel.sdk.core.models.error;

import com.syravel.sdk.core.constants.FIZZDefines;

/**
 * An error: its code and message.
 */
public interface IFIZZError {
    FIZZDefines.FIZZErrorCode getErrorCode();
    String getErrorMessage();
}
