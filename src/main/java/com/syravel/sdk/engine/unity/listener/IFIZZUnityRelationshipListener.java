package com.syravel.sdk.engine.unity.listener;

/**
 * Unity's listener of relationship lists; changes arrive as JSON.
 */
public interface IFIZZUnityRelationshipListener {
    void onRelationshipsAvailable();
    void onRelationshipsChanged(String relationshipListChanges);
}
