/*
 * Relays the "onSwitchKingdom" socket event to every registered internal listener.
 * registerListeners subscribes this object to the event notification manager under that name.
 * onSocketEvent then calls onSwitchKingdom on each listener in the order they were added. reset,
 * clear and shutdown drop the listeners but keep the subscription until unregisterListeners runs.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.sdkinterface.IFIZZInternalEventsListener;
import com.syravel.sdk.core.socket.FIZZSocketEventNotificationManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FIZZInternalEventsManager extends FIZZObject implements IFIZZManager, FIZZSocketEventNotificationManager.IFIZZSocketEventObserver {


    // region Instance Fields
    private List<IFIZZInternalEventsListener> listeners;
    // endregion

    //region Constructors
    private FIZZInternalEventsManager(int internalFizzId) {
        super(internalFizzId);
        listeners = new ArrayList<>();
    }

    public static FIZZInternalEventsManager create(int internalFizzId) {
        FIZZInternalEventsManager internalEventsManager = new FIZZInternalEventsManager(internalFizzId);
        internalEventsManager.init();
        return internalEventsManager;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void registerListeners() {
        // This must run before any socket event reaches onSocketEvent, and the name must match the
        // case handled there.
        getFizzManager().getEventNotificationManager().addObserver("onSwitchKingdom", this);
    }

    @Override
    public void unregisterListeners() {
        getFizzManager().getEventNotificationManager().removeObserver("onSwitchKingdom", this);

    }

    @Override
    public void reset() {
        clear();
    }

    @Override
    public void clear() {
        listeners.clear();
    }
    //endregion

    // region IFIZZManager Methods
    @Override
    public void invalidate() {

    }

    @Override
    public void shutdown() {
        this.reset();
    }
    // endregion

    void addListener(IFIZZInternalEventsListener listener) {
        // A listener already in the list is not added again, so each listener is called at most
        // once per event.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    void removeListener(IFIZZInternalEventsListener listener) {
        listeners.remove(listener);
    }

    private void onSwitchKingdomEvent() {

        for (IFIZZInternalEventsListener listener : listeners) {
            listener.onSwitchKingdom();
        }
    }


    @Override
    public void onSocketEvent(String eventName, JSONObject eventData, IFIZZError error) {
        // The event data and error are ignored, and any other event name does nothing.
        switch (eventName) {
            case "onSwitchKingdom":
                onSwitchKingdomEvent();
                break;
            default:
                break;
        }
    }
}
