package com.syravel.sdk.core.requests.updatependingjoinroomrequest;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZPendingJoinRoomRequestInfoImpl;
import com.syravel.sdk.core.models.room.IFIZZPendingJoinRoomRequestInfo;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * Request object to update a join room request
 */
public class FIZZUpdatePendingJoinRoomRequestImpl extends FIZZRequestImpl<IFIZZUpdatePendingJoinRoomRequest> implements IFIZZUpdatePendingJoinRoomRequest {
    /**
     * Serialized with the request. The requested status below is transient and reaches the server
     * only through getRequestDictionary.
     */
    @SerializedName("pendingJoinRoomRequest")
    private IFIZZPendingJoinRoomRequestInfo mPendingJoinRoomRequest;

    /**
     * The status to apply to the pending request, such as approve by joining or reject.
     */
    private transient FIZZDefines.FIZZRoomUserStatus mRequestedRoomUserStatus;


    /********************
     * PUBLIC FUNCTIONS
     ********************/

    private FIZZUpdatePendingJoinRoomRequestImpl(int aInternalFIZZId) {
        super(aInternalFIZZId);
    }

    /***
     * Get the pending join room request info
     *
     * @return The pending join room request info
     */
    @Override
    public IFIZZPendingJoinRoomRequestInfo getPendingJoinRoomRequest() {
        return mPendingJoinRoomRequest;
    }


    /***
     * Get the requested room user status
     *
     * @return The requested room user status
     */
    public FIZZDefines.FIZZRoomUserStatus getRequestedRoomUserStatus() {
        return mRequestedRoomUserStatus;
    }

    /***
     * Create Fizz Update Pending Join Room Request instance.
     * For internal usage only.
     *
     * @param aPendingJoinRoomRequest       pending join room request info
     * @param aRequestedRoomUserStatus      requested room user status
     * @param aInternalFIZZId               Internal FIZZ instance identifier.
     * @return Fizz Update Pending Join Room Request instance
     */
    public static FIZZUpdatePendingJoinRoomRequestImpl create(IFIZZPendingJoinRoomRequestInfo aPendingJoinRoomRequest,
                                                              FIZZDefines.FIZZRoomUserStatus aRequestedRoomUserStatus,
                                                              int aInternalFIZZId) {
        FIZZUpdatePendingJoinRoomRequestImpl lUpdatePendingJoinRoomRequestInstance =
                new FIZZUpdatePendingJoinRoomRequestImpl(aInternalFIZZId);

        lUpdatePendingJoinRoomRequestInstance.init(aPendingJoinRoomRequest, aRequestedRoomUserStatus);
        return lUpdatePendingJoinRoomRequestInstance;
    }


    /***
     * Initializes the pending join room request info and the requested room user status.
     */
    protected void init(IFIZZPendingJoinRoomRequestInfo aPendingJoinRoomRequest,
                        FIZZDefines.FIZZRoomUserStatus aRequestedRoomUserStatus) {
        mPendingJoinRoomRequest = aPendingJoinRoomRequest;
        mRequestedRoomUserStatus = aRequestedRoomUserStatus;
    }

    public void setAck(FIZZAck<IFIZZUpdatePendingJoinRoomRequest> aAck) {
        mAck = aAck;
    }


    /***
     * Parses the response JSONObject for the result of the update.
     * For internal usage only.
     */
    @Override
    public IFIZZError parseResponse(JSONObject aResponseDataObj) {

        try {
            // Only the status flag is checked. A good response adds no data, and mError is
            // returned as it is.
            if (FIZZUtil.parseKey(mClassName, aResponseDataObj, "status", boolean.class)) {
                // Good response

            } else {
                mError = FIZZErrorImpl.create(aResponseDataObj, getInternalFizzId());
            }
        } catch (Exception lError) {
            FIZZLog.e(lError);

            // The parsing error carries the full stack trace as its message.
            mError = FIZZErrorImpl.createParsingError(Arrays.toString(lError.getStackTrace()), getInternalFizzId());
        }

        return mError;
    }

    /***
     * Validate if request is valid before sending out request.
     * For internal usage only.
     */
    public IFIZZError validateRequest() {
        // invalid parameters
        if ((mRequestedRoomUserStatus != FIZZDefines.FIZZRoomUserStatus.RoomStatusJoined) &&
                (mRequestedRoomUserStatus != FIZZDefines.FIZZRoomUserStatus.RoomStatusJoinRequestRejected)) {
            // Only RoomStatusJoined and RoomStatusJoinRequestRejected are accepted. A null status
            // matches neither, so it is rejected too.
            mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
        }
        return mError;
    }


    /***
     * Get the payload JSONObject regarding the update request
     * For internal usage only.
     *
     * @return Payload info for this request.
     */
    public JSONObject getRequestDictionary() {
        // Payload shape is {"requests":[{roomId, userId, status}]}, a one-element array whose keys
        // come from FIZZPendingJoinRoomRequestInfoImpl.
        JSONObject lResult = new JSONObject();

        try {
            JSONObject lPendingJoinRoomRequest = new JSONObject();
            lPendingJoinRoomRequest.put(FIZZPendingJoinRoomRequestInfoImpl.ROOM_ID_KEY, mPendingJoinRoomRequest.getRoomId());
            lPendingJoinRoomRequest.put(FIZZPendingJoinRoomRequestInfoImpl.USER_ID_KEY, mPendingJoinRoomRequest.getUserId());
            // The status sent is the requested one, not the status stored in the pending request
            // info.
            lPendingJoinRoomRequest.put(FIZZPendingJoinRoomRequestInfoImpl.STATUS_KEY, mRequestedRoomUserStatus.getValue());

            JSONArray lPendingJoinRoomRequests = new JSONArray();
            lPendingJoinRoomRequests.put(lPendingJoinRoomRequest);
            // "requests" is put last, so any exception above leaves the result without it.
            lResult.put("requests", lPendingJoinRoomRequests);
        } catch (Exception lError) {
            // The exception is only logged. The caller still gets the object, empty if a failure
            // came before this point.
            FIZZLog.e(lError);
        }

        return lResult;
    }
}
