package com.syravel.sdk.core.socket;

/**
 * Constants of the socket layer.
 */
public class FIZZSocketConstant {

    /**
     * What a FIZZSocketRequestModel asks the socket to do: emit a JSON or binary request, update
     * the user token, connect, or disconnect (optionally also unregistering the event handlers).
     */
    public enum FizzOttoRequestType {
        FIZZ_REQUEST_TYPE_JSON,
        FIZZ_REQUEST_TYPE_BINARY,
        FIZZ_UPDATE_USER_TOKEN,
        FIZZ_REQUEST_CONNECT_SOCKET,
        FIZZ_REQUEST_DISCONNECT_SOCKET,
        FIZZ_REQUEST_DISCONNECT_SOCKET_UNREGISTER_EVENTS
    }
}
