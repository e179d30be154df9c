/*
 * Tracks, for one room, the time from which membership changes were fetched and the time to use
 * for the next fetch. An instance is built either from a server JSON object or from a room id and
 * a start time, and can later be refreshed from JSON or from another instance. Every one of those
 * paths ends in normalize, which turns null strings into empty strings. The setters for the two
 * times do the same conversion, while setRoomId stores its value as given.
 */
package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;

import org.json.JSONObject;

public class FIZZRoomMemberModifiedInfo extends FIZZObject
{
    /**
     * The id of the room
     */
    private String mRoomId = "";

    public String getRoomId() { return mRoomId; }

    /**
     * The base time after which the membership were modified
     */
    private String mModifiedSince = "";

    public String getModifiedSince() { return mModifiedSince; }

    /**
     * The next base time for getting modifications since
     */
    private String mNextModifiedSince = "";

    public String getNextModifiedSince() { return mNextModifiedSince; }

    /**
     * Private constructor
     */
    private FIZZRoomMemberModifiedInfo(int internalFizzId)
    {
        super(internalFizzId);
    }

    /**
     * Setters
     */
    public void setRoomId(String roomId) { this.mRoomId = roomId; }
    public void setModifiedSince(String modifiedSince)
    {
        this.mModifiedSince = modifiedSince;
        // Example: setModifiedSince(null) leaves getModifiedSince() returning "".
        this.mModifiedSince = this.mModifiedSince == null ? "" : this.mModifiedSince;
    }
    public void setNextModifiedSince(String nextModifiedSince)
    {
        this.mNextModifiedSince = nextModifiedSince;
        this.mNextModifiedSince = this.mNextModifiedSince == null ? "" : this.mNextModifiedSince;
    }

    /**
     * Factory method
     */
    public static FIZZRoomMemberModifiedInfo create(JSONObject fizzModifiedInfo, int internalFizzId)
    {
        FIZZRoomMemberModifiedInfo instance = null;

        if(fizzModifiedInfo != null)
        {
            instance = new FIZZRoomMemberModifiedInfo(internalFizzId);
            instance.init(fizzModifiedInfo);
        }

        return instance;
    }

    /**
     * Factory method
     */
    public static FIZZRoomMemberModifiedInfo create(String fizzRoomId, String fizzModifiedSince, int internalFizzId)
    {
        FIZZRoomMemberModifiedInfo instance = null;

        // A null or empty room id yields null instead of an instance. When built this way, the
        // next modified since value keeps its initial "".
        if(!FIZZUtil.isEmptyOrNull(fizzRoomId))
        {
            instance = new FIZZRoomMemberModifiedInfo(internalFizzId);
            instance.init(fizzRoomId, fizzModifiedSince);
        }


        return instance;
    }

    /**
     * init method
     */
    private void init(String fizzRoomId, String fizzModifiedSince)
    {
        this.mRoomId = fizzRoomId;
        this.mModifiedSince = fizzModifiedSince;

        this.normalize();
    }

    /**
     * init method
     */
    private void init(JSONObject fizzModifiedInfo)
    {
        this.updateWithDict(fizzModifiedInfo);
    }

    /**
     * update method from Dictionary
     */
    public void updateWithDict(JSONObject fizzModifiedInfo)
    {
        try
        {
            mRoomId = FIZZUtil.parseKey(mClassName, fizzModifiedInfo, "roomId", String.class);
            mModifiedSince = FIZZUtil.parseKey(mClassName, fizzModifiedInfo, "modifiedSince", String.class);
            mNextModifiedSince = FIZZUtil.parseKey(mClassName, fizzModifiedInfo, "nextModifiedSince", String.class);

            // Normalize runs only if all three keys parse; if one throws, the fields after it keep
            // their previous values, which on a new instance are the "" defaults.
            this.normalize();
        }
        catch(Exception e)
        {
            FIZZLog.e(e);
        }
    }

    /**
     * update method from FIZZRoomMemberModifiedInfo model
     */
    public void updateWithModel(FIZZRoomMemberModifiedInfo fizzModifiedInfoModel)
    {
        // Copies the three strings from the other instance and normalizes them, so a null room id
        // set on the source through setRoomId arrives here as "".
        mRoomId = fizzModifiedInfoModel.getRoomId();
        mModifiedSince = fizzModifiedInfoModel.getModifiedSince();
        mNextModifiedSince = fizzModifiedInfoModel.getNextModifiedSince();

        this.normalize();
    }

    /**
     * normalize method
     */
    private void normalize()
    {
        // Runs after every bulk assignment so that callers can compare and join these values
        // without null checks, as long as setRoomId has not been given null since.
        mRoomId = mRoomId == null ? "" : mRoomId;
        mModifiedSince = mModifiedSince == null ? "" : mModifiedSince;
        mNextModifiedSince = mNextModifiedSince == null ? "" : mNextModifiedSince;
    }


}
