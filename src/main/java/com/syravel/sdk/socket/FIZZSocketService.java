/*
 * Runs an Android service that holds one socket.io connection, built from the token, internal id
 * and server URL passed in the start intent. Requests arrive as FIZZSocketRequestModel posts on
 * the shared Otto bus, and onSocketPostRequest routes each one to an emit, connect or disconnect
 * method. Socket lifecycle events and acknowledgement results go back as FIZZSocketResponseModel
 * posts on the same bus, with error payloads turned into IFIZZError values. The socket and its
 * settings are held in fields shared by every method. Listeners are attached to each new socket
 * before it connects and are detached from the old socket before it is closed.
 */
package com.syravel.sdk.socket;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.FIZZDataModelRequestImpl;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.socket.FIZZSocketAck;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;
import com.syravel.sdk.core.socket.model.FIZZSocketRequestModel;
import com.syravel.sdk.core.socket.model.FIZZSocketResponseModel;
import com.syravel.sdk.socket.otto.FIZZBusProvider;
import com.squareup.otto.Subscribe;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Android service that owns the fizz socket connection. It receives socket requests over the
 * internal bus, emits them on the socket and posts socket events and responses back to the bus.
 */

public class FIZZSocketService extends Service {

    /**
     * Sent as the token query parameter when connecting. It is replaced by updateUserToken, and
     * onStartCommand only connects once it is non-null.
     */
    private String mUserToken;
    /**
     * Passed to every FIZZErrorImpl.create call in this class, so each error is tagged with the
     * owning SDK instance.
     */
    private int mInternalFizzId;
    /**
     * Stays null until the first connectToSocket, and is replaced by a new socket on each later
     * connect.
     */
    private Socket mSocket = null;
    private String mServerUrl;
    private final static String TAG = FIZZSocketService.class.getSimpleName();
    private final IBinder myBinder = new LocalBinder();
    /**
     * The listeners are fields rather than inline lambdas so that the same instances given to on()
     * can later be passed to off().
     */
    private Emitter.Listener onConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                FIZZLog.d(TAG, "onConnectListener");
                FIZZBusProvider.getInstance().post(new FIZZSocketResponseModel("connect"));
            } catch (Exception exp) {
                FIZZLog.e(exp);
            }
        }
    };
    private Emitter.Listener onReconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                FIZZLog.d(TAG, "onReconnectListener");
                FIZZBusProvider.getInstance().post(new FIZZSocketResponseModel("reconnect"));
            } catch (Exception exp) {
                FIZZLog.e(exp);
            }
        }
    };
    private Emitter.Listener onDisconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                FIZZLog.d(TAG, "onDisconnectListener");
                FIZZErrorImpl fizzError = null;
                // args[0] is the disconnect reason. Only a server-initiated disconnect is mapped
                // to ErrorServiceUnavailable; any other reason posts "disconnect" with a null
                // error. If no argument is passed, the index exception is caught and nothing is
                // posted.
                if (args[0].equals("io server disconnect")) {
                    fizzError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorServiceUnavailable, mInternalFizzId);
                }
                FIZZBusProvider.getInstance().post(new FIZZSocketResponseModel("disconnect", fizzError));
            } catch (Exception exp) {
                FIZZLog.e(exp);
            }
        }
    };
    private Emitter.Listener onConnectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                FIZZLog.d(TAG, "onConnectErrorListener");
                Object value = args[0];
                // onSocketError returns null when the payload reports a true status, in which case
                // a null error is posted.
                IFIZZError fizzError = onSocketError(value);
                // A payload that could not be read comes back as ErrorCodeUnKnown and is reported
                // to the bus as ErrorConnectionFailure instead.
                if (fizzError != null && fizzError.getErrorCode() == FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown) {
                    fizzError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorConnectionFailure, mInternalFizzId);
                }

                FIZZBusProvider.getInstance().post(new FIZZSocketResponseModel("connect_error", fizzError));
            } catch (Exception exp) {
                FIZZLog.e(exp);
            }
        }
    };
    private Emitter.Listener onErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                FIZZLog.d(TAG, "onErrorListener");
                Object value = args[0];
                IFIZZError fizzError = onSocketError(value);
                if (fizzError != null && fizzError.getErrorCode() == FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown) {
                    fizzError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorConnectionFailure, mInternalFizzId);
                }
                FIZZBusProvider.getInstance().post(new FIZZSocketResponseModel("error", fizzError));
            } catch (Exception exp) {
                FIZZLog.e(exp);
            }
        }
    };
    private Emitter.Listener onTimeOutListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // A connect timeout is only logged and never posted to the bus.
                FIZZLog.d(TAG, "onTimeOutListener");
            } catch (Exception exp) {
                FIZZLog.e(exp);
            }
        }
    };
    private Emitter.Listener onBatchEventListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // Forwards the first argument as received, without parsing, for the bus subscriber
                // to interpret.
                FIZZBusProvider.getInstance().post(new FIZZSocketResponseModel("onBatchEvents", args[0]));
            } catch (Exception exp) {
                FIZZLog.e(exp);
            }
        }
    };

    private String getClassName() {
        return getClass().getName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Register the Service to bus provider
            FIZZBusProvider.getInstance().register(this);
        } catch (Exception exp) {
            FIZZLog.e(exp);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // With a null intent, as when the system restarts a sticky service, the fields keep
            // whatever values they already hold. No connect happens unless a token is already set.
            if (intent != null && intent.getExtras() != null) {
                mUserToken = intent.getExtras().getString("fizz_userToken");
                // Bundle.getInt yields 0 when the key is absent.
                mInternalFizzId = intent.getExtras().getInt("fizz_internalFizzId");
                mServerUrl = intent.getExtras().getString("fizz_server_url");
            }
            if (mUserToken != null) {
                connectToSocket();
            }
        } catch (Exception exp) {
            FIZZLog.e(exp);
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Disconnects before leaving the bus, so disconnect events raised during teardown can
            // still be posted while the service is registered.
            disconnectToSocket();
            FIZZBusProvider.getInstance().unregister(this);
        } catch (Exception exp) {
            FIZZLog.e(exp);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    /**
     * Gives in-process clients that bind to the service a direct reference to this instance.
     */
    public class LocalBinder extends Binder {
        public FIZZSocketService getService() {
            return FIZZSocketService.this;
        }
    }

    public void connectToSocket() {

        // websocket transport; the user token and API version travel in the query string
        IO.Options option = new IO.Options();
        // Uses websocket only, with no polling fallback. forceNew gives each call its own
        // connection manager instead of reusing one cached for the same URL.
        option.transports = new String[]{"websocket"};
        option.forceNew = true;
        option.reconnection = true;
        // For a token "abc" the query becomes "token=abc&apiVersion=v4.0".
        option.query = "token=" + mUserToken + "&apiVersion=v4.0";

        try {
            // The old socket's listeners are removed before it closes, so its closing events are
            // not posted alongside those of the new socket.
            if (mSocket != null) {
                unregisterListeners();
                mSocket.close();
            }

            FIZZLog.dev("CONNECTION_FLOW: FIZZ SERVER URL: " + mServerUrl);
            // A malformed mServerUrl makes IO.socket throw URISyntaxException. The catch then
            // posts "connect_error" carrying ErrorCodeUnKnown directly, without the remap to
            // ErrorConnectionFailure that the listener applies.
            mSocket = IO.socket(mServerUrl, option);
            // Listeners are attached before connect() so the first "connect" event is not missed.
            registerListeners();
            mSocket.connect();
        } catch (URISyntaxException e) {
            FIZZLog.e(e);
            FIZZErrorImpl fizzError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown, e.getMessage(), mInternalFizzId);
            FIZZBusProvider.getInstance().post(new FIZZSocketResponseModel("connect_error", fizzError));
        }
    }


    public void disconnectToSocket() {
        try {
            if (mSocket != null) {
                // Leaves mSocket and its listeners in place; a later connectToSocket closes and
                // replaces this socket.
                mSocket.disconnect();
            }
        } catch (Exception exp) {
            FIZZLog.e(exp);
        }
    }

    public void disconnectToSocketAndUnregisterEvent() {
        try {
            // When mSocket is null, unregisterListeners catches and logs its own exception, and
            // the null check below then skips the disconnect.
            unregisterListeners();
            if (mSocket != null) {
                mSocket.disconnect();
            }
        } catch (Exception exp) {
            FIZZLog.e(exp);
        }
    }

    /**
     * Rebuilds the connection from the current mUserToken and mServerUrl. connectToSocket itself
     * closes the previous socket after detaching its listeners.
     */
    public void reconnectToSocket() {
        try {
            disconnectToSocket();
            connectToSocket();
        } catch (Exception exp) {
            FIZZLog.e(exp);
        }
    }

    private void registerListeners() {
        try {
            mSocket.on("connect", onConnectListener);
            mSocket.on("disconnect", onDisconnectListener);
            mSocket.on("connect_error", onConnectErrorListener);
            mSocket.on("error", onErrorListener);
            mSocket.on("connect_timeout", onTimeOutListener);
            mSocket.on("reconnect", onReconnectListener);
            // "onBatchEvents" is an application event from the server; the other names are
            // socket.io lifecycle events mapped to the listeners above.
            mSocket.on("onBatchEvents", onBatchEventListener);
        } catch (Exception exp) {
            FIZZLog.e(exp);
        }
    }

    private void unregisterListeners() {
        try {
            mSocket.off("connect", onConnectListener);
            mSocket.off("disconnect", onDisconnectListener);
            mSocket.off("connect_error", onConnectErrorListener);
            mSocket.off("error", onErrorListener);
            mSocket.off("connect_timeout", onTimeOutListener);
            mSocket.off("reconnect", onReconnectListener);
            mSocket.off("onBatchEvents", onBatchEventListener);
        } catch (Exception exp) {
            FIZZLog.e(exp);
        }
    }

    /**
     * Socket error. convert native error object into IFIZZError
     */
    private IFIZZError onSocketError(Object value) {

        IFIZZError fizzError;
        try {
            // The payload is stringified and reparsed. Text that is not a JSON object makes the
            // parse or the cast throw, which lands in the catch and yields ErrorCodeUnKnown
            // carrying the exception message.
            String data = value.toString();

            FIZZLog.e("Error Response:" + data);

            JSONObject errorObject = (JSONObject) new JSONTokener(data).nextValue();

            if (errorObject == null) {
                fizzError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown, mInternalFizzId);
            } else {
                // A true status means the payload is not an error, so the result is null.
                // Otherwise the error is built from the object's own fields.
                boolean isStatusKey = FIZZUtil.<Boolean>parseKey(getClassName(), errorObject, "status", boolean.class);
                if (!isStatusKey) {
                    fizzError = FIZZErrorImpl.create(errorObject, mInternalFizzId);
                } else {
                    // A successful status carries no error
                    fizzError = null;
                }
            }
        } catch (Exception exp) {
            // Payload could not be read as an error object
            fizzError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown, exp.getMessage(), mInternalFizzId);
        }
        return fizzError;
    }

    private void updateUserToken(JSONObject requestObject) {

        try {
            // If the "token" key is missing, a JSONException is thrown before the reconnect, so
            // both the token and the connection stay as they were.
            mUserToken = requestObject.getString("token");
            reconnectToSocket();
        } catch (JSONException e) {
            FIZZLog.e(e);
        }
    }

    public void emitJson(IFIZZRequest fizzRequest, String eventName, JSONObject requestObject, boolean timeout, IFIZZSocketAckListener listener) {

        try {
            // The ack checks the reply through isValidResponse, then posts it together with the
            // original request, event name and listener so the bus subscriber can route the result
            // back to its caller.
            FIZZSocketAck fitSocketAck = new FIZZSocketAck(timeout) {
                @Override
                public void onResult(Object obj) {

                    try {
                        FIZZErrorImpl fizzErrorImpl = isValidResponse(fizzRequest, this, obj);
                        FIZZBusProvider.getInstance().post(new FIZZSocketResponseModel(fizzRequest, eventName, obj, fizzErrorImpl, listener));
                    } catch (Exception exp) {
                        FIZZLog.e(exp);
                    }
                }
            };

            // If mSocket is still null, the exception is caught and logged here and no response is
            // posted, so the listener is never called.
            mSocket.emit(eventName, requestObject, fitSocketAck);
        } catch (Exception exp) {
            FIZZLog.e(exp);
        }
    }

    public void emitBinary(final IFIZZRequest fizzRequest, final String eventName, byte[] requestObject, boolean timeout, IFIZZSocketAckListener listener) {

        try {
            // Works the same way as emitJson, but sends a byte array as the payload.
            FIZZSocketAck fitSocketAck = new FIZZSocketAck(timeout) {
                @Override
                public void onResult(Object obj) {

                    FIZZErrorImpl fizzErrorImpl = isValidResponse(fizzRequest, this, obj);
                    FIZZBusProvider.getInstance().post(new FIZZSocketResponseModel(fizzRequest, eventName, obj, fizzErrorImpl, listener));
                }
            };
            mSocket.emit(eventName, requestObject, fitSocketAck);
        } catch (Exception exp) {
            FIZZLog.e(exp);
        }
    }

    /**
     * A timed-out ack takes priority and yields ErrorNoAckResponse. A null reply without a timeout
     * yields ErrorResponseParsing, and any other reply yields null.
     */
    private FIZZErrorImpl isValidResponse(IFIZZRequest fizzRequest, FIZZSocketAck socketAck, Object obj) {

        FIZZErrorImpl fitErrorImpl = null;
        try {
            // No ACK error
            if (socketAck.isCallTimeout()) {
                fitErrorImpl = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorNoAckResponse, "Network Unavailability", mInternalFizzId);
            } else if (obj == null) {
                // Invalid response error
                fitErrorImpl = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorResponseParsing, "Invalid Response", mInternalFizzId);
            }

            // The request's error is always overwritten, even with null, which clears an earlier
            // error. A request of any other type fails the cast, and the catch then returns
            // ErrorResponseParsing.
            if (fizzRequest != null) {
                if (fizzRequest instanceof FIZZRequestImpl) {
                    ((FIZZRequestImpl) fizzRequest).setError(fitErrorImpl);
                } else {
                    ((FIZZDataModelRequestImpl) fizzRequest).setError(fitErrorImpl);
                }
            }
        } catch (Exception exp) {
            FIZZLog.e(exp);
            return FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorResponseParsing, "Invalid Response", mInternalFizzId);
        }
        return fitErrorImpl;
    }

    /**
     * Bus subscriber for FIZZSocketRequestModel posts. Types not handled by the switch are
     * ignored, and a null type throws inside the switch and is only logged.
     */
    @Subscribe
    public void onSocketPostRequest(FIZZSocketRequestModel model) {

        try {
            switch (model.getType()) {
                // Otto subscriber that sends bus requests through the socket
                case FIZZ_REQUEST_TYPE_JSON:
                    emitJson(model.getFizzRequest(), model.getEventName(), model.getJSONRequest(), model.shouldTimeout(), model.getAckListener());
                    break;
                case FIZZ_REQUEST_TYPE_BINARY:
                    emitBinary(model.getFizzRequest(), model.getEventName(), model.getByteRequest(), model.shouldTimeout(), model.getAckListener());
                    break;
                case FIZZ_UPDATE_USER_TOKEN:
                    updateUserToken(model.getJSONRequest());
                    break;
                case FIZZ_REQUEST_CONNECT_SOCKET:
                    connectToSocket();
                    break;
                case FIZZ_REQUEST_DISCONNECT_SOCKET:
                    disconnectToSocket();
                    break;
                case FIZZ_REQUEST_DISCONNECT_SOCKET_UNREGISTER_EVENTS:
                    disconnectToSocketAndUnregisterEvent();
                    break;
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }
}
