/*
 * Relays the SDK's relationship callbacks to one Unity listener. The availability signal carries
 * no data, and the change list is turned into a JSON array string by the shared FIZZGsonFactory.
 * Both callbacks are ignored while no listener is set.
 */
package com.syravel.sdk.engine.unity.bridge;

import com.syravel.sdk.core.models.relationships.IFIZZRelationshipListChange;
import com.syravel.sdk.core.sdkinterface.IFIZZRelationshipListener;
import com.syravel.sdk.core.util.FIZZGsonFactory;
import com.syravel.sdk.engine.unity.listener.IFIZZUnityRelationshipListener;

import java.util.List;

/**
 * Implement FIZZRelationshipListener interface to forward the callbacks of relationship operations to Unity
 */
public class FIZZRelationshipListenerBridge implements IFIZZRelationshipListener {

    private static FIZZRelationshipListenerBridge sFIZZRelationshipListenerBridge = new FIZZRelationshipListenerBridge();
    /**
     * Set through setRelationshipListener; setting it to null disables forwarding.
     */
    private IFIZZUnityRelationshipListener listener = null;

    private FIZZRelationshipListenerBridge() {
    }

    public void setRelationshipListener(IFIZZUnityRelationshipListener listener) {
        this.listener = listener;
    }

    public static  FIZZRelationshipListenerBridge getInstance() {
        return sFIZZRelationshipListenerBridge;
    }

    @Override
    public void onRelationshipsAvailable() {
        if (this.listener != null) {
            // Carries no payload, so nothing is serialized here.
            this.listener.onRelationshipsAvailable();
        }
    }

    @Override
    public void onRelationshipsChanged(List<IFIZZRelationshipListChange> relationshipListChangeList) {
        if (this.listener != null) {
            // A null list or a serialization failure reaches Unity as an empty string rather than
            // JSON.
            this.listener.onRelationshipsChanged(FIZZGsonFactory.getInstance().toJson(relationshipListChangeList));
        }
    }
}
