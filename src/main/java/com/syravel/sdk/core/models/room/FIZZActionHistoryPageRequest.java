package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.common.FIZZObject;

/**
 * Parameters for fetching one page of a room's action history. The values are set once by create
 * and have no setters.
 */
public class FIZZActionHistoryPageRequest extends FIZZObject
{
    /**
     * The identification of the room whose history is requested
     */
    private String mRoomId;
    /**
     *  ID of the last action fetched from history
     */
    private String mLastFetchedActionId;
    /**
     * Whether new history is fetched
     */
    private boolean mFetchNew;

    public String getRoomId()
    {
        return mRoomId;
    }

    public String getLastFetchedActionId()
    {
        return mLastFetchedActionId;
    }

    public boolean isFetchNew()
    {
        return mFetchNew;
    }

    /**
     * Constructor
     */
    public FIZZActionHistoryPageRequest(int internalFizzId)
    {
        // The constructor is public but init is private. An instance built directly keeps null ids
        // and fetchNew false.
        super(internalFizzId);
    }

    /**
     * Factory method
     */
    public static FIZZActionHistoryPageRequest create(String roomId, String lastFetchedActionId, boolean fetchNew, int internalFizzId)
    {
        FIZZActionHistoryPageRequest instance = new FIZZActionHistoryPageRequest(internalFizzId);
        instance.init(roomId, lastFetchedActionId, fetchNew);

        return instance;
    }

    /**
     * init method
     */
    private void init(String roomId, String lastFetchedActionId, boolean fetchNew)
    {
        this.mRoomId = roomId;
        this.mLastFetchedActionId = lastFetchedActionId;
        this.mFetchNew = fetchNew;
    }
}
