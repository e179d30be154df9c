package com.syravel.sdk.core.socket;

import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.IFIZZRequest;

import org.json.JSONObject;

/**
 * Receives the server's ack of a socket request, or the error.
 */
public interface IFIZZSocketAckListener {
    void onSocketAck(IFIZZRequest request, JSONObject response, IFIZZError error);
}
