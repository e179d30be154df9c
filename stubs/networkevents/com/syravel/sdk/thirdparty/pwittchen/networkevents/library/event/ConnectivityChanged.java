// Stand-in for the networkevents library (not served by a registry): the event posted on a change.
package com.syravel.sdk.thirdparty.pwittchen.networkevents.library.event;

import com.syravel.sdk.thirdparty.pwittchen.networkevents.library.ConnectivityStatus;

public final class ConnectivityChanged {
    private final ConnectivityStatus mConnectivityStatus;

    public ConnectivityChanged(ConnectivityStatus connectivityStatus) {
        mConnectivityStatus = connectivityStatus;
    }

    public ConnectivityStatus getConnectivityStatus() {
        return mConnectivityStatus;
    }
}
