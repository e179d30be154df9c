/*
 * Tracks whether the socket is connected by observing six socket events, and limits each
 * connection attempt with a two-minute timeout task. connectSocket clears the error flag, posts
 * the timer start to the main handler and then asks the socket manager to connect. If the timer
 * fires first, it sets mInitializeError and reports a timeout error to the account manager. A
 * later "connect" event then disconnects and unregisters instead of finishing setup. A successful
 * connect sets the flag, clears the room manager's cached actions and starts the post-connection
 * process. A disconnect clears the flag and invalidates the Fizz manager.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZSchedulerTask;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.socket.FIZZSocketEventNotificationManager;

import org.json.JSONObject;

/**
 * FIZZConnectionManager is responsible for managing socket connection events.
 */
public class FIZZConnectionManager extends FIZZObject implements IFIZZManager,
        FIZZSocketEventNotificationManager.IFIZZSocketEventObserver {

    /**
     * Timeout task for the current attempt. It is added when an attempt starts and removed on
     * connect, on any error event, or when it fires.
     */
    private FIZZInitializationScheduler mInitScheduler;

    /**
     * A flag for whether or not the socket is connected to the server.
     */
    private boolean mSocketConnected = false;

    /**
     * Set when the connect timeout fires, so that a late connect event tears the socket down.
     * Cleared at the start of each connectSocket call.
     */
    private boolean mInitializeError = false;

    /**
     * Constructor used to facilitate creation of an instance.
     *
     * @param fizzId The Fizz ID.
     */
    private FIZZConnectionManager(int fizzId) {
        super(fizzId);
    }

    public static FIZZConnectionManager create(int fizzId) {
        FIZZConnectionManager fizzConnectionManager = new FIZZConnectionManager(fizzId);
        fizzConnectionManager.init();
        return fizzConnectionManager;
    }

    @Override
    protected void init() {
        mInitScheduler = new FIZZInitializationScheduler();
    }

    @Override
    public void registerListeners() {
        // Forward along all socket connection state events.
        getFizzManager().getEventNotificationManager().addObserver("connect", this);
        getFizzManager().getEventNotificationManager().addObserver("disconnect", this);
        getFizzManager().getEventNotificationManager().addObserver("connect_error", this);
        getFizzManager().getEventNotificationManager().addObserver("error", this);
        getFizzManager().getEventNotificationManager().addObserver("connect_timeout", this);
        getFizzManager().getEventNotificationManager().addObserver("reconnect", this);
    }

    @Override
    public void unregisterListeners() {
        // Unregister all connection events.
        getFizzManager().getEventNotificationManager().removeObserver("connect", this);
        getFizzManager().getEventNotificationManager().removeObserver("disconnect", this);
        getFizzManager().getEventNotificationManager().removeObserver("connect_error", this);
        getFizzManager().getEventNotificationManager().removeObserver("error", this);
        getFizzManager().getEventNotificationManager().removeObserver("connect_timeout", this);
        getFizzManager().getEventNotificationManager().removeObserver("reconnect", this);
    }

    @Override
    public void reset() {

    }

    @Override
    public void clear() {

    }

    @Override
    public void invalidate() {

    }

    @Override
    public void shutdown() {

    }

    /**
     * Used to fetch the current state of the socket connection.
     */
    boolean isSocketConnected() {
        return mSocketConnected;
    }

    /**
     * Used to connect the socket to the Fizz server using the given url.
     */
    void connectSocket(final String url) {
        mInitializeError = false;
        // Only the timer start goes through the main handler. The socket connect below runs on the
        // calling thread, so it can begin before the timer is registered.
        getFizzManager().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                startInitializeTimeoutTimer();
            }
        });
        getFizzManager().getSocketManager().connectSocket(url);
    }

    void disconnectSocket() {
        mSocketConnected = false;
        getFizzManager().getSocketManager().disconnectSocket();
    }

    void disconnectSocketAndUnregisterEvents() {
        mSocketConnected = false;
        getFizzManager().getSocketManager().disconnectSocketAndUnregisterEvents();
    }

    private void startInitializeTimeoutTimer() {
        // 2 * 60 * 1000 = 120000 ms, the interval passed to the scheduler for the timeout task.
        FIZZSchedulerTaskManager.getInstance().addSchedulerTask(mInitScheduler, 2 * 60 * 1000);
    }

    /**
     * Method used to help manage the timer that is started whenever a connection attempt is
     * tried.
     */
    private void cancelInitializeTimeoutTimer() {
        FIZZSchedulerTaskManager.getInstance().removeSchedulerTask(mInitScheduler);
    }

    private void onSocketConnected() {
        mSocketConnected = true;
        getFizzManager().getRoomManager().clearCachedActions();
    }

    private void onSocketDisconnected() {
        mSocketConnected = false;
        getFizzManager().invalidate();
        getFizzManager().getAccountManager().onFizzDisconnected();
    }

    @Override
    public void onSocketEvent(String eventName, JSONObject data, IFIZZError error) {
        switch (eventName) {
            case "connect": {
                cancelInitializeTimeoutTimer();
                // The timeout has already reported failure to the account manager, so a connection
                // that arrives late is dropped rather than announced.
                if (mInitializeError) {
                    getFizzManager().disconnectSocketAndUnregisterEvents();
                    break;
                }
                onSocketConnected();
                getFizzManager().startPostSocketConnectionProcess();
                break;
            }
            case "disconnect":
            case "connect_error":
            case "error":
            case "connect_timeout": {
                // Only a real disconnect clears the flag and invalidates the manager. Every error
                // event, disconnect included, is also passed to maintenance parsing and the
                // account manager, and stops the timer.
                if (eventName.equals("disconnect")) {
                    onSocketDisconnected();
                }
                getFizzManager().getMaintenanceManager().parseErrorCodeForMaintenance(error);
                getFizzManager().getAccountManager().onSocketError(error);
                cancelInitializeTimeoutTimer();
                break;
            }
            case "reconnect": {
                // Only a later connect event sets the flag true again.
                mSocketConnected = false;
                getFizzManager().onSocketReconnect();
                break;
            }
        }
    }

    private class FIZZInitializationScheduler implements FIZZSchedulerTask {

        @Override
        public void onUpdate(int deltaTimeMilliseconds) {
            getFizzManager().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The task is removed first, so the scheduler stops calling it once the
                    // timeout has been reported.
                    cancelInitializeTimeoutTimer();
                    mInitializeError = true;
                    // The connection timed out, create a local timeout error to forward along to
                    // the FIZZ client.
                    FIZZErrorImpl error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeConnectionTimeout, mInternalFizzId);
                    getFizzManager().getAccountManager().sendInitializationError(error);
                }
            });
        }
    }
}
