/*
 * A callback interface with one signal that relationship lists are available and another that
 * carries a list of changes.
 */
package com.syravel.sdk.core.sdkinterface;

import com.syravel.sdk.core.models.relationships.IFIZZRelationshipListChange;

import java.util.List;

/**
 * Listens to the user's relationship lists.
 */
public interface IFIZZRelationshipListener {
    void onRelationshipsAvailable();
    void onRelationshipsChanged(List<IFIZZRelationshipListChange> relationshipListChangeList);
}
