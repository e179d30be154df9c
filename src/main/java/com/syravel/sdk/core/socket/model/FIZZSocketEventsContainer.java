package com.syravel.sdk.core.socket.model;

/**
 * General class used to hold all Event data from Events received on the socket
 */

public class FIZZSocketEventsContainer {

    private Object mEventData;
    private String mEventName;

    /**
     * The payload and name are stored as given, with no copy or null check, so the getters return
     * exactly what was passed, including null.
     */
    public FIZZSocketEventsContainer(Object eventdata, String ottoEventName) {
        this.mEventData = eventdata;
        this.mEventName = ottoEventName;
    }

    public Object getSocketEvent() {
        return mEventData;
    }

    public String getEventName() {
        return mEventName;
    }
}
