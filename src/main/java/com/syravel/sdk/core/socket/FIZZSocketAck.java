/*
 * Wraps a socket.io acknowledgement so that the server's ack and the timeout handler never both
 * reach onResult. Both paths lock on the ack itself. Each path sets its own flag, and each path
 * checks the other path's flag before calling onResult.
 */
package com.syravel.sdk.core.socket;

import io.socket.client.Ack;

public abstract class FIZZSocketAck implements Ack {
    private boolean mResultHandled;

    private boolean mCallTimeout;

    protected FIZZSocketAck(boolean shouldTrackTimeOut) {
        // Registration happens in the constructor, so timing starts before the ack is handed to
        // emit.
        if (shouldTrackTimeOut) {
            FIZZSocketAckHandler.getInstance().addSocketAck(this);
        }
    }

    @Override
    public final void call(Object... response) {
        synchronized (this) {
            // This is set before the timeout check, so a later ackTimeoutCallback sees it and does
            // nothing.
            mResultHandled = true;
            if (!mCallTimeout) {
                FIZZSocketAckHandler.getInstance().removeSocketAck(this);

                // Only the first ack argument is passed on; a null or empty argument list becomes
                // onResult(null).
                if (response != null && response.length > 0) {
                    onResult(response[0]);
                } else {
                    onResult(null);
                }
            }
        }
    }

    abstract public void onResult(Object response);

    void ackTimeoutCallback() {
        synchronized (this) {
            if (!mResultHandled) {
                // This stays true after the timeout, so a late server ack is ignored by call().
                mCallTimeout = true;
                onResult(null);
            }
        }
    }

    public boolean isCallTimeout() {
        return mCallTimeout;
    }

}
