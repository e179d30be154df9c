package com.syravel.sdk.core.managers;

/**
 * The lifecycle every FIZZ manager implements.
 */
public interface IFIZZManager {
    void registerListeners();
    void unregisterListeners();
    void reset();
    void clear();
    void invalidate();
    void shutdown();
}
