/*
 * Persists rooms in the "FIZZRoom" table, matched by "room_id", together with per-room sync state:
 * dirty flags for members and action history, the last fetched action id, the unread count, the
 * members timestamp and a complete-history flag. Save and update write the same set of columns,
 * except that update leaves out room_id because it uses it to find the row, and both do nothing
 * when the room id is empty or null. Boolean fields are stored as 1 or 0, and getAllFizzRooms
 * passes the fetched rows through updateRoomJSONFormat so five of those columns come back as JSON
 * booleans. The two mark methods set one dirty flag to 1 across a batch of room ids in a single
 * helper call.
 */
package com.syravel.sdk.core.database;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.appmeta.FIZZAvatarInfoImpl;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.platform.FIZZContentValuePlatform;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class FIZZRoomDBHandler extends FIZZObject {

    /**
     * Object initialization
     *
     * @param hashCode Unique identifier
     */
    private FIZZRoomDBHandler(int hashCode) {
        super(hashCode);
    }

    static FIZZRoomDBHandler create(int hashCode) {
        FIZZRoomDBHandler roomDBHandler = new FIZZRoomDBHandler(hashCode);
        roomDBHandler.init();
        return roomDBHandler;
    }

    @Override
    protected void init() {
    }

    // Save new room
    void saveFizzRoom(FIZZRoomImpl fizzRoom) {

        // Without a room id the row could never be matched by update or delete, so the insert is
        // skipped.
        if (!FIZZUtil.isEmptyOrNull(fizzRoom.getRoomId())) {

            // Create a new map of values, where column names are the keys
            FIZZContentValuePlatform values = new FIZZContentValuePlatform();
            values.put("name", fizzRoom.getName());
            values.put("room_id", fizzRoom.getRoomId());
            values.put("roles", fizzRoom.getRoleString());
            // Each boolean column is stored as 1 or 0; updateRoomJSONFormat turns isMute,
            // is_deleted, complete_history_available and both dirty flags back into booleans on
            // read.
            values.put("isMute", fizzRoom.isMute() ? 1 : 0);
            values.put("type", fizzRoom.getType().getValue());
            values.put("userlimit", fizzRoom.getUserLimit());
            values.put("options", fizzRoom.getOptionsString());
            values.put("owner_user_app_id", fizzRoom.getOwnerId());
            values.put("is_deleted", fizzRoom.isDeleted() ? 1 : 0);
            values.put("settings", fizzRoom.getRoomSettingsString());
            values.put("status", fizzRoom.getUserStatus().getValue());
            values.put("members_dirty", fizzRoom.isMembersDirty() ? 1 : 0);
            values.put("action_history_dirty", fizzRoom.isHistoryDirty() ? 1 : 0);
            values.put("last_fetched_action_id", fizzRoom.getLastFetchedActionId());
            values.put("unread_actions_count", fizzRoom.getUnreadActionsCount());
            values.put("members_last_modified_timestamp", fizzRoom.getMembersLastModifiedTimestamp());
            values.put("complete_history_available", fizzRoom.isCompleteMsgHistoryAvailable() ? 1 : 0);
            // Stores the avatar preset, or an empty string when the room has no avatar; the cast
            // throws ClassCastException if the avatar is another implementation.
            values.put("avatar_id", (fizzRoom.getAvatar() != null ? ((FIZZAvatarInfoImpl) fizzRoom.getAvatar()).getAvatarPreset() : ""));

            getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZRoom", values, null);
        }
    }

    // update existing room
    void updateFizzRoom(FIZZRoomImpl fizzRoom) {

        // Same guard as save, so rooms without an id are neither inserted nor updated.
        if (!FIZZUtil.isEmptyOrNull(fizzRoom.getRoomId())) {

            // Create a new map of values, where column names are the keys
            FIZZContentValuePlatform values = new FIZZContentValuePlatform();
            values.put("name", fizzRoom.getName());
            values.put("roles", fizzRoom.getRoleString());
            values.put("isMute", fizzRoom.isMute() ? 1 : 0);
            values.put("type", fizzRoom.getType().getValue());
            values.put("userlimit", fizzRoom.getUserLimit());
            values.put("options", fizzRoom.getOptionsString());
            values.put("owner_user_app_id", fizzRoom.getOwnerId());
            values.put("is_deleted", fizzRoom.isDeleted() ? 1 : 0);
            values.put("settings", fizzRoom.getRoomSettingsString());
            values.put("status", fizzRoom.getUserStatus().getValue());
            values.put("members_dirty", fizzRoom.isMembersDirty() ? 1 : 0);
            values.put("action_history_dirty", fizzRoom.isHistoryDirty() ? 1 : 0);
            values.put("last_fetched_action_id", fizzRoom.getLastFetchedActionId());
            values.put("unread_actions_count", fizzRoom.getUnreadActionsCount());
            values.put("members_last_modified_timestamp", fizzRoom.getMembersLastModifiedTimestamp());
            values.put("complete_history_available", fizzRoom.isCompleteMsgHistoryAvailable() ? 1 : 0);
            values.put("avatar_id", (fizzRoom.getAvatar() != null ? ((FIZZAvatarInfoImpl) fizzRoom.getAvatar()).getAvatarPreset() : ""));

            // Updates the single row whose room_id equals this room's id, rewriting every column
            // listed above.
            getFizzManager().getDBManager().getFIZZDBHelper().update("FIZZRoom", new String[]{"room_id"}, new String[]{fizzRoom.getRoomId()}, values, null);
        }
    }

    // Delete a room
    void deleteFizzRoom(FIZZRoomImpl fizzRoom) {
        // Unlike save and update, there is no empty-id check before the delete.
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZRoom", "room_id", fizzRoom.getRoomId());
    }

    void deleteAllFizzRooms() {
        getFizzManager().getDBManager().getFIZZDBHelper().deleteAll("FIZZRoom");
    }

    JSONArray getAllFizzRooms() {
        JSONArray jsonArray = getFizzManager().getDBManager().getFIZZDBHelper().fetchAllRecords("FIZZRoom");
        // Converts the flags in place, so the array returned is the same object the helper
        // fetched.
        updateRoomJSONFormat(jsonArray);
        return jsonArray;
    }

    void updateUnreadActionsCount(FIZZRoomImpl fizzRoom) {
        // Delegates to a full update, so every column is rewritten from the room object, not only
        // unread_actions_count, and nothing happens for an empty room id.
        updateFizzRoom(fizzRoom);
    }

    void markRoomIdsHistoryAsDirty(List<String> roomIds, IFIZZDBExecuteQueryListener fizzDBExecuteQueryListener) {

        // Create a new map of values, where column names are the keys
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        // Only this column is set, so the batch update leaves every other column of the matched
        // rows unchanged.
        values.put("action_history_dirty", 1);

        // Applies the values to each row whose room_id is in roomIds in one helper call; the
        // listener is handed straight to the helper.
        getFizzManager().getDBManager().getFIZZDBHelper().updateBatch("FIZZRoom", values, "room_id", roomIds, null, fizzDBExecuteQueryListener);
    }

    void markRoomIdsMembersAsDirty(List<String> roomIds, IFIZZDBExecuteQueryListener fizzDBExecuteQueryListener) {

        // Create a new map of values, where column names are the keys
        FIZZContentValuePlatform values = new FIZZContentValuePlatform();
        // Same batch pattern as markRoomIdsHistoryAsDirty, but for the members flag.
        values.put("members_dirty", 1);

        getFizzManager().getDBManager().getFIZZDBHelper().updateBatch("FIZZRoom", values, "room_id", roomIds, null, fizzDBExecuteQueryListener);
    }

    // Converts the stored 0/1 flag columns into booleans
    private void updateRoomJSONFormat(JSONArray jsonArray) {
        // One int per converted flag; the five names match the columns handled below.
        int isMuteVal, isDeletedVal, isCompleteMsgHistoryAvailableVal, isHistoryDirtyVal, isMemberDirtyVal;
        JSONObject jsonObject;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);

                // parseKey reads the stored integer; 1 becomes true, while 0 or any other number
                // becomes false.
                isMuteVal = FIZZUtil.parseKey(mClassName, jsonObject, "isMute", int.class);
                // Removing before putting replaces the integer with a boolean under the same key.
                jsonObject.remove("isMute");
                jsonObject.put("isMute", (isMuteVal == 1));

                isDeletedVal = FIZZUtil.parseKey(mClassName, jsonObject, "is_deleted", int.class);
                jsonObject.remove("is_deleted");
                jsonObject.put("is_deleted", (isDeletedVal == 1));

                // The remaining flags follow the same read, remove and put steps; columns such as
                // status and userlimit stay as numbers.
                isCompleteMsgHistoryAvailableVal = FIZZUtil.parseKey(mClassName, jsonObject, "complete_history_available", int.class);
                jsonObject.remove("complete_history_available");
                jsonObject.put("complete_history_available", (isCompleteMsgHistoryAvailableVal == 1));

                isHistoryDirtyVal = FIZZUtil.parseKey(mClassName, jsonObject, "action_history_dirty", int.class);
                jsonObject.remove("action_history_dirty");
                jsonObject.put("action_history_dirty", (isHistoryDirtyVal == 1));

                isMemberDirtyVal =  FIZZUtil.parseKey(mClassName, jsonObject, "members_dirty", int.class);
                jsonObject.remove("members_dirty");
                jsonObject.put("members_dirty", (isMemberDirtyVal == 1));
            }
        } catch (Exception e) {
            // An exception stops the loop, leaving earlier rows converted and later rows with
            // integer flags; the caller still receives the array.
            FIZZLog.e(e);
        }
    }

}
