/*
 * Persists pending join-room requests in the "FIZZJoinRoomRequests" table through the shared DB
 * helper reached via getFizzManager().getDBManager().getFIZZDBHelper(). Each request row is
 * identified by its room id together with its user id. saveRequest inserts a row, updateRequest
 * rewrites the row matching both ids, and deleteRequest removes that row; deleteRoomRequests
 * clears one room and deleteAllRequests clears the table. The three per-request writes silently do
 * nothing unless both ids are non-empty, and loadJoinRoomRequests returns every stored row as a
 * JSONArray.
 */
package com.syravel.sdk.core.database;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.room.FIZZPendingJoinRoomRequestInfoImpl;
import com.syravel.sdk.platform.FIZZContentValuePlatform;

import java.util.ArrayList;

import org.json.JSONArray;

class FIZZJoinRoomRequestsDBHandler extends FIZZObject {

    /**
     * Object initialization
     *
     * @param hashCode Unique identifier
     */
    private FIZZJoinRoomRequestsDBHandler(int hashCode) {
        super(hashCode);
    }

    /**
     * Factory used in place of the private constructor, so init has always run before a handler is
     * handed out.
     */
    static FIZZJoinRoomRequestsDBHandler create(int hashCode) {
        FIZZJoinRoomRequestsDBHandler fizzJoinRoomRequestsDBHandler = new FIZZJoinRoomRequestsDBHandler(hashCode);
        fizzJoinRoomRequestsDBHandler.init();
        return fizzJoinRoomRequestsDBHandler;
    }

    @Override
    protected void init() {
        super.init();
    }

    // Load requests
    JSONArray loadJoinRoomRequests() {
        // Passed to executeRawQuery as the bind arguments; it stays empty because the query has no
        // placeholders.
        ArrayList<String> roomIdArray = new ArrayList<>();

        StringBuilder queryString = new StringBuilder();
        // Selects every column of every row with no filter or ordering, so callers get all pending
        // requests for all rooms.
        queryString.append("SELECT * FROM '"
                + "FIZZJoinRoomRequests" + "'");

        return getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(queryString.toString(), roomIdArray);
    }

    //save Request
    void saveRequest(FIZZPendingJoinRoomRequestInfoImpl request) {
        // Skips the insert when the room id or user id is empty or null, so no row lacking either
        // half of its identifying pair is written.
        if (!(FIZZUtil.isEmptyOrNull(request.getRoomId())) && !(FIZZUtil.isEmptyOrNull(request.getUserId()))) {
            // Create a new map of values, where column names are the keys
            FIZZContentValuePlatform values = new FIZZContentValuePlatform();
            values.put(FIZZPendingJoinRoomRequestInfoImpl.ROOM_ID_KEY, request.getRoomId());
            values.put(FIZZPendingJoinRoomRequestInfoImpl.USER_ID_KEY, request.getUserId());
            // Stores the value returned by getValue() of the request's status rather than the
            // status object itself; a null status would throw here.
            values.put(FIZZPendingJoinRoomRequestInfoImpl.STATUS_KEY, request.getUserStatus().getValue());

            getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZJoinRoomRequests", values, null);
        }
    }

    //update request
    void updateRequest(FIZZPendingJoinRoomRequestInfoImpl request) {
        if (!(FIZZUtil.isEmptyOrNull(request.getRoomId())) && !(FIZZUtil.isEmptyOrNull(request.getUserId()))) {
            // Create a new map of values, where column names are the keys
            FIZZContentValuePlatform values = new FIZZContentValuePlatform();
            // The identifying columns are included in the values too, so the matched row has them
            // written back with the same room id and user id.
            values.put(FIZZPendingJoinRoomRequestInfoImpl.ROOM_ID_KEY, request.getRoomId());
            values.put(FIZZPendingJoinRoomRequestInfoImpl.USER_ID_KEY, request.getUserId());
            values.put(FIZZPendingJoinRoomRequestInfoImpl.STATUS_KEY, request.getUserStatus().getValue());

            // Matches the row whose room id and user id columns equal the request's ids; the
            // column array and the value array pair up by position.
            getFizzManager().getDBManager().getFIZZDBHelper().update("FIZZJoinRoomRequests",
                    new String[]{FIZZPendingJoinRoomRequestInfoImpl.ROOM_ID_KEY, FIZZPendingJoinRoomRequestInfoImpl.USER_ID_KEY},
                    new String[]{request.getRoomId(), request.getUserId()}, values, null);
        }
    }

    //delete request
    void deleteRequest(FIZZPendingJoinRoomRequestInfoImpl request) {
        if (!(FIZZUtil.isEmptyOrNull(request.getRoomId())) && !(FIZZUtil.isEmptyOrNull(request.getUserId()))) {
            // Keys and values pair by index: keys[0] with values[0] and keys[1] with values[1], so
            // both arrays must keep the same order.
            String[] keys = new String[2];
            keys[0] = FIZZPendingJoinRoomRequestInfoImpl.ROOM_ID_KEY;
            keys[1] = FIZZPendingJoinRoomRequestInfoImpl.USER_ID_KEY;
            String[] values = new String[2];
            values[0] = request.getRoomId();
            values[1] = request.getUserId();

            getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZJoinRoomRequests",
                    keys, values);
        }
    }

    // Delete all join requests of a room
    void deleteRoomRequests(String roomId) {
        // Only the room id is required here, because every request for that room is removed
        // whatever its user.
        if (!(FIZZUtil.isEmptyOrNull(roomId))) {
            String[] keys = new String[]{FIZZPendingJoinRoomRequestInfoImpl.ROOM_ID_KEY};
            String[] values = new String[]{roomId};

            getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZJoinRoomRequests",
                    keys, values);
        }
    }

    // Delete all requests
    void deleteAllRequests() {
        // Clears the whole table with no id check, unlike the keyed deletes above.
        getFizzManager().getDBManager().getFIZZDBHelper().deleteAll("FIZZJoinRoomRequests");
    }
}
