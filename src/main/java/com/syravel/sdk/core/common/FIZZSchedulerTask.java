package com.syravel.sdk.core.common;

/**
 * A task ticked by FIZZSchedulerTaskManager with the milliseconds passed since its last tick.
 */
public interface FIZZSchedulerTask {
    void onUpdate(int deltaTime);
}
