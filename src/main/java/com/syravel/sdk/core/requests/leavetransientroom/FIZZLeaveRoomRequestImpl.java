package com.syravel.sdk.core.requests.leavetransientroom;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Request to leave a room by its id. Only the room id is serialized with the request.
 */
public class FIZZLeaveRoomRequestImpl extends FIZZRequestImpl<IFIZZLeaveRoomRequest> implements
        IFIZZLeaveRoomRequest {
    @SerializedName("roomId")
    protected String mRoomId = null;

    /**
     * Private, so instances come from create() and init() always runs first.
     */
    private FIZZLeaveRoomRequestImpl(int aInternalFIZZId) {
        super(aInternalFIZZId);
    }

    /***
     * Gets the roomId of the room user wants to leave.
     *
     * @return roomId of the room user wants to leave
     */
    @Override
    public String getRoomId() {
        return mRoomId;
    }

    /***
     * Create Fizz Leave Room Request instance.
     * For internal usage only.
     *
     * @param aRoomId         Room identifier
     * @param aInternalFIZZId Internal FIZZ instance identifier.
     * @return Fizz Leave Room Request instance
     */
    public static FIZZLeaveRoomRequestImpl create(String aRoomId, int aInternalFIZZId) {
        FIZZLeaveRoomRequestImpl leaveRoomRequestInstance = new FIZZLeaveRoomRequestImpl(aInternalFIZZId);
        leaveRoomRequestInstance.init(aRoomId);
        return leaveRoomRequestInstance;
    }

    /***
     * Initializes the room identifier of the room to leave.
     */
    protected void init(String aRoomId) {
        mRoomId = aRoomId;
    }

    public void setAck(FIZZAck<IFIZZLeaveRoomRequest> aAck) {
        mAck = aAck;
    }

    /***
     * Parses the response JSONObject for the leave room result.
     * For internal usage only.
     */
    @Override
    public IFIZZError parseResponse(JSONObject aResponseDataObj) {
        try {
            // Any exception while validating the response becomes a parsing error carrying the
            // exception message, so the caller gets an error object instead of an exception.
            mError = FIZZUtil.validateResponse(mClassName, aResponseDataObj, mInternalFizzId);
        } catch (Exception aException) {
            FIZZLog.e(aException);
            mError = FIZZErrorImpl.createParsingError(aException.getMessage(), mInternalFizzId);
        }

        return mError;
    }

    /***
     * Validate if request is valid before sending out request.
     * For internal usage only.
     */
    public IFIZZError validateRequest() {
        // An empty or null id is rejected before the lookup. Otherwise the room must already be
        // known to the manager, or ErrorRoomNotFound is set.
        if (FIZZUtil.isEmptyOrNull(mRoomId)) {
            mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams,
                    mInternalFizzId);
        } else if (getFizzManager().getRoom(mRoomId) == null) {
            mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRoomNotFound, mInternalFizzId);
        }
        // When both checks pass, whatever mError already holds is returned.
        return mError;
    }
}
