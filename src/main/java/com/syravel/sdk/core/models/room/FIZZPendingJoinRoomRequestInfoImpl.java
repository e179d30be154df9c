/*
 * Models a user's pending join request or invitation for a room. A server JSON object goes through
 * create, init and update, which read the room id, the user id and the numeric status. The status
 * is mapped to a room user status, then to a request status, and the pending flag is derived from
 * that. The object can be refreshed from another instance with updateWithModel, checked with
 * validateRequest before use, and used through parseResponse to turn a server reply into an error.
 * The two status fields are transient, so Gson serialization leaves them out and a deserialized
 * copy has them null.
 */
package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZPendingJoinRoomRequestInfoImpl extends FIZZObject implements IFIZZPendingJoinRoomRequestInfo
{
    /**
     * Request Parameters
     */
    public static String ROOM_ID_KEY = "room_id";
    public static String USER_ID_KEY = "app_user_id";
    public static String STATUS_KEY = "status";

    /**
     * The room id
     */
    @SerializedName("roomId")
    private String mRoomId;

    @Override
    public String getRoomId()
    {
        return mRoomId;
    }

    /**
     * The user id
     */
    @SerializedName("userId")
    private String mUserId;

    @Override
    public String getUserId()
    {
        return mUserId;
    }

    /**
     * Is request pending
     */
    @SerializedName("isRequestPending")
    private boolean mIsRequestPending;

    @Override
    public boolean isRequestPending()
    {
        return mIsRequestPending;
    }

    /**
     * The request status
     */
    private transient FIZZSDKEnums.FIZZRoomRequestStatus mRequestStatus;

    /**
     * Set by update from the mapped user status, or directly by setRequestStatus or
     * updateWithModel.
     */
    public FIZZSDKEnums.FIZZRoomRequestStatus getRequestStatus()
    {
        return mRequestStatus;
    }

    /**
     * Set is request pending
     *
     * @param isRequestPending if the request is still pending
     */
    public void setIsRequestPending(boolean isRequestPending)
    {
        // Changes only the flag and leaves the request status as it is, so callers must keep the
        // two consistent themselves.
        this.mIsRequestPending = isRequestPending;
    }

    /**
     * Set request status
     */
    public void setRequestStatus(FIZZSDKEnums.FIZZRoomRequestStatus requestStatus)
    {
        this.mRequestStatus = requestStatus;
    }

    /**
     * The user room status
     */
    private transient FIZZDefines.FIZZRoomUserStatus mUserStatus;

    public FIZZDefines.FIZZRoomUserStatus getUserStatus()
    {
        return mUserStatus;
    }

    /**
     * Private constructor
     */
    private FIZZPendingJoinRoomRequestInfoImpl(int internalFizzId)
    {
        super(internalFizzId);
    }

    /**
     * Factory method
     */
    public static FIZZPendingJoinRoomRequestInfoImpl create(JSONObject roomRequestInfoJSON, int internalFizzId)
    {
        FIZZPendingJoinRoomRequestInfoImpl instance = null;

        if(roomRequestInfoJSON != null)
        {
            instance = new FIZZPendingJoinRoomRequestInfoImpl(internalFizzId);
            instance.init(roomRequestInfoJSON);
        }


        return instance;
    }

    /**
     * init method
     */
    protected void init(JSONObject roomRequestInfoJSON)
    {
        super.init();
        update(roomRequestInfoJSON);
    }

    /**
     * update method
     */
    protected void update(JSONObject roomRequestInfoJSON)
    {
        try
        {
            this.mUserId = FIZZUtil.parseKey(mClassName, roomRequestInfoJSON, USER_ID_KEY, String.class);
            this.mRoomId = FIZZUtil.parseKey(mClassName, roomRequestInfoJSON, ROOM_ID_KEY, String.class);

            // Example of the chain: a status that maps to RoomStatusJoinRequestSent gives request
            // status Pending and isRequestPending true; one that maps to RoomStatusJoined gives
            // Accepted and false.
            int userStatus = FIZZUtil.parseKey(mClassName, roomRequestInfoJSON, STATUS_KEY, int.class);
            this.mUserStatus = FIZZDefines.FIZZRoomUserStatus.getEnum(userStatus);

            this.mRequestStatus = FIZZPendingJoinRoomRequestInfoImpl.getRoomRequestStatusForUserStatus(this.mUserStatus);
            this.mIsRequestPending = this.mRequestStatus == FIZZSDKEnums.FIZZRoomRequestStatus.Pending;
        }
        catch(Exception e)
        {
            // The exception is logged instead of passed on, so a malformed object still yields an
            // instance holding whatever fields were assigned before the failure.
            FIZZLog.e(e);
        }
    }

    /**
     * Update the structure with the information from model
     *
     * @param model the info to update
     */
    public void updateWithModel(FIZZPendingJoinRoomRequestInfoImpl model)
    {
        // Copies all five fields, including the transient statuses, so the full state of a freshly
        // parsed model carries over into an existing instance.
        this.mRoomId = model.getRoomId();
        this.mUserId = model.getUserId();
        this.mRequestStatus = model.getRequestStatus();
        this.mUserStatus = model.getUserStatus();
        this.mIsRequestPending = model.isRequestPending();
    }

    /**
     * Get the room request status from the user status
     *
     * @param userStatus the user status
     *
     * @return the room request status
     */
    public static FIZZSDKEnums.FIZZRoomRequestStatus getRoomRequestStatusForUserStatus(FIZZDefines.FIZZRoomUserStatus userStatus)
    {
        // NotFound is the fallback for every user status not listed in the switch below.
        FIZZSDKEnums.FIZZRoomRequestStatus requestStatus = FIZZSDKEnums.FIZZRoomRequestStatus.NotFound;

        switch (userStatus)
        {
            case RoomStatusLeft:
            case RoomStatusCanceledJoinRequest:
            case RoomStatusAdminCanceledJoinRequest:
            {
                requestStatus = FIZZSDKEnums.FIZZRoomRequestStatus.Cancelled;
            }
            break;
            case RoomStatusInvited:
            case RoomStatusJoinRequestSent:
            {
                requestStatus = FIZZSDKEnums.FIZZRoomRequestStatus.Pending;
            }
            break;
            case RoomStatusKicked:
            case RoomStatusJoinRequestRejected:
            case RoomStatusRejectedJoinInvitation:
            {
                requestStatus = FIZZSDKEnums.FIZZRoomRequestStatus.Rejected;
            }
            break;
            case RoomStatusJoined:
            {
                requestStatus = FIZZSDKEnums.FIZZRoomRequestStatus.Accepted;
            }
            break;
        }

        return requestStatus;
    }

    public IFIZZError parseResponse(JSONObject serverResponse)
    {
        IFIZZError error = null;

        try
        {
            // The result of validateResponse is returned unchanged; if it throws, the exception is
            // logged and turned into a parsing error that carries its message.
            error = FIZZUtil.validateResponse(mClassName, serverResponse, mInternalFizzId);
        }
        catch(Exception e)
        {
            FIZZLog.e(e);
            error = FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId);
        }

        return error;
    }

    public IFIZZError validateRequest()
    {
        // The checks run in order (room id, user id, request status) and the first failure wins.
        // Each failure yields ErrorCodeInvalidParams, and null means all three passed. An instance
        // restored through Gson has a null request status and therefore fails here.
        FIZZErrorImpl error = null;

        // Verify the room id
        if(FIZZUtil.isEmptyOrNull(this.mRoomId))
            error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);

        // Verify the user id
        else if(FIZZUtil.isEmptyOrNull(this.mUserId))
            error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);

        else if(this.mRequestStatus == null)
            error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);

        return error;
    }
}
