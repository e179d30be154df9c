package com.syravel.sdk.core.models.warning;

import com.syravel.sdk.core.constants.FIZZDefines;

/**
 * A warning from the server: its code and message.
 */
public interface IFIZZWarning {
    FIZZDefines.FIZZWarningCode getCode();
    String getMessage();
}
