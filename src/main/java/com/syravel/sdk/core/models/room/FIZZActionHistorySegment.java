/*
 * Holds one contiguous range of a room's action history, identified by the room id and the start
 * and end action ids. Instances come only from the two create factories, which build the object
 * and then fill it either from plain strings or from a server JSON object. Both paths replace a
 * start id of "-1" with null, so callers see a missing start as null. The setters let later code
 * move either boundary after construction.
 */
package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;

import org.json.JSONObject;

public class FIZZActionHistorySegment extends FIZZObject
{
    /**
     * Server response keys
     */
    public static String ROOM_ID = "roomId";
    public static String SEGMENT_START_ID = "segmentStartId";
    public static String SEGMENT_END_ID = "segmentEndId";

    /**
     * All three fields stay null until an init path assigns them, and a JSON parse failure can
     * leave some of them null.
     */
    private String mRoomId = null;
    private String mSegmentStartID = null;
    private String mSegmentEndID = null;

    /**
     * Private constructor
     */
    private FIZZActionHistorySegment(int internalFizzId)
    {
        super(internalFizzId);
    }

    /**
     * Factory method
     */
    public static FIZZActionHistorySegment create(String roomId, String segmentStartId, String segmentEndId, int internalFizzId)
    {
        // The constructor only passes the internal id up; init must run afterwards so that the
        // inherited state and these fields get set.
        FIZZActionHistorySegment instance = new FIZZActionHistorySegment(internalFizzId);
        instance.init(roomId, segmentStartId, segmentEndId);

        return instance;
    }

    /**
     * Factory method
     */
    public static FIZZActionHistorySegment create(JSONObject JSONObject, int internalFizzId)
    {
        FIZZActionHistorySegment instance = new FIZZActionHistorySegment(internalFizzId);
        instance.init(JSONObject);

        return instance;
    }

    /**
     * init method
     */
    private void init(String roomId, String segmentStartId, String segmentEndId)
    {
        super.init();
        this.mRoomId = roomId;
        this.mSegmentStartID = segmentStartId;
        this.mSegmentEndID = segmentEndId;

        // A segment start of -1 is stored as null
        if (this.mSegmentStartID != null && this.mSegmentStartID.equals("-1"))
            this.mSegmentStartID = null;
    }

    /**
     * init method
     */
    private void init(JSONObject JSONObject)
    {
        super.init();

        try
        {
            mRoomId = FIZZUtil.parseKey(mClassName, JSONObject, ROOM_ID, String.class);
            // Example: {"roomId":"r1","segmentStartId":"-1","segmentEndId":"57"} gives room "r1",
            // start null and end "57".
            mSegmentStartID = FIZZUtil.parseKey(mClassName, JSONObject, SEGMENT_START_ID, String.class);
            mSegmentEndID = FIZZUtil.parseKey(mClassName, JSONObject, SEGMENT_END_ID, String.class);

            // A segment start of -1 is stored as null
            if (mSegmentStartID != null && mSegmentStartID.equals("-1"))
                mSegmentStartID = null;

        }
        catch(Exception e)
        {
            // The exception is logged and swallowed, so the factory still returns an instance;
            // fields read before the failing key keep their parsed values.
            FIZZLog.e(e);
        }
    }

    //------------------------------------------------------------------
    //region Getters & Setters
    //------------------------------------------------------------------

    public String getRoomId()
    {
        return mRoomId;
    }


    public String getSegmentStartID()
    {
        return mSegmentStartID;
    }


    public String getSegmentEndID()
    {
        return mSegmentEndID;
    }


    public void setSegmentEndID(String segmentEndID)
    {
        this.mSegmentEndID = segmentEndID;
    }


    /**
     * Stores the value as given; the "-1" to null replacement happens only in the init paths.
     */
    public void setSegmentStartID(String segmentStartID)
    {
        this.mSegmentStartID = segmentStartID;
    }

    //------------------------------------------------------------------
    //endregion
    //------------------------------------------------------------------
}
