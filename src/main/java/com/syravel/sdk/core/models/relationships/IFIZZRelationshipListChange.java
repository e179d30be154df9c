package com.syravel.sdk.core.models.relationships;

import com.syravel.sdk.core.constants.FIZZDefines;

import java.util.ArrayList;

/**
 * The users added to and removed from one relationship list.
 */
public interface IFIZZRelationshipListChange {
    FIZZDefines.FIZZRelationshipListType getListId();
    ArrayList<String> getAddedUsers();
    ArrayList<String> getRemovedUsers();
}
