/*
 * Connects the rest of the SDK to FIZZSocketService through the shared Otto bus: requests are
 * posted to the bus, and socket responses come back through the @Subscribe method. connectToSocket
 * starts the service with the intent extras that the service's onStartCommand reads. Instances
 * come from create, which calls init after construction to register on the bus.
 */
package com.syravel.sdk.socket;

import android.content.Intent;
import android.os.Bundle;

import com.syravel.sdk.core.common.FIZZExecutorService;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZRunnable;
import com.syravel.sdk.core.managers.FIZZManager;
import com.syravel.sdk.core.socket.ISocketEventEmitter;
import com.syravel.sdk.core.socket.model.FIZZSocketRequestModel;
import com.syravel.sdk.core.socket.model.FIZZSocketResponseModel;
import com.syravel.sdk.socket.otto.FIZZBusProvider;
import com.squareup.otto.Subscribe;

/**
 * Class which implements the ISocketEventEmitter interface and uses an internal bus (Otto) provider.
 * The bus is a publisher+subscriber channel used for communicating between
 * the socket Android Service and the rest of the SDK.
 */

public class FIZZSocketServiceEventHandler extends FIZZObject implements ISocketEventEmitter {

    private FIZZBusProvider mBusProvider;

    /**
     * Private, so callers must go through create, which registers the instance on the bus.
     */
    private FIZZSocketServiceEventHandler(int internalFizzId) {
        super(internalFizzId);
        mBusProvider = FIZZBusProvider.getInstance();
    }

    public static FIZZSocketServiceEventHandler create(int internalFizzId) {
        FIZZSocketServiceEventHandler socketServiceRequestHandler = new FIZZSocketServiceEventHandler(internalFizzId);
        socketServiceRequestHandler.init();
        return socketServiceRequestHandler;
    }

    @Override
    protected void init() {
        super.init();
        mBusProvider.register(this);    // Register to bus to receive socket responses
    }

    @Override
    public void emitRequestToSocket(FIZZSocketRequestModel requestModel) {
        // If no FIZZSocketService is registered on the bus yet, the request reaches no subscriber.
        FIZZBusProvider.getInstance().post(requestModel);
    }

    @Override
    public void connectToSocket(String userToken) {
        // The extra keys must match those read in FIZZSocketService.onStartCommand. Starting a
        // service that is already running calls onStartCommand again, which reconnects with the
        // new values.
        Intent intent = new Intent(getFizzManager().getFIZZContext().getContext(), FIZZSocketService.class);
        Bundle bundle = new Bundle();
        bundle.putString("fizz_userToken", userToken);
        bundle.putInt("fizz_internalFizzId", mInternalFizzId);
        bundle.putString("fizz_server_url", getFizzManager().getSDKConfig().getServerUrl());
        intent.putExtras(bundle);
        getFizzManager().getFIZZContext().getContext().startService(intent);
    }

    @Subscribe
    public void onReceiveOtto(final FIZZSocketResponseModel response) {

        // Without a manager the response is dropped. Otherwise it is handed to the executor, so
        // the socket manager handles it off the thread that posted it.
        final FIZZManager fizzManager = getFizzManager();
        if (fizzManager != null) {
            FIZZExecutorService.executeTask(new FIZZRunnable() {
                @Override
                public void run() {
                    fizzManager.getSocketManager().onReceiveSocketEvent(response);
                }
            });
        }
    }
}
