/*
 * Owns one socket.io connection for a FIZZ instance: it connects with the stored user token, emits
 * JSON or binary requests with acks, and turns socket events into FIZZSocketResponseModel objects.
 * emitRequestToSocket dispatches each request model by type. Connect, token update and reconnect
 * all end in connectToSocketInternal, which closes any previous socket, builds a new one and
 * attaches the listeners. Every forwarded event, ack result or error goes through
 * onReceiveSocketEvent, which hands it to the socket manager on the executor. Nearly every path
 * catches exceptions and logs them instead of throwing.
 */
package com.syravel.sdk.core.socket;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import com.syravel.sdk.core.common.FIZZExecutorService;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZRunnable;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.managers.FIZZManager;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.FIZZDataModelRequestImpl;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.socket.model.FIZZSocketRequestModel;
import com.syravel.sdk.core.socket.model.FIZZSocketResponseModel;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FIZZSocketActivityEventHandler extends FIZZObject implements ISocketEventEmitter {

    private static final String TAG = FIZZSocketActivityEventHandler.class.getSimpleName();

    /**
     * Replaced on every connectToSocketInternal call; null until the first connect.
     */
    private Socket mSocket;

    /**
     * Sent in the query string of every new socket; set by connectToSocket and updateUserToken.
     */
    private String mUserToken;

    private FIZZSocketActivityEventHandler(int fizzId) {
        super(fizzId);
    }

    public static FIZZSocketActivityEventHandler create(int fizzId) {
        FIZZSocketActivityEventHandler eventHandler = new FIZZSocketActivityEventHandler(fizzId);
        // The handler starts with no socket; one is created only by connectToSocket or a connect,
        // token or reconnect request.
        eventHandler.init();
        return eventHandler;
    }

    /**
     * Disconnect from Socket
     */
    private void disconnectToSocket() {
        try {
            if (mSocket != null) {
                // Only disconnects; the listeners stay attached to this socket.
                mSocket.disconnect();
            }
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
    }

    /**
     * Unregister the listeners and disconnect from Socket
     */
    private void disconnectToSocketAndUnregisterEvent() {
        try {
            // Listeners are removed before disconnecting, so events the socket raises afterwards
            // no longer reach onReceiveSocketEvent.
            unregisterListeners();

            if (mSocket != null) {
                mSocket.disconnect();
            }
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
    }

    /**
     * Used to disconnect and connect to socket
     */
    private void reconnectToSocket() {
        try {
            disconnectToSocket();
            // The old socket is disconnected first; connectToSocketInternal then detaches and
            // closes it and builds a new one with the current token.
            connectToSocketInternal();
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
    }

    /**
     * Used to connect to socket with all the listeners
     */
    private void connectToSocketInternal() {
        IO.Options options = new IO.Options();
        // Websocket is the only transport, and forceNew makes socket.io create a new manager
        // instead of reusing one for the same URL.
        options.transports = new String[]{"websocket"};
        options.forceNew = true;

        // The library retries dropped connections by itself, and the "reconnect" listener reports
        // a success.
        options.reconnection = true;
        // With token "abc" the query becomes "token=abc&apiVersion=v4.0".
        options.query = "token=" + mUserToken + "&apiVersion=v4.0";

        String serverUrl = getFizzManager().getSDKConfig().getServerUrl();
        FIZZLog.dev("CONNECTION_FLOW: FIZZ SERVER URL: " + serverUrl);


        try {
            if (mSocket != null) {
                // The old and new sockets share the same listener objects, so detaching first
                // keeps the old socket's events out of the stream.
                unregisterListeners();
                mSocket.close();
            }

            mSocket = IO.socket(serverUrl, options);
            // Listeners are attached before mSocket.connect(), so events it raises are caught.
            registerListeners();
            mSocket.connect();
        } catch (URISyntaxException e) {
            // Invalid server url is reported as connect error
            FIZZLog.e(e);
            FIZZErrorImpl error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown, mInternalFizzId);
            // Here ErrorCodeUnKnown is forwarded unchanged, unlike onConnectErrorListener, which
            // remaps it to ErrorConnectionFailure.
            onReceiveSocketEvent(new FIZZSocketResponseModel("connect_error", error));
        }
    }

    private void registerListeners() {
        try {
            // Event names are socket.io's built-in events plus the server's "onBatchEvents"; every
            // registered event must also appear in unregisterListeners.
            mSocket.on("connect", onConnectListener);
            mSocket.on("disconnect", onDisconnectListener);
            mSocket.on("connect_error", onConnectErrorListener);
            mSocket.on("error", onErrorListener);
            mSocket.on("connect_timeout", onTimeOutListener);
            mSocket.on("reconnect", onReconnectListener);
            mSocket.on("onBatchEvents", onBatchEventListener);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    private void unregisterListeners() {
        try {
            // off() matches by listener instance, so these must be the same field objects that
            // registerListeners passed to on().
            mSocket.off("connect", onConnectListener);
            mSocket.off("disconnect", onDisconnectListener);
            mSocket.off("connect_error", onConnectErrorListener);
            mSocket.off("error", onErrorListener);
            mSocket.off("connect_timeout", onTimeOutListener);
            mSocket.off("reconnect", onReconnectListener);
            mSocket.off("onBatchEvents", onBatchEventListener);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    // Called when a given connection has been established
    private Emitter.Listener onConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            try {
                FIZZLog.d(TAG, "onConnectListener");
                // Connect carries no payload and no error.
                onReceiveSocketEvent(new FIZZSocketResponseModel("connect"));
            } catch (Exception ex) {
                FIZZLog.e(ex);
            }
        }
    };

    private Emitter.Listener onReconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            try {
                FIZZLog.d(TAG, "onReconnectListener");
                // Forwarded under its own name with no error, separate from "connect".
                onReceiveSocketEvent(new FIZZSocketResponseModel("reconnect"));
            } catch (Exception ex) {
                FIZZLog.e(ex);
            }
        }
    };

    // Called when a given connection has been disconnected
    private Emitter.Listener onDisconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            try {
                FIZZLog.d(TAG, "onDisconnectListener");

                IFIZZError error = null;

                // objects[0] is the disconnect reason. Only a server-initiated disconnect gets an
                // error; other reasons forward a null error. With no arguments, the index throws
                // and the catch drops the event.
                if (objects[0].equals("io server disconnect")) {
                    // Disconnect by the server is reported as service unavailable
                    error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorServiceUnavailable, mInternalFizzId);
                }
                onReceiveSocketEvent(new FIZZSocketResponseModel("disconnect", error));
            } catch (Exception ex) {
                FIZZLog.e(ex);
            }
        }
    };

    // Called when a given connection has encountered a connect error
    private Emitter.Listener onConnectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            try {
                FIZZLog.d(TAG, "onConnectErrorListener");
                // onSocketError returns null when the payload's status is true, so the event then
                // goes out without an error.
                IFIZZError error = onSocketError(objects[0]);

                // A payload that could not be parsed, such as plain text, ends up as
                // ErrorConnectionFailure.
                if (error != null && error.getErrorCode() == FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown) {
                    // Unknown errors are reported as connection failure
                    error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorConnectionFailure, mInternalFizzId);
                }
                onReceiveSocketEvent(new FIZZSocketResponseModel("connect_error", error));
            } catch (Exception ex) {
                FIZZLog.e(ex);
            }
        }
    };

    private Emitter.Listener onErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            try {
                FIZZLog.d(TAG, "onErrorListener");
                // Same parsing and remapping as connect_error, but forwarded under the name
                // "error".
                IFIZZError error = onSocketError(objects[0]);

                if (error != null && error.getErrorCode() == FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown) {
                    // Unknown errors are reported as connection failure
                    error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorConnectionFailure, mInternalFizzId);
                }
                onReceiveSocketEvent(new FIZZSocketResponseModel("error", error));
            } catch (Exception ex) {
                FIZZLog.e(ex);
            }
        }
    };

    private Emitter.Listener onTimeOutListener = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            try {
                // A connect timeout is only logged; nothing reaches onReceiveSocketEvent.
                FIZZLog.e(TAG, "Socket Connection Timed Out");
            } catch (Exception ex) {
                FIZZLog.e(ex);
            }
        }
    };

    private Emitter.Listener onBatchEventListener = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            try {
                // The first argument is passed through unparsed; a call with no arguments is
                // dropped after logging.
                onReceiveSocketEvent(new FIZZSocketResponseModel("onBatchEvents", objects[0]));
            } catch (Exception ex) {
                FIZZLog.e(ex);
            }
        }
    };

    private IFIZZError onSocketError(Object error) {
        IFIZZError socketError = null;

        try {
            // The payload is turned into a string and parsed. A value that is not a JSON object
            // fails the cast, so plain text produces ErrorCodeUnKnown carrying the exception
            // message.
            String errorResponse = error.toString();
            FIZZLog.e("Error Response:" + errorResponse);

            JSONObject jsonObject = (JSONObject) new JSONTokener(errorResponse).nextValue();
            if (jsonObject == null) {
                socketError = FIZZErrorImpl.create(
                        FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown, mInternalFizzId);
            } else {
                // When status is true, no error is built and null is returned. When status is
                // false, the error is built from the whole JSON body.
                boolean status = FIZZUtil.parseKey(mClassName, jsonObject, "status", boolean.class);
                if (!status) {
                    socketError = FIZZErrorImpl.create(jsonObject, mInternalFizzId);
                }
            }
        } catch (Exception ex) {
            socketError = FIZZErrorImpl.create(
                    FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown, ex.getMessage(), mInternalFizzId);
        }
        return socketError;
    }

    /**
     * Update User Token and reconnect
     *
     * @param json request json
     */
    private void updateUserToken(JSONObject json) {
        try {
            // If "token" is missing, getString throws, no reconnect happens and the old token
            // stays in use.
            this.mUserToken = json.getString("token");
            // A reconnect is needed because the token only reaches the server in the query of a
            // newly built socket.
            reconnectToSocket();
        } catch (JSONException ex) {
            FIZZLog.e(ex);
        }
    }

    /**
     * @param request      Emit Request to Socket
     * @param eventName    Event Name for Emit
     * @param json         Event Data
     * @param shouldTimeout If true, the pending socket-ack is timed out after about 25 secs
     */
    private void emitJson(final IFIZZRequest request, final String eventName,
                          final JSONObject json, boolean shouldTimeout,
                          final IFIZZSocketAckListener ackListener) {
        try {
            // The anonymous ack captures request, eventName and ackListener, so both a server ack
            // and a timeout are forwarded with them.
            FIZZSocketAck fizzSocketAck = new FIZZSocketAck(shouldTimeout) {
                @Override
                public void onResult(Object obj) {
                    try {
                        // isValidResponse also records the error on the request before the
                        // response model is built.
                        FIZZErrorImpl error = isValidResponse(request, this, obj);
                        onReceiveSocketEvent(new FIZZSocketResponseModel(
                                request, eventName, obj, error, ackListener));
                    } catch (Exception ex) {
                        FIZZLog.e(ex);
                    }
                }
            };
            // When timeouts are tracked, the ack is registered in its constructor before this emit
            // runs, so if emit throws it is still timed out later.
            mSocket.emit(eventName, json, fizzSocketAck);
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
    }

    /**
     * @param request      Emit Request to Socket
     * @param eventName    Event Name for Emit
     * @param binary       Byte array
     * @param shouldTimeout If true, the pending socket-ack is timed out after about 25 secs
     */
    private void emitBinary(final IFIZZRequest request, final String eventName,
                            final byte[] binary, boolean shouldTimeout,
                            final IFIZZSocketAckListener ackListener) {
        try {
            FIZZSocketAck fizzSocketAck = new FIZZSocketAck(shouldTimeout) {
                @Override
                public void onResult(Object obj) {
                    // There is no try here, so an exception from these calls propagates to
                    // whichever path invoked onResult, the socket's ack or the timeout tick.
                    FIZZErrorImpl error = isValidResponse(request, this, obj);
                    onReceiveSocketEvent(
                            new FIZZSocketResponseModel(request, eventName, obj, error, ackListener));
                }
            };
            mSocket.emit(eventName, binary, fizzSocketAck);
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
    }

    private FIZZErrorImpl isValidResponse(final IFIZZRequest request, FIZZSocketAck fizzSocketAck, Object obj) {
        FIZZErrorImpl error = null;

        try {
            // A timeout is checked first. A timed-out ack always arrives with obj null, so it gets
            // ErrorNoAckResponse rather than ErrorResponseParsing.
            if (fizzSocketAck.isCallTimeout()) {
                error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorNoAckResponse, "Network Unavailability", mInternalFizzId);
            } else if (obj == null) {
                error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorResponseParsing, "Invalid Response", mInternalFizzId);
            }

            // setError is called even when error is null. Any request that is not a
            // FIZZRequestImpl is cast to FIZZDataModelRequestImpl; another type throws, and the
            // catch returns ErrorResponseParsing.
            if (request != null) {
                if (request instanceof FIZZRequestImpl) {
                    FIZZRequestImpl corporateRequest = (FIZZRequestImpl) request;
                    corporateRequest.setError(error);
                } else {
                    FIZZDataModelRequestImpl dataModelRequest = (FIZZDataModelRequestImpl) request;
                    dataModelRequest.setError(error);
                }
            }
        } catch (Exception ex) {
            FIZZLog.e(ex);
            error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorResponseParsing, "Invalid Response", mInternalFizzId);
        }
        return error;
    }

    /**
     * Delegates the responses to the socket manager on the executor
     */
    private void onReceiveSocketEvent(final FIZZSocketResponseModel response) {
        try {
            // mSocket can still be null here, as with the connect_error raised by a bad URL before
            // any socket exists; the log then shows null.
            FIZZLog.appendFile("OnReceiveSocketEvent Socket Id: " + (mSocket != null ? mSocket.id() : null));

            // Work is handed to the executor, so listener and ack callbacks return without running
            // socket manager code on their own thread.
            FIZZExecutorService.executeTask(new FIZZRunnable() {
                @Override
                public void run() {
                    FIZZManager fizzManager = getFizzManager();
                    // The manager is looked up when the task runs; if it is gone by then, the
                    // event is dropped.
                    if (fizzManager != null) {
                        fizzManager.getSocketManager().onReceiveSocketEvent(response);
                    }
                }
            });

        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
    }

    @Override
    public void emitRequestToSocket(FIZZSocketRequestModel model) {
        try {
            // A socket must already exist. With mSocket null this line throws, and the catch logs
            // and drops the request, whatever its type.
            FIZZLog.appendFile("EmitRequestToSocket Socket Id: " + mSocket.id());

            // Request types without a case here are ignored.
            switch (model.getType()) {
                case FIZZ_REQUEST_TYPE_JSON:
                    emitJson(model.getFizzRequest(), model.getEventName(),
                            model.getJSONRequest(), model.shouldTimeout(), model.getAckListener());
                    break;
                case FIZZ_REQUEST_TYPE_BINARY:
                    emitBinary(model.getFizzRequest(), model.getEventName(),
                            model.getByteRequest(), model.shouldTimeout(), model.getAckListener());
                    break;
                case FIZZ_UPDATE_USER_TOKEN:
                    updateUserToken(model.getJSONRequest());
                    break;
                case FIZZ_REQUEST_CONNECT_SOCKET:
                    // A connect request reuses the token stored by the last connectToSocket or
                    // token update.
                    connectToSocketInternal();
                    break;
                case FIZZ_REQUEST_DISCONNECT_SOCKET:
                    disconnectToSocket();
                    break;
                case FIZZ_REQUEST_DISCONNECT_SOCKET_UNREGISTER_EVENTS:
                    disconnectToSocketAndUnregisterEvent();
                    break;
            }
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
    }

    @Override
    public void connectToSocket(String userToken) {
        try {
            // The token is stored first because connectToSocketInternal reads it into the query.
            this.mUserToken = userToken;
            connectToSocketInternal();
        } catch (Exception ex) {
            FIZZLog.e(ex);
        }
    }
}
