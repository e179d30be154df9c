package com.syravel.sdk.socket.otto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The SDK's one event bus. Events are posted from socket and connectivity threads, and subscribers
 * are called on the posting thread, so any thread may use it.
 */
public class FIZZBusProvider extends Bus {
    private static final FIZZBusProvider INSTANCE = new FIZZBusProvider();

    private FIZZBusProvider() {
        super(ThreadEnforcer.ANY);
    }

    public static FIZZBusProvider getInstance() {
        return INSTANCE;
    }
}
