/*
 * Stores relationship lists in two tables: "FIZZRelationshipListType" holds one row per list
 * (listId, name, listOwner) and "FIZZRelationshipDetail" holds one row per user in a list. Both
 * tables carry listId as the text form of the list type's getValue(), so a member row links to its
 * list row by that string. The list table and the member table are written and cleared separately,
 * so clearing one leaves the other in place. No method here validates its arguments; each call
 * goes straight to the shared DB helper.
 */
package com.syravel.sdk.core.database;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.relationships.FIZZRelationshipListImpl;
import com.syravel.sdk.core.models.relationships.IFIZZRelationshipList;
import com.syravel.sdk.platform.FIZZContentValuePlatform;

import org.json.JSONArray;

/**
 * Relationship DB handler class
 */
class FIZZRelationshipDBHandler extends FIZZObject {

    // Object initialization
    private FIZZRelationshipDBHandler(int hashCode) {
        super(hashCode);
    }

    static FIZZRelationshipDBHandler create(int hashCode) {
        FIZZRelationshipDBHandler relationshipDBHandler = new FIZZRelationshipDBHandler(hashCode);
        relationshipDBHandler.init();
        return relationshipDBHandler;
    }

    @Override
    protected void init() {
        // nothing to init
    }

    // Get all relationship lists
    JSONArray getAllRelationshipLists() {

        // Returns every list row unfiltered and unconverted, exactly as the helper produced it.
        JSONArray records = getFizzManager().getDBManager().getFIZZDBHelper().fetchAllRecords("FIZZRelationshipListType");
        return records;
    }

    // Save new relationship list
    void saveRelationshipList(FIZZRelationshipListImpl relationshipList) {
        // Create a new map of values, where column names are the keys
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        // String.valueOf turns the list type's value into text, for example 2 is stored as "2";
        // the other methods must convert the same way to match.
        values.put("listId", String.valueOf(relationshipList.getListId().getValue()));
        values.put("name", relationshipList.getName());
        values.put("listOwner", relationshipList.getOwnerId());

        getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZRelationshipListType", values, null);
    }

    // update existing list
    void updateRelationList(FIZZRelationshipListImpl relationshipList) {
        // Create a new map of values, where column names are the keys
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        // listId is not rewritten here; it is only used to find the row.
        values.put("name", relationshipList.getName());
        values.put("listOwner", relationshipList.getOwnerId());

        // The match value is built with the same String.valueOf conversion as on save, or no
        // stored row would match.
        getFizzManager().getDBManager().getFIZZDBHelper().update("FIZZRelationshipListType",
                new String[]{"listId"}, new String[]{String.valueOf(relationshipList.getListId().getValue())},
                values, null);
    }

    // Remove all Relation lists
    void removeAllRelationLists() {
        getFizzManager().getDBManager().getFIZZDBHelper().deleteAll("FIZZRelationshipListType");
    }

    JSONArray getRelationshipDetails() {
        // Returns membership rows for all lists at once; callers group them by listId.
        return getFizzManager().getDBManager().getFIZZDBHelper().fetchAllRecords("FIZZRelationshipDetail");
    }

    void addUserInRelationshipList(FIZZDefines.FIZZRelationshipListType listType, String userId) {
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        // Same text form of listId as the list table, which is what ties a member row to its list.
        values.put("listId", String.valueOf(listType.getValue()));
        values.put("userId", userId);

        getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZRelationshipDetail", values, null);
    }

    void removeUserFromRelationshipList(FIZZDefines.FIZZRelationshipListType listType, String userId) {
        String[] keys = new String[2];
        keys[0] = "listId";
        keys[1] = "userId";
        String[] values = new String[2];
        values[0] = String.valueOf(listType.getValue());
        values[1] = userId;

        // Removes only the row where both the list id and the user id match, leaving the user's
        // rows in other lists.
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZRelationshipDetail", keys, values);
    }

    // delete all members from a list of relationships
    void deleteAllRelationshipsFromList(IFIZZRelationshipList relationshipList) {
        String[] keys = new String[1];
        keys[0] = "listId";
        String[] values = new String[1];
        // Removes every member row of one list; the list's own row in "FIZZRelationshipListType"
        // stays.
        values[0] = String.valueOf(relationshipList.getListId().getValue());

        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZRelationshipDetail", keys, values);
    }

    void deleteAllRelationships() {
        // Clears memberships for all lists; list rows remain unless removeAllRelationLists is also
        // called.
        getFizzManager().getDBManager().getFIZZDBHelper().deleteAll("FIZZRelationshipDetail");
    }
}
