package com.syravel.sdk.core.common;

import com.syravel.sdk.platform.FIZZConnectivityHandlerPlatform;
import com.syravel.sdk.platform.FIZZContextPlatform;

/**
 * Handles connectivity changes
 */
public class FIZZConnectivityHandler implements FIZZConnectivityHandlerPlatform.FIZZConnectivityHandlerListener {
    /**
     * Callback interface for detecting connectivity availability
     */
    public interface FIZZConnectivityListener {
        /**
         * Notifies that internet is available
         */
        void onInternetAvailable();

        /**
         * Notifies that internet is unavailable
         */
        void onInternetUnavailable();
    }

    /**
     * May be null; both callbacks check before forwarding.
     */
    private FIZZConnectivityListener mConnectivityListener;
    private FIZZConnectivityHandlerPlatform mConnectivityHandlerPlatform;

    /**
     * Creates a new instance
     *
     * @param connectivityListener  the listener
     *
     * @return a new instance
     */
    public static FIZZConnectivityHandler create(FIZZContextPlatform contextPlatform, FIZZConnectivityListener connectivityListener) {
        FIZZConnectivityHandler connectivityHandler = new FIZZConnectivityHandler(connectivityListener);
        // Must run before isInternetAvailable, which reads the platform handler that init creates.
        connectivityHandler.init(contextPlatform);

        return connectivityHandler;
    }

    /**
     * Initializes platform-specific implementations
     *
     * @param contextPlatform   a platform-specific activity object
     */
    public void init(FIZZContextPlatform contextPlatform) {
        // Registers this object as the platform listener; calling init again replaces the platform
        // handler.
        mConnectivityHandlerPlatform = FIZZConnectivityHandlerPlatform.create(contextPlatform, this);
    }

    private FIZZConnectivityHandler(FIZZConnectivityListener connectivityListener) {
        mConnectivityListener = connectivityListener;
    }

    /**
     * Checks whether the internet connection is available
     *
     * @return whether the internet connection is available
     */
    public boolean isInternetAvailable() {
        // Throws if init has not run, since the platform handler is still null.
        return mConnectivityHandlerPlatform.isConnectedToInternet();
    }

    /**
     * Handles when internet is unavailable
     */
    @Override
    public void onInternetConnectionUnavailable() {
        // With a null listener the platform notification is silently dropped.
        if(mConnectivityListener != null) {
            mConnectivityListener.onInternetUnavailable();
        }
    }

    /**
     * Handles when internet is available
     */
    @Override
    public void onInternetConnectionAvailable() {
        if(mConnectivityListener != null) {
            mConnectivityListener.onInternetAvailable();
        }
    }
}
