package com.syravel.sdk.core.socket;

import com.syravel.sdk.core.socket.model.FIZZSocketRequestModel;

/**
 * Sends requests to the socket and connects it.
 */
public interface ISocketEventEmitter {
    void emitRequestToSocket(FIZZSocketRequestModel model);
    void connectToSocket(String userToken);
}
