/*
 * Forwards the SDK's room lifecycle callbacks to one Unity room listener. Before each call, the
 * room object, or the list of pending join requests, is converted into a JSON string with
 * FIZZGsonFactory. Every callback first checks that a listener is set and otherwise does nothing,
 * so nothing is serialized until Unity has registered. Unity receives only strings, and a null or
 * unserializable argument arrives as an empty string.
 */
package com.syravel.sdk.engine.unity.bridge;

import com.syravel.sdk.core.models.room.IFIZZPendingJoinRoomRequestInfo;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.sdkinterface.IFIZZRoomListener;
import com.syravel.sdk.core.util.FIZZGsonFactory;
import com.syravel.sdk.engine.unity.listener.IFIZZUnityRoomListener;

import java.util.List;

/**
 * Implement FIZZRoomListener interface to forward the callbacks of room events to Unity
 */
public class FIZZRoomListenerBridge implements IFIZZRoomListener {

    private static FIZZRoomListenerBridge sFizzRoomListenerBridge = new FIZZRoomListenerBridge();
    /**
     * Held by the shared instance and replaced by each call to setRoomListener; setting it to null
     * disables forwarding.
     */
    private IFIZZUnityRoomListener roomListener = null;

    private FIZZRoomListenerBridge() {

    }

    public void setRoomListener(IFIZZUnityRoomListener roomListener) {
        this.roomListener = roomListener;
    }

    public static FIZZRoomListenerBridge getInstance() {
        return sFizzRoomListenerBridge;
    }

    @Override
    public void onRoomJoined(final IFIZZRoom room) {
        if (this.roomListener != null) {
            // The room is serialized as it stands at each event, so Unity gets the whole
            // serialized room object, not just the part that changed.
            String roomJson = FIZZGsonFactory.getInstance().toJson(room);
            this.roomListener.onRoomJoined(roomJson);
        }

    }

    @Override
    public void onRoomCreated(final IFIZZRoom room) {
        if (this.roomListener != null) {
            String roomJson = FIZZGsonFactory.getInstance().toJson(room);
            this.roomListener.onRoomCreated(roomJson);
        }
    }

    @Override
    public void onMemberListUpdated(IFIZZRoom room) {
        if (this.roomListener != null) {
            String roomJson = FIZZGsonFactory.getInstance().toJson(room);
            // Member list changes also send the full room JSON; Unity reads the updated members
            // from it.
            this.roomListener.onMemberListUpdated(roomJson);
        }
    }

    @Override
    public void onUnreadStatusUpdated(IFIZZRoom room) {
        if (this.roomListener != null) {
            String roomJson = FIZZGsonFactory.getInstance().toJson(room);
            this.roomListener.onUnreadStatusUpdated(roomJson);
        }
    }

    @Override
    public void onRoomActive(IFIZZRoom room) {
        if (this.roomListener != null) {
            String roomJson = FIZZGsonFactory.getInstance().toJson(room);
            this.roomListener.onRoomActive(roomJson);
        }
    }

    @Override
    public void onRoomInviteReceived(IFIZZRoom room) {
        if (this.roomListener != null) {
            String roomJson = FIZZGsonFactory.getInstance().toJson(room);
            this.roomListener.onRoomInviteReceived(roomJson);
        }
    }

    @Override
    public void onRoomDeleted(IFIZZRoom room) {
        if (this.roomListener != null) {
            String roomJson = FIZZGsonFactory.getInstance().toJson(room);
            this.roomListener.onRoomDeleted(roomJson);
        }
    }

    @Override
    public void onRoomLeft(IFIZZRoom room) {
        if (this.roomListener != null) {
            String roomJson = FIZZGsonFactory.getInstance().toJson(room);
            this.roomListener.onRoomLeft(roomJson);
        }
    }

    @Override
    public void onPendingJoinRoomRequestsUpdated(List<IFIZZPendingJoinRoomRequestInfo> pendingJoinRoomRequestInfos) {
        if (this.roomListener != null) {
            // Despite the variable name, this holds the JSON array of pending join request infos,
            // not a room.
            String roomJson = FIZZGsonFactory.getInstance().toJson(pendingJoinRoomRequestInfos);
            this.roomListener.onPendingJoinRoomRequestsUpdated(roomJson);
        }
    }

    @Override
    public void onJoinRequestUpdated(IFIZZRoom room) {
        if (this.roomListener != null) {
            // Join request changes are reported as the room's JSON, not as the request list used
            // by onPendingJoinRoomRequestsUpdated.
            String roomJson = FIZZGsonFactory.getInstance().toJson(room);
            this.roomListener.onJoinRequestUpdated(roomJson);
        }
    }
}
