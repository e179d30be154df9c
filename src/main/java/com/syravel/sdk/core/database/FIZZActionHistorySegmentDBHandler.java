package com.syravel.sdk.core.database;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.room.FIZZActionHistorySegment;
import com.syravel.sdk.platform.FIZZContentValuePlatform;

import org.json.JSONArray;

/**
 * This class operates on room id and it's associated segment details
 * It helps in loading segments, saving new segments, updating and deleting on the basis of room id
 */

class FIZZActionHistorySegmentDBHandler extends FIZZObject {

    // __________ Public Methods __________

    /**
     * Create an instance of FIZZActionHistorySegmentDBHandler
     * @param fizzId Utilised across Multiple FIZZ Instance
     * @return an instance of FIZZActionHistorySegmentDBHandler
     */
    static FIZZActionHistorySegmentDBHandler create(int fizzId) {
        // Create Object of Action History Segment DB Handler
        FIZZActionHistorySegmentDBHandler dbHandler = new FIZZActionHistorySegmentDBHandler(fizzId);
        dbHandler.init();
        return dbHandler;
    }

    /**
     * Constructor
     * @param fizzId Utilised across Multiple FIZZ Instance
     */
    private FIZZActionHistorySegmentDBHandler(int fizzId) {
        super(fizzId);
    }

    /**
     * Overrides init()
     */
    @Override
    protected void init() {
        super.init();
    }

    /**
     * Loads all segments from the db
     *
     * @return JSONArray: All the rows, empty if none
     */
    JSONArray loadActionHistorySegments() {
        // Query the table
        String query = "SELECT * FROM 'FIZZHistorySegment'";
        // Returns the segments of every room, with no filtering by room id.
        return getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(query, null);
    }

    /**
     * Saves new row in the db
     *
     * @param historySegment A history segment object
     */
    void saveSegment(FIZZActionHistorySegment historySegment) {
        // Sanity test
        if (FIZZUtil.isEmptyOrNull(historySegment.getRoomId())) {
            // A missing or empty room id makes this a silent no-op. The segment itself must not be
            // null.
            return;
        }
        // A null start id is stored as "-1" because room id and start id form the composite key.
        // The update and delete methods apply the same substitution, so a segment of room "r1"
        // with no start id is always addressed as ("r1", "-1").
        String segmentStartID = (historySegment.getSegmentStartID() != null) ? historySegment.getSegmentStartID() : "-1";

        // Insert
        FIZZContentValuePlatform contentValuePlatform = new FIZZContentValuePlatform();
        contentValuePlatform.put(FIZZActionHistorySegment.ROOM_ID, historySegment.getRoomId());
        contentValuePlatform.put(FIZZActionHistorySegment.SEGMENT_START_ID, segmentStartID); // Composite Key with Room ID hence cannot be null
        contentValuePlatform.put(FIZZActionHistorySegment.SEGMENT_END_ID, historySegment.getSegmentEndID());
        getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZHistorySegment", contentValuePlatform, null);
    }

    /**
     * Updates the existing segment
     *
     * @param historySegment A history segment object
     */
    void updateSegment(FIZZActionHistorySegment historySegment) {
        // Sanity test
        if (FIZZUtil.isEmptyOrNull(historySegment.getRoomId())) {
            return;
        }
        String segmentStartID = (historySegment.getSegmentStartID() != null) ? historySegment.getSegmentStartID() : "-1";

        // Update
        FIZZContentValuePlatform contentValuePlatform = new FIZZContentValuePlatform();
        contentValuePlatform.put(FIZZActionHistorySegment.ROOM_ID, historySegment.getRoomId());
        contentValuePlatform.put(FIZZActionHistorySegment.SEGMENT_START_ID, segmentStartID); // Composite Key with Room ID hence cannot be null
        contentValuePlatform.put(FIZZActionHistorySegment.SEGMENT_END_ID, historySegment.getSegmentEndID());
        // Rows are matched on room id and start id, and the start id is written back unchanged, so
        // an update never moves a segment to a new key.
        getFizzManager().getDBManager().getFIZZDBHelper().update("FIZZHistorySegment",
                new String[]{FIZZActionHistorySegment.ROOM_ID, FIZZActionHistorySegment.SEGMENT_START_ID},
                new String[]{historySegment.getRoomId(), segmentStartID}, contentValuePlatform, null);
    }

    /**
     * Delete a specific segment from the db
     *
     * @param historySegment a specific history segment
     */
    void deleteSegment(FIZZActionHistorySegment historySegment) {
        // Sanity test
        if (FIZZUtil.isEmptyOrNull(historySegment.getRoomId())) {
            return;
        }
        String segmentStartID = (historySegment.getSegmentStartID() != null) ? historySegment.getSegmentStartID() : "-1";

        // Delete
        String[] columns = new String[]{FIZZActionHistorySegment.ROOM_ID, FIZZActionHistorySegment.SEGMENT_START_ID};
        String[] values = new String[]{historySegment.getRoomId(), segmentStartID};
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZHistorySegment", columns, values);
    }

    /**
     * Deletes all the segments from the db having same room id
     *
     * @param roomID The room of the segment, to consider during delete
     */
    void deleteAllSegments(String roomID) {
        // Sanity test
        if (FIZZUtil.isEmptyOrNull(roomID)) {
            return;
        }

        // Delete all
        String[] columns = new String[]{FIZZActionHistorySegment.ROOM_ID};
        String[] values = new String[]{roomID};
        // Removes every segment of the room in one call, regardless of start id.
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZHistorySegment", columns, values);
    }
}
