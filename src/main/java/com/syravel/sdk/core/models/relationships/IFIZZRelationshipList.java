package com.syravel.sdk.core.models.relationships;

import com.syravel.sdk.core.constants.FIZZDefines;

import java.util.List;

/**
 * A relationship list (for example friends or blocked users) and its users.
 */
public interface IFIZZRelationshipList {
    FIZZDefines.FIZZRelationshipListType getListId();
    String getName();
    String getOwnerId();
    List<String> getUsers();
}
