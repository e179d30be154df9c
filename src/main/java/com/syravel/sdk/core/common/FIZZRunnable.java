package com.syravel.sdk.core.common;

import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums.FIZZRunnablePriority;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A task added to FIZZExecutorService to run asynchronously in the background. Queued tasks are
 * ordered by their priority.
 */
public abstract class FIZZRunnable implements Runnable {
    private static final AtomicLong sMadeCount = new AtomicLong();
    private FIZZRunnablePriority mPriority;
    private List<Object> mParams;
    // Tasks of equal priority run in the order they were made.
    final long mOrder = sMadeCount.getAndIncrement();

    public FIZZRunnable() {
        // Defaults to Normal; mParams stays null unless a params constructor is used.
        mPriority = FIZZRunnablePriority.Normal;
    }

    public FIZZRunnable(List<Object> params) {
        mParams = params;
        mPriority = FIZZRunnablePriority.Normal;
    }

    public FIZZRunnable(FIZZRunnablePriority priority) {
        // A null priority is stored as is and makes the executor's comparator throw.
        mPriority = priority;
    }

    public FIZZRunnable(List<Object> params, FIZZRunnablePriority priority) {
        mParams = params;
        mPriority = priority;
    }

    public FIZZRunnablePriority getPriority() {
        return mPriority;
    }

    public List<Object> getParams() {
        return mParams;
    }
}
