/*
 * Builds a request that sets the user's status in one room. create runs the private constructor
 * with the internal request id, then init and update store the room id and status and stamp a
 * client request id. validateRequest fails fast when the room id is null or empty. parseResponse
 * turns the server reply into the request's error state.
 */
package com.syravel.sdk.core.requests.updateuserroomstatus;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

import org.json.JSONObject;

public class FIZZUpdateJoinRoomRequestImpl extends FIZZRequestImpl<IFIZZUpdateJoinRoomRequest> implements IFIZZUpdateJoinRoomRequest {

    @SerializedName("roomId")
    private String mRoomId;

    @SerializedName("roomStatus")
    private FIZZDefines.FIZZRoomUserStatus mRoomStatus;

    /**
     * Marked transient, so Gson leaves this id out of the serialized roomId and roomStatus
     * payload; it is kept only on the client.
     */
    private transient String mClientRequestId;

    @Override
    public String getRoomId() {
        return mRoomId;
    }

    @Override
    public FIZZDefines.FIZZRoomUserStatus getRoomStatus() {
        return mRoomStatus;
    }

    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    public void setStatus(FIZZDefines.FIZZRoomUserStatus roomStatus) {
        mRoomStatus = roomStatus;
    }

    public String getClientRequestId() {
        return mClientRequestId;
    }

    public void setClientRequestId(String clientRequestId) {
        mClientRequestId = clientRequestId;
    }

    private FIZZUpdateJoinRoomRequestImpl(int requestId) {
        super(requestId);
    }

    public static FIZZUpdateJoinRoomRequestImpl create(String roomId, FIZZDefines.FIZZRoomUserStatus roomStatus, int fizzInternalRequestId) {
        FIZZUpdateJoinRoomRequestImpl instance = new FIZZUpdateJoinRoomRequestImpl(fizzInternalRequestId);
        instance.init(roomId, roomStatus);
        return instance;
    }

    protected void init(String roomId, FIZZDefines.FIZZRoomUserStatus roomStatus) {
        update(roomId, roomStatus);
    }

    public void setAck(FIZZAck<IFIZZUpdateJoinRoomRequest> ack) {
        mAck = ack;
    }

    /**
     * Each call makes a new client request id from the current time in milliseconds, so a call at
     * 1700 ms stores "1700". Two calls in the same millisecond get the same id.
     */
    protected void update(String roomId, FIZZDefines.FIZZRoomUserStatus roomStatus){
        setRoomId(roomId);
        setStatus(roomStatus);

        // use current time in millis as client request id
        this.mClientRequestId = String.valueOf(Calendar.getInstance().getTimeInMillis());
    }

    @Override
    public IFIZZError parseResponse(JSONObject statusResponse) {

        try {
            // The validated result replaces any earlier mError, so a reused request keeps only the
            // latest outcome.
            mError = FIZZUtil.validateResponse(mClassName, statusResponse, mInternalFizzId);

        } catch (Exception e) {
            FIZZLog.e(e);
            // Any exception from validation, such as malformed JSON, is logged and kept as a
            // parsing error carrying its message.
            mError = FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId);
        }

        return mError;
    }

    /**
     * Only the room id is checked; a null status passes, and with no failure the method returns
     * whatever mError already holds.
     */
    public IFIZZError validateRequest() {

        // check if roomId is empty string or null
        if (FIZZUtil.isEmptyOrNull(mRoomId)) {
            mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
            return mError;
        }

        return mError;
    }
}
