// Stand-in for the networkevents library (not served by a registry): the event bus it posts to.
package com.syravel.sdk.thirdparty.pwittchen.networkevents.library;

public interface BusWrapper {
    void register(Object object);

    void unregister(Object object);

    void post(Object event);
}
