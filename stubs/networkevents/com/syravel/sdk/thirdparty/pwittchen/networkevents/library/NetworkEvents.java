// Stand-in for the networkevents library (not served by a registry): a receiver for the system's
// connectivity broadcasts that posts ConnectivityChanged on the bus whenever the status changes.
package com.syravel.sdk.thirdparty.pwittchen.networkevents.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.syravel.sdk.thirdparty.pwittchen.networkevents.library.event.ConnectivityChanged;

public final class NetworkEvents {
    private final Context mContext;
    private final BusWrapper mBus;
    private boolean mInternetCheckEnabled;
    private ConnectivityStatus mStatus = ConnectivityStatus.UNKNOWN;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityStatus status = readStatus();
            if (status != mStatus) {
                mStatus = status;
                mBus.post(new ConnectivityChanged(status));
            }
        }
    };

    public NetworkEvents(Context context, BusWrapper bus) {
        mContext = context;
        mBus = bus;
    }

    /**
     * With the check on, a Wi-Fi connection is reported with or without internet, as the system
     * validated it.
     */
    public NetworkEvents enableInternetCheck() {
        mInternetCheckEnabled = true;
        return this;
    }

    public void register() {
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private ConnectivityStatus readStatus() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectivityStatus.OFFLINE;
        }
        if (info.getType() != ConnectivityManager.TYPE_WIFI) {
            return ConnectivityStatus.MOBILE_CONNECTED;
        }
        if (!mInternetCheckEnabled) {
            return ConnectivityStatus.WIFI_CONNECTED;
        }
        // Whether Wi-Fi has internet is read here from the system's validation flag on the active
        // network, whereas the networkevents library checks this itself by pinging a host.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ? ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET : ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET;
    }
}
