/*
 * Stores user profiles in the "FIZZUserProfile" table, with each row identified by the "id" column
 * holding the user id. The flags isAnonymous and isPrivileged are written as integers 1 or 0, and
 * getUserProfiles turns them back into JSON booleans after fetching, so callers see true or false
 * rather than numbers. Insert, update, single delete and table-wide delete pass straight to the
 * shared DB helper without checking the user id first.
 */
package com.syravel.sdk.core.database;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.profile.FIZZUserProfileImpl;
import com.syravel.sdk.platform.FIZZContentValuePlatform;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class FIZZProfileDBHandler extends FIZZObject {
    /**
     * Object initialization
     *
     * @param hashCode Unique identifier
     */
    private FIZZProfileDBHandler(int hashCode) {
        super(hashCode);
    }

    static FIZZProfileDBHandler create(int hashCode) {
        FIZZProfileDBHandler profileDBHandler = new FIZZProfileDBHandler(hashCode);
        profileDBHandler.init();
        return profileDBHandler;
    }

    @Override
    protected void init() {
    }

    // Save new profile
    void saveUserProfile(FIZZUserProfileImpl fizzUserProfile) {
        // Create a new map of values, where column names are the keys
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        // The id column is written only on insert; updates use it as the match key instead of
        // changing it.
        values.put("id", fizzUserProfile.getUserId());
        // Booleans are stored as 1 for true and 0 for false; getUserProfiles reverses this mapping
        // on read.
        values.put("isAnonymous", fizzUserProfile.isAnonymous() ? 1 : 0);
        values.put("isPrivileged", fizzUserProfile.isPrivileged() ? 1 : 0);
        values.put("updated", fizzUserProfile.getUpdated());
        values.put("nick", fizzUserProfile.getUserNick());
        values.put("status", fizzUserProfile.getUserMood());
        values.put("avatar", fizzUserProfile.getAvatarPreset());

        getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZUserProfile", values, null);
    }

    // update existing profile
    void updateUserProfile(FIZZUserProfileImpl fizzUserProfile) {
        // Create a new map of values, where column names are the keys
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        // Same columns as saveUserProfile except "id", which selects the row to change rather than
        // being rewritten.
        values.put("isPrivileged", fizzUserProfile.isPrivileged() ? 1 : 0);
        values.put("isAnonymous", fizzUserProfile.isAnonymous() ? 1 : 0);
        values.put("updated", fizzUserProfile.getUpdated());
        values.put("nick", fizzUserProfile.getUserNick());
        values.put("status", fizzUserProfile.getUserMood());
        values.put("avatar", fizzUserProfile.getAvatarPreset());

        getFizzManager().getDBManager().getFIZZDBHelper().update("FIZZUserProfile",
                new String[]{"id"}, new String[]{fizzUserProfile.getUserId()},
                values, null);
    }

    // Delete a fizz profile
    void deleteUserProfile(FIZZUserProfileImpl fizzUserProfile) {
        // Uses the single-column delete overload, taking the column name and value directly rather
        // than arrays.
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZUserProfile",
                "id", fizzUserProfile.getUserId());
    }

    void deleteAllFizzProfiles() {
        getFizzManager().getDBManager().getFIZZDBHelper().deleteAll("FIZZUserProfile");
    }

    // Get fizz profiles by ids
    JSONArray getUserProfiles(List<String> userIds) {
        // Fetches the rows whose "id" is in userIds, converted to a String array; a null list
        // would throw before any fetch.
        JSONArray jsonArray = getFizzManager().getDBManager().getFIZZDBHelper().fetchAllRecords("FIZZUserProfile", "id", userIds.toArray(new String[userIds.size()]));
        int anonymousVal, privilegedVal;
        JSONObject jsonObject;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                // Reads the stored integer so it can be replaced by a boolean: 1 becomes true,
                // while 0 or any other number becomes false.
                anonymousVal = FIZZUtil.parseKey(mClassName, jsonObject, "isAnonymous", int.class);
                // The key is removed and then put back, so the boolean replaces the integer under
                // the same name.
                jsonObject.remove("isAnonymous");
                jsonObject.put("isAnonymous", (anonymousVal == 1));

                privilegedVal = FIZZUtil.parseKey(mClassName, jsonObject, "isPrivileged", int.class);
                jsonObject.remove("isPrivileged");
                jsonObject.put("isPrivileged", (privilegedVal == 1));
            }
        } catch (Exception e) {
            // An exception ends the loop early; rows already handled keep booleans, later rows
            // keep their integers, and the array is still returned.
            FIZZLog.e(e);
        }
        return jsonArray;
    }
}
