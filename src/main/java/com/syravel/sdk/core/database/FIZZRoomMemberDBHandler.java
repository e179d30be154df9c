/*
 * Stores room membership in the "FIZZRoomMember" table, one row per room_id and app_user_id pair,
 * holding the member's status value and a role string built by
 * FIZZRoomImpl.createUserRoleStringFromEnum. saveMember, updateMember and deleteMember do nothing
 * unless both ids are non-empty, while deleteAllMembers needs only the room id. getAllMembers
 * returns one room's rows as stored, with no conversion.
 */
package com.syravel.sdk.core.database;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.models.room.IFIZZUserInRoom;
import com.syravel.sdk.platform.FIZZContentValuePlatform;

import org.json.JSONArray;

class FIZZRoomMemberDBHandler extends FIZZObject {

     /**
     * Object initialization
     *
     * @param hashCode Unique identifier
     */
    private FIZZRoomMemberDBHandler(int hashCode) {
        super(hashCode);
    }

    static FIZZRoomMemberDBHandler create(int hashCode) {
        FIZZRoomMemberDBHandler roomMemberDBHandler = new FIZZRoomMemberDBHandler(hashCode);
        roomMemberDBHandler.init();
        return roomMemberDBHandler;
    }

    @Override
    protected void init() {
        // nothing to init
    }

    // Save a new member
    void saveMember(IFIZZUserInRoom room, String roomId) {
        // The room argument supplies the member's user id, status and role; the row is written
        // only when that user id and roomId are both non-empty.
        if (!(FIZZUtil.isEmptyOrNull(room.getUserId())) && !(FIZZUtil.isEmptyOrNull(roomId))) {
            FIZZContentValuePlatform values = new FIZZContentValuePlatform();
            values.put("room_id", roomId);
            values.put("app_user_id", room.getUserId());
            values.put("status", room.getUserStatus().getValue());
            // The member's role is stored in the "options" column as the string form produced by
            // FIZZRoomImpl.
            values.put("options", FIZZRoomImpl.createUserRoleStringFromEnum(room.getUserRole()));

            getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZRoomMember", values, null);
        }
    }

    // update existing member
    void updateMember(IFIZZUserInRoom room, String roomId) {
        if (!(FIZZUtil.isEmptyOrNull(room.getUserId())) && !(FIZZUtil.isEmptyOrNull(roomId))) {
            FIZZContentValuePlatform values = new FIZZContentValuePlatform();
            // The identifying columns are written back with the same values, so the matched row
            // keeps its room and user.
            values.put("room_id", roomId);
            values.put("app_user_id", room.getUserId());
            values.put("status", room.getUserStatus().getValue());
            values.put("options", FIZZRoomImpl.createUserRoleStringFromEnum(room.getUserRole()));

            // Matches the row by room_id and app_user_id together, paired by position with roomId
            // and the member's user id.
            getFizzManager().getDBManager().getFIZZDBHelper().update("FIZZRoomMember", new String[]{"room_id", "app_user_id"}, new String[]{roomId, room.getUserId()}, values, null);
        }
    }

    // Delete a member
    void deleteMember(String userId, String roomId) {
        if (!(FIZZUtil.isEmptyOrNull(userId)) && !(FIZZUtil.isEmptyOrNull(roomId))) {
            // Here the user id column comes first; values must follow the same order because they
            // pair by index.
            String[] keys = new String[2];
            keys[0] = "app_user_id";
            keys[1] = "room_id";
            String[] values = new String[2];
            values[0] = userId;
            values[1] = roomId;

            getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZRoomMember", keys, values);
        }
    }

    // Delete all members of a room
    void deleteAllMembers(String roomId) {
        if (!(FIZZUtil.isEmptyOrNull(roomId))) {
            String[] keys = new String[]
                {
                    "room_id"
                };


            String[] values = new String[]
                {
                    roomId
                };

            // Removes every member row for the room, whatever its user.
            getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZRoomMember", keys, values);
        }
    }

    JSONArray getAllMembers(String roomId) {
        // No empty check here; rows whose room_id equals roomId are returned, with status and
        // options as stored.
        return getFizzManager().getDBManager().getFIZZDBHelper().fetchAllRecords("FIZZRoomMember", "room_id", new String[]{roomId});
    }
}
