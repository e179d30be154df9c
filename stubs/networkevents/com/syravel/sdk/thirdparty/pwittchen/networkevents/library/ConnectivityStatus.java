// Stand-in for the networkevents library (not served by a registry): the device's connectivity.
package com.syravel.sdk.thirdparty.pwittchen.networkevents.library;

public enum ConnectivityStatus {
    UNKNOWN,
    WIFI_CONNECTED,
    WIFI_CONNECTED_HAS_INTERNET,
    WIFI_CONNECTED_HAS_NO_INTERNET,
    MOBILE_CONNECTED,
    OFFLINE
}
