/*
 * One dynamic proxy implements both IFIZZRoomListener and IFIZZRoomActionListener, so whichever
 * interface the SDK calls, the call lands in seen as "methodName key". await polls seen for one
 * exact line. run turns any process(request, ack) method into a blocking call that returns the
 * ack's error.
 */
package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.StandInServerRule;
import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.IFIZZRoom;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

/**
 * Records the room and room action callbacks one user gets, as "callback roomId" lines, and runs
 * a request to its ack.
 */
final class RoomEvents {
    final List<String> seen = new CopyOnWriteArrayList<>();
    final IFIZZRoomListener roomListener;
    final IFIZZRoomActionListener actionListener;
    com.syravel.sdk.core.managers.FIZZManager manager;

    RoomEvents() {
        Object proxy = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IFIZZRoomListener.class, IFIZZRoomActionListener.class}, (self, method, args) -> {
                    // Object's methods are answered here: equals and hashCode go by identity, and
                    // toString gives "RoomEvents".
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? self == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(self) : "RoomEvents";
                    }
                    Object arg = args == null ? null : args[0];
                    // The key is the room id for a room or an action, "size n" for a list (three
                    // items give "size 3"), and otherwise String.valueOf, which gives "null" for a
                    // call with no arguments.
                    String key = arg instanceof IFIZZRoom ? ((IFIZZRoom) arg).getRoomId()
                            : arg instanceof IFIZZAction ? ((IFIZZAction) arg).getRoomId()
                            : arg instanceof List ? "size " + ((List<?>) arg).size() : String.valueOf(arg);
                    seen.add(method.getName() + " " + key);
                    // Returning null fits void callbacks only; a listener method with a primitive
                    // return type would throw a NullPointerException through the proxy.
                    return null;
                });
        roomListener = (IFIZZRoomListener) proxy;
        actionListener = (IFIZZRoomActionListener) proxy;
    }

    void await(String event) throws Exception {
        StandInServerRule.await(() -> seen.contains(event));
    }

    /** Processes the request and returns its ack's error (null: done). */
    static <T> IFIZZError run(BiConsumer<T, FIZZAck<T>> process, T request) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // "ok" marks success because a successful ack passes a null error, and a null would look
        // like no result yet.
        process.accept(request, (done, error) -> result.set(error != null ? error : "ok"));
        StandInServerRule.await(() -> result.get() != null);
        return result.get() instanceof IFIZZError ? (IFIZZError) result.get() : null;
    }
}
