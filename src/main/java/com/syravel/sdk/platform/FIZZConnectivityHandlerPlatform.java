/*
 * Tracks whether the device has internet access by feeding network-change events from the bundled
 * NetworkEvents library through an Otto bus and passing each change on to a listener. create
 * builds the object, which takes the shared bus from FIZZBusProvider. init then wraps that bus,
 * starts NetworkEvents with internet checking enabled and registers this object as a subscriber.
 * Every ConnectivityChanged posted on the bus reaches onEvent, which updates the cached flag read
 * by isConnectedToInternet and then calls exactly one of the two listener methods.
 */
package com.syravel.sdk.platform;

import com.syravel.sdk.socket.otto.FIZZBusProvider;
import com.syravel.sdk.thirdparty.pwittchen.networkevents.library.BusWrapper;
import com.syravel.sdk.thirdparty.pwittchen.networkevents.library.ConnectivityStatus;
import com.syravel.sdk.thirdparty.pwittchen.networkevents.library.NetworkEvents;
import com.syravel.sdk.thirdparty.pwittchen.networkevents.library.event.ConnectivityChanged;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class FIZZConnectivityHandlerPlatform {
    private BusWrapper mBusWrapper;
    private FIZZBusProvider mBusProvider;
    private FIZZConnectivityHandlerListener mDelegate;

    private NetworkEvents mNetworkEvents;
    private boolean mIsConnectedToInternet;

    //  Constructor
    //
    private FIZZConnectivityHandlerPlatform() {
        // init reads this field when it builds the bus wrapper, so it must be set first; create
        // guarantees this by constructing before calling init.
        mBusProvider = FIZZBusProvider.getInstance();
    }
    public static FIZZConnectivityHandlerPlatform create(FIZZContextPlatform contextPlatform, FIZZConnectivityHandlerListener listener){
        FIZZConnectivityHandlerPlatform platform = new FIZZConnectivityHandlerPlatform();
        platform.init(contextPlatform, listener);
        return platform;
    }

    //  Initialization
    //
    public void init(FIZZContextPlatform contextPlatform, FIZZConnectivityHandlerListener listener){
        mDelegate = listener;
        // ---------------------------
        // BusWrapper initialization
        // ---------------------------

        mBusWrapper = getOttoBusWrapper(mBusProvider);
        mNetworkEvents = new NetworkEvents(contextPlatform.getContext(), mBusWrapper);

        // ---------------------------
        // Enable Internet Check
        // ---------------------------

        mNetworkEvents.enableInternetCheck();
        // This object is registered on the bus before NetworkEvents.register runs, so any
        // connectivity event posted as monitoring starts already has a subscriber.
        mBusWrapper.register(this);
        mNetworkEvents.register();
    }

    //  Setter & Getter
    //
    public boolean isConnectedToInternet(){
        // The flag starts false and only changes when a ConnectivityChanged arrives, so it can
        // read false before the first event even if the network is up.
        return mIsConnectedToInternet;
    }

    //  Private Method
    //
    private void onInternetConnectionUnavailable(){
        if (mDelegate != null){
            mDelegate.onInternetConnectionUnavailable();
        }
    }

    private void onInternetConnectionAvailable(){
        if (mDelegate != null){
            mDelegate.onInternetConnectionAvailable();
        }
    }

    /**
     * Adapts an Otto Bus to the library's BusWrapper interface by forwarding register, unregister
     * and post unchanged, so NetworkEvents posts onto the same bus this class subscribes to.
     */
    private BusWrapper getOttoBusWrapper(final Bus bus) {
        return new BusWrapper() {

            @Override
            public void register(Object object) {
                bus.register(object);
            }

            @Override
            public void unregister(Object object) {
                bus.unregister(object);
            }

            @Override
            public void post(Object event) {
                bus.post(event);
            }
        };
    }

    /**
     * Otto calls this for each ConnectivityChanged posted on the bus, but only after init has
     * registered this object.
     */
    @Subscribe
    public void onEvent(ConnectivityChanged event) {
        // Only two statuses count as connected, and MOBILE_CONNECTED needs no internet check. For
        // example, a Wi-Fi link without internet or an offline status sets the flag false and
        // fires onInternetConnectionUnavailable.
        mIsConnectedToInternet = (event.getConnectivityStatus().equals(ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET))||(event.getConnectivityStatus().equals(ConnectivityStatus.MOBILE_CONNECTED));
        if (mIsConnectedToInternet){
            onInternetConnectionAvailable();
        }else{
            onInternetConnectionUnavailable();
        }
    }

    //  Internal interface
    //
    public interface FIZZConnectivityHandlerListener{
        void onInternetConnectionUnavailable();
        void onInternetConnectionAvailable();
    }
}
