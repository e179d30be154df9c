package com.syravel.sdk.core.common;

import java.lang.ref.WeakReference;

/**
 * Class to encompass all variables a "Scheduler Task" needs for the FIZZScheduler to process it
 */

public class FIZZSchedulerTaskContainer {
    // Scheduler Task reference
    private WeakReference<FIZZSchedulerTask> mSchedulerTask;
    // Rate at which the Scheduler Task should be ticked
    private int mTickRate;
    // Time passed since the last tick
    private int mLastTickTimePassed;

    /**
     * Constructor to create FIZZSchedulerTaskContainer
     * @param schedulerTask -   Task to be ticked, held weakly
     * @param tickRate      -   Rate at which the Scheduler Task should be ticked
     */
    public FIZZSchedulerTaskContainer(FIZZSchedulerTask schedulerTask, int tickRate) {
        // Held weakly: if no one else keeps the task, getSchedulerTask returns null after
        // collection.
        this.mSchedulerTask = new WeakReference<>(schedulerTask);
        this.mTickRate = tickRate;
    }

    public FIZZSchedulerTask getSchedulerTask() {
        return mSchedulerTask.get();
    }

    public int getTickRate() {
        return mTickRate;
    }

    public void setTickRate(int newTickRate) {
        this.mTickRate = newTickRate;
    }

    public int getLastTickTimePassed() {
        return mLastTickTimePassed;
    }

    public void incrementLastTickTimePassed(int additionalTime) {
        // Accumulates until resetLastTickTimePassed, with no cap or overflow check.
        this.mLastTickTimePassed += additionalTime;
    }

    public void resetLastTickTimePassed() {
        mLastTickTimePassed = 0;
    }
}
