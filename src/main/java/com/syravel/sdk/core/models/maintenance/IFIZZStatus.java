package com.syravel.sdk.core.models.maintenance;

import com.syravel.sdk.core.constants.FIZZDefines;

/**
 * The service status: state, reason and the time remaining.
 */
public interface IFIZZStatus {
    FIZZDefines.FIZZState getState();
    FIZZDefines.FIZZStateReason getStateReason();
    long getRemainingTime();
}
