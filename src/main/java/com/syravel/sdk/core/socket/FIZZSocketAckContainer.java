/*
 * Pairs a pending ack with the milliseconds it has waited; FIZZSocketAckHandler adds to this count
 * on every tick and compares it with its limit.
 */
package com.syravel.sdk.core.socket;

public class FIZZSocketAckContainer {
    private FIZZSocketAck mSocketAck;

    private int mTimePassed;

    public FIZZSocketAckContainer(FIZZSocketAck socketAck) {
        mSocketAck = socketAck;
        mTimePassed = 0;
    }

    public int getTimePassed() {
        return mTimePassed;
    }

    public void incrementTime(int value) {
        mTimePassed += value;
    }

    public FIZZSocketAck getSocketAck() {
        return mSocketAck;
    }
}
