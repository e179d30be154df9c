/*
 * Keeps, per room id, an in-memory list of action history segments mirrored in the database, and
 * decides after each history fetch whether a room's latest segment should be added, extended,
 * removed or left alone. loadActionHistorySegments rebuilds the map from stored JSON rows, and
 * manageHistory compares the fetched actions with the latest segment and with the stored action
 * just before them. The private add, remove and update helpers change the room's list first and
 * then write the same change to the database. clear, reset and shutdown empty only the map and
 * leave the database as it is.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.database.FIZZDBConstants;
import com.syravel.sdk.core.models.room.FIZZActionHistorySegment;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.syravel.sdk.core.models.room.IFIZZRoom;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public class FIZZHistorySegmentManager extends FIZZObject implements IFIZZManager {

    /**
     * Maps a room id to that room's segments and is null until init runs. Each list is a
     * CopyOnWriteArrayList, so a loop over it in getLatestSegment walks a snapshot even if a
     * segment is added or removed meanwhile.
     */
    private HashMap<String, List<FIZZActionHistorySegment>> mHistorySegments = null;

    // region Constructors
    private FIZZHistorySegmentManager(int internalFizzId) {
        super(internalFizzId);
    }

    public static FIZZHistorySegmentManager create(int internalFizzId) {
        FIZZHistorySegmentManager historySegmentManager = new FIZZHistorySegmentManager(internalFizzId);
        historySegmentManager.init();

        return historySegmentManager;
    }

    @Override
    protected void init() {
        super.init();

        mHistorySegments = new HashMap<>();
    }
    // endregion

    // region IFIZZManager Methods
    @Override
    public void invalidate() {

    }

    @Override
    public void shutdown() {
        this.reset();
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void unregisterListeners() {

    }

    @Override
    public void reset() {
        this.clear();
    }

    @Override
    public void clear() {
        mHistorySegments.clear();
    }
    // endregion

    // region HistorySegment Methods
    void loadActionHistorySegments() {

        // The database read comes before the map is cleared, so if the read throws, the old
        // segments stay. If a row fails inside the loop, the rows already added remain, the rest
        // are skipped, and the error is logged.
        try {
            // Read the complete segments list from database
            JSONArray segmentArray = getFizzManager().getDBManager().loadActionHistorySegments();

            // Reset the segment list
            mHistorySegments.clear();

            for (int index = 0; index < segmentArray.length(); index++) {

                // Create history segment
                FIZZActionHistorySegment historySegment = FIZZActionHistorySegment.create(segmentArray.getJSONObject(index), mInternalFizzId);

                // GET the segment list for the RoomId
                List<FIZZActionHistorySegment> roomSegmentList = mHistorySegments.get(historySegment.getRoomId());

                if (roomSegmentList == null) {

                    roomSegmentList = new CopyOnWriteArrayList<>();

                    mHistorySegments.put(historySegment.getRoomId(), roomSegmentList);
                }

                // Add the history segment to room specific segment list
                roomSegmentList.add(historySegment);
            }
        }
        catch (Exception exception) {
            FIZZLog.e(exception);
        }
    }

    /**
     * Picks the segment with the greatest end id by String.compareTo, so the order is
     * lexicographic. When end ids are equal, the earlier segment in the list is kept because the
     * test is strictly less than. Example: end ids "b4", "b9", "b7" give the "b9" segment. Returns
     * null when the room has no list or an empty one.
     */
    public FIZZActionHistorySegment getLatestSegment(String roomId) {
        FIZZActionHistorySegment segment = null;

        List<FIZZActionHistorySegment> roomSegmentList = mHistorySegments.get(roomId);

        if (roomSegmentList != null) {
            for (FIZZActionHistorySegment historySegment : roomSegmentList) {
                if (segment == null || segment.getSegmentEndID().compareTo(historySegment.getSegmentEndID()) < 0) {
                    segment = historySegment;
                }
            }
        }

        return segment;
    }

    /**
     * Returns None and does nothing unless the room reports dirty history. Otherwise the new
     * segment is appended to the room's list, which is created if missing, then saved, and New is
     * returned.
     */
    private FIZZSDKEnums.FIZZSegmentState addSegment(FIZZRoomImpl room, String startId, String endId) {
        FIZZSDKEnums.FIZZSegmentState segmentState = FIZZSDKEnums.FIZZSegmentState.None;

        if (room.isHistoryDirty()) {
            // Create a new history segment
            FIZZActionHistorySegment newHistorySegment = FIZZActionHistorySegment.create(room.getRoomId(), startId, endId, mInternalFizzId);

            // GET the segment list for the RoomId
            List<FIZZActionHistorySegment> roomSegmentList = mHistorySegments.get(room.getRoomId());

            if (roomSegmentList == null) {

                roomSegmentList = new CopyOnWriteArrayList<>();

                mHistorySegments.put(room.getRoomId(), roomSegmentList);
            }

            // Add the history segment to room specific segment list and save to DB
            roomSegmentList.add(newHistorySegment);
            getFizzManager().getDBManager().saveSegment(newHistorySegment);

            segmentState = FIZZSDKEnums.FIZZSegmentState.New;
        }

        return segmentState;
    }

    /**
     * Returns Remove and asks the database to delete the segment even when it was not in the
     * room's list. A missing list is created empty first, so the room gains a key.
     */
    private FIZZSDKEnums.FIZZSegmentState removeSegment(String roomId, FIZZActionHistorySegment historySegment) {
        FIZZSDKEnums.FIZZSegmentState segmentState = FIZZSDKEnums.FIZZSegmentState.Remove;

        // GET the segment list for the RoomId
        List<FIZZActionHistorySegment> roomSegmentList = mHistorySegments.get(roomId);

        if (roomSegmentList == null) {

            roomSegmentList = new CopyOnWriteArrayList<>();

            mHistorySegments.put(roomId, roomSegmentList);
        }

        roomSegmentList.remove(historySegment);
        getFizzManager().getDBManager().deleteSegment(historySegment);

        return segmentState;
    }

    /**
     * The segment is appended only if the list does not already contain it, so a segment already
     * held is not duplicated. The database update runs in every case, and Update is returned.
     */
    private FIZZSDKEnums.FIZZSegmentState updateSegment(String roomId, FIZZActionHistorySegment historySegment) {
        FIZZSDKEnums.FIZZSegmentState segmentState = FIZZSDKEnums.FIZZSegmentState.Update;

        // GET the segment list for the RoomId
        List<FIZZActionHistorySegment> roomSegmentList = mHistorySegments.get(roomId);

        if (roomSegmentList == null) {
            roomSegmentList = new CopyOnWriteArrayList<>();

            mHistorySegments.put(roomId, roomSegmentList);
        }

        if (!roomSegmentList.contains(historySegment)) {
            roomSegmentList.add(historySegment);
        }

        getFizzManager().getDBManager().updateSegment(historySegment);

        return segmentState;
    }

    String getLatestSegmentEndId(String roomId) {
        FIZZActionHistorySegment historySegment = getLatestSegment(roomId);

        return (historySegment != null) ? historySegment.getSegmentEndID() : null;
    }

    /**
     * The room's key stays in the map with an empty list, and the database delete runs whether or
     * not a list existed.
     */
    void removeAllSegments(String roomId) {
        // GET the segment list for the RoomId
        List<FIZZActionHistorySegment> roomSegmentList = mHistorySegments.get(roomId);

        if (roomSegmentList != null) {
            roomSegmentList.clear();
        }

        getFizzManager().getDBManager().deleteAllSegments(roomId);
    }

    /**
     * Returns None when no branch changes anything. An empty fetch removes all segments, but only
     * when the room says its complete history is present. Otherwise the smallest fetched id
     * becomes highestActionId and the stored action id before it becomes lowestActionId. Both are
     * compared with the room's latest segment, and with no segment yet one is added only when an
     * anchor id was given.
     */
    FIZZSDKEnums.FIZZSegmentState manageHistory(FIZZRoomImpl room, List<IFIZZAction> historyList, String anchorActionId) {
        FIZZSDKEnums.FIZZSegmentState segmentState = FIZZSDKEnums.FIZZSegmentState.None;

        if (historyList.size() == 0) {
            if (room.isCompleteMsgHistoryAvailable()) {
                removeAllSegments(room.getRoomId());
                segmentState = FIZZSDKEnums.FIZZSegmentState.Remove;
            }
        } else {
            String highestActionId = getOldestActionId(historyList);
            String lowestActionId = getLatestActionIdBeforeHistory(room, highestActionId);

            FIZZActionHistorySegment historySegment = getLatestSegment(room.getRoomId());

            if (historySegment == null) {
                if (anchorActionId != null) {
                    segmentState = addSegment(room, lowestActionId, highestActionId);
                }
            } else {
                // Here no stored action precedes the fetched ones. A segment with no start is
                // dropped when there is no anchor; with an anchor, its end moves to
                // highestActionId. A segment with a start is dropped when highestActionId is not
                // past its end; otherwise nothing changes.
                if (lowestActionId == null) {
                    if (historySegment.getSegmentStartID() == null) {
                        if (anchorActionId == null) {
                            segmentState = removeSegment(room.getRoomId(), historySegment);
                        } else {
                            historySegment.setSegmentEndID(highestActionId);
                            segmentState = updateSegment(room.getRoomId(), historySegment);
                        }
                    } else if (highestActionId.compareTo(historySegment.getSegmentEndID()) <= 0) {
                        segmentState = removeSegment(room.getRoomId(), historySegment);
                    }
                } else {
                    if (historySegment.getSegmentStartID() == null) {
                        // A segment that ends exactly where the fetched block begins is extended,
                        // but only when history is dirty. Any other end means there is a gap, so a
                        // new segment is started instead.
                        if (historySegment.getSegmentEndID().equals(lowestActionId)) {
                            if (room.isHistoryDirty()) {
                                historySegment.setSegmentEndID(highestActionId);
                                segmentState = updateSegment(room.getRoomId(), historySegment);
                            }
                        } else {
                            segmentState = addSegment(room, lowestActionId, highestActionId);
                        }
                    } else {
                        if (historySegment.getSegmentStartID() != null) {
                            if (lowestActionId.compareTo(historySegment.getSegmentStartID()) == 0) {
                                historySegment.setSegmentEndID(highestActionId);
                                segmentState = updateSegment(room.getRoomId(), historySegment);
                            } else if (lowestActionId.compareTo(historySegment.getSegmentStartID()) < 0) {
                                segmentState = removeSegment(room.getRoomId(), historySegment);
                            }

                            // This test passes only when lowestActionId is past the start, which
                            // the equal and smaller cases above never are. Example: for a segment
                            // "c" to "f", lowest "c" with highest "h" extends the segment to "h".
                            // Lowest "a" drops it. Lowest "d" with highest "h" starts a new
                            // segment from "d" to "h".
                            if (lowestActionId.compareTo(historySegment.getSegmentStartID()) > 0 &&
                                    highestActionId.compareTo(historySegment.getSegmentEndID()) > 0) {
                                segmentState = addSegment(room, lowestActionId, highestActionId);
                            }
                        }
                    }
                }
            }
        }

        return segmentState;
    }

    /**
     * Returns the lexicographically smallest action id in the list, or null for an empty list;
     * manageHistory uses the result as highestActionId.
     */
    public static String getOldestActionId(List<IFIZZAction> historyList) {

        String highestActionId = null;

        for (IFIZZAction action : historyList) {

            if (highestActionId == null || action.getActionId().compareTo(highestActionId) < 0) {
                highestActionId = action.getActionId();
            }
        }

        return highestActionId;
    }

    /**
     * Loads a page of at most one action from the database for this room and its database room
     * type, passing actionId as a bound. Returns that action's id, or null when the page is empty.
     */
    private String getLatestActionIdBeforeHistory(IFIZZRoom room, String actionId) {

        // The next action before the given action id
        List<IFIZZAction> nextActionList = getFizzManager().getDBManager().loadActionHistoryPageFromDB(room.getRoomId(),
                FIZZDBConstants.FIZZDBActionRoomType.getDBActionRoomType(room.getType()),
                null,
                actionId,
                1);

        return (nextActionList.size() > 0) ? nextActionList.get(0).getActionId() : null;
    }

    /**
     * Returns the map's own list rather than a copy, so changes made through it change this
     * manager's state. Returns null when the room has no entry.
     */
    public List<FIZZActionHistorySegment> getSegments(String roomId) {

        return mHistorySegments.get(roomId);
    }
    // endregion
}
