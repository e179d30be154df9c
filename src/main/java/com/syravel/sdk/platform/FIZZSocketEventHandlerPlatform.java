/*
 * Gives platform code an ISocketEventEmitter for a socket type by delegating to
 * FIZZSocketActivityEventHandler.create, with no caching of its own.
 */
package com.syravel.sdk.platform;

import com.syravel.sdk.core.socket.FIZZSocketActivityEventHandler;
import com.syravel.sdk.core.socket.ISocketEventEmitter;

public class FIZZSocketEventHandlerPlatform {
    public static ISocketEventEmitter getSocketEventHandler(int socketType){
        return  FIZZSocketActivityEventHandler.create(socketType);
    }
}
