package com.syravel.sdk.core.socket;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.models.error.IFIZZError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FIZZSocketEventNotificationManager extends FIZZObject {

    /**
     * This is a plain HashMap of ArrayLists with no locking here.
     */
    private Map<String, List<IFIZZSocketEventObserver>> mObserverMap;

    private FIZZSocketEventNotificationManager(int fizzId) {
        super(fizzId);
    }

    public static FIZZSocketEventNotificationManager create(int fizzId) {
        FIZZSocketEventNotificationManager manager = new FIZZSocketEventNotificationManager(fizzId);
        manager.init();
        return manager;
    }

    @Override
    protected void init() {
        mObserverMap = new HashMap<>();
    }

    /**
     * Adds observer for the requested socket event
     *
     * @param socketEventName     socket event name
     * @param socketEventObserver observer
     */
    public void addObserver(String socketEventName, IFIZZSocketEventObserver socketEventObserver) {
        List<IFIZZSocketEventObserver> observerList = mObserverMap.get(socketEventName);
        if (observerList == null) {
            observerList = new ArrayList<>();
            mObserverMap.put(socketEventName, observerList);
        }

        // Duplicate registrations are ignored, so each observer is notified once per event.
        if (!observerList.contains(socketEventObserver)) {
            observerList.add(socketEventObserver);
        }
    }

    /**
     * Removes observer for the requested socket event
     *
     * @param socketEventName     socket event name
     * @param socketEventObserver observer
     */
    public void removeObserver(String socketEventName, IFIZZSocketEventObserver socketEventObserver) {
        List<IFIZZSocketEventObserver> observerList = mObserverMap.get(socketEventName);
        if (observerList != null) {
            // The list stays in the map even when empty, so a later addObserver reuses it.
            observerList.remove(socketEventObserver);
        }
    }

    void notifyEvent(String socketEventName, JSONObject responseJSON, IFIZZError error) {
        List<IFIZZSocketEventObserver> observerList = mObserverMap.get(socketEventName);
        if (observerList != null) {
            // This iterates a snapshot of the list, so an observer may add or remove for the same
            // event during its callback.
            for (IFIZZSocketEventObserver observer : new ArrayList<>(observerList)) {
                observer.onSocketEvent(socketEventName, responseJSON, error);
            }
        }
    }

    /**
     * Drops observers for every event. Each observer must register again afterwards.
     */
    public void reset() {
        mObserverMap.clear();
    }

    public interface IFIZZSocketEventObserver {
        void onSocketEvent(String eventName, JSONObject body, IFIZZError error);
    }

}
