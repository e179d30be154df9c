/*
 * Wraps a single room id into a delete-room request, built only through the static factory because
 * the constructor is private. validateRequest flags a null or empty id, and parseResponse turns
 * the server reply into an error through the shared response check, mapping any exception to a
 * parsing error. Both methods store their result in the inherited mError and return it.
 */
package com.syravel.sdk.core.requests.deleteroom;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZDeleteRoomRequestImpl extends FIZZRequestImpl<IFIZZDeleteRoomRequest> implements IFIZZDeleteRoomRequest {

    /**
     * Gson writes this field under the JSON key roomId. It is protected, so a subclass's init can
     * set it.
     */
    @SerializedName("roomId")
    protected String mRoomId = null;

    private FIZZDeleteRoomRequestImpl(int fizzId) {
        super(fizzId);
    }

    @Override
    public String getRoomId() {
        return mRoomId;
    }

    public static FIZZDeleteRoomRequestImpl create(String roomId, int fizzId) {
        FIZZDeleteRoomRequestImpl request = new FIZZDeleteRoomRequestImpl(fizzId);
        request.init(roomId);
        return request;
    }

    protected void init(String roomId) {
        mRoomId = roomId;
    }

    public void setAck(FIZZAck<IFIZZDeleteRoomRequest> ack) {
        mAck = ack;
    }

    @Override
    public IFIZZError parseResponse(JSONObject data) {
        try {
            //Check for error response if any
            mError = FIZZUtil.validateResponse(mClassName, data, mInternalFizzId);
        } catch (Exception e) {
            FIZZLog.e(e);
            // generic parsing error
            mError = FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId);
        }

        return mError;
    }

    /**
     * mError is only assigned on failure. With a valid id, whatever was stored earlier, including
     * null, is returned unchanged.
     */
    public IFIZZError validateRequest() {
        if (FIZZUtil.isEmptyOrNull(mRoomId)) {
            mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
        }
        return mError;
    }

}
