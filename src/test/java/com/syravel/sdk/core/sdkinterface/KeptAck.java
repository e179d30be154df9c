package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.models.error.IFIZZError;

/**
 * An ack that keeps what the SDK called it with; await() runs the main looper until it was called.
 */
final class KeptAck<T> implements FIZZAck<T> {
    volatile T result;
    volatile IFIZZError error;
    private volatile boolean mCalled;

    @Override
    public void onResult(T result, IFIZZError error) {
        this.result = result;
        this.error = error;
        mCalled = true;
    }

    /** Waits for the ack and returns its error (null: success). */
    IFIZZError await() throws Exception {
        StandInServerRule.await(() -> mCalled);
        return error;
    }
}
