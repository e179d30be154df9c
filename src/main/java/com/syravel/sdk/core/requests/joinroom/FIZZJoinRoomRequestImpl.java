/*
 * Builds a join-room request either for one room with an optional password, or for a list of rooms
 * where the first id becomes the main one. Two flags mark the request as transient and as
 * SDK-internal, and Gson leaves both out of the body. validateRequest checks the id and, for a
 * transient request made outside the SDK, that the room is not already joined. parseResponse
 * passes each user-in-room entry to the room manager. parseResponseTransientRoom only turns the
 * first failed subscription into the error. Both store their result in the inherited mError.
 */
package com.syravel.sdk.core.requests.joinroom;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZJoinRoomRequestImpl extends FIZZRequestImpl<IFIZZJoinRoomRequest>
        implements IFIZZJoinRoomRequest {
    @SerializedName("roomId")
    private String mRoomId = null;

    @SerializedName("password")
    private String mPassword = null;

    /**
     * The Java transient keyword keeps this flag out of Gson output. It is read by validateRequest
     * and isTransient.
     */
    private transient boolean mIsTransient = false;

    // Marks a request created internally by the SDK
    private transient boolean mIsInternalRequest = false;
    // List of roomIds when the request is initialized using a list rather than a single roomId
    private transient List<String> mRoomIds;

    private FIZZJoinRoomRequestImpl(int fizzId) {
        super(fizzId);
    }

    @Override
    public String getRoomId() {
        return mRoomId;
    }

    @Override
    public String getPassword() {
        return mPassword;
    }

    /**
     * This is the single-room form. mRoomIds stays null, so getRoomIds returns null for requests
     * built this way.
     */
    public static FIZZJoinRoomRequestImpl create(String roomId, String password, boolean isTransient, boolean isInternalRequest, int fizzId) {
        FIZZJoinRoomRequestImpl request = new FIZZJoinRoomRequestImpl(fizzId);
        request.init(roomId, password, isTransient, isInternalRequest);
        return request;
    }

    public static FIZZJoinRoomRequestImpl create(List<String> roomIds, boolean isTransient, boolean isInternalRequest, int fizzId) {
        FIZZJoinRoomRequestImpl request = new FIZZJoinRoomRequestImpl(fizzId);
        request.init(roomIds, isTransient, isInternalRequest);
        return request;
    }

    protected void init(String roomId, String password, boolean isTransient, boolean isInternalRequest) {
        mRoomId = roomId;
        mPassword = password;
        mIsTransient = isTransient;
        mIsInternalRequest = isInternalRequest;
    }

    /**
     * The list must be non-empty: get(0) throws on an empty list, and the call throws on a null
     * one. The password stays null in this form. Because mRoomIds is transient, the serialized
     * body carries only the first id, through mRoomId.
     */
    protected void init(List<String> roomIds, boolean isTransient, boolean isInternalRequest) {
        mRoomIds = roomIds;
        mRoomId = mRoomIds.get(0); // first roomId is used by room validation
        mIsTransient = isTransient;
        mIsInternalRequest = isInternalRequest;
    }

    public void setAck(FIZZAck<IFIZZJoinRoomRequest> ack) {
        mAck = ack;
    }

    public boolean isTransient() {
        return mIsTransient;
    }

    public boolean isInternalRequest() {
        return mIsInternalRequest;
    }

    public List<String> getRoomIds() {
        return mRoomIds;
    }

    @Override
    public IFIZZError parseResponse(JSONObject data) {
        try {
            mError = FIZZUtil.validateResponse(mClassName, data, mInternalFizzId);
            if (mError != null) {
                return mError;
            }

            // This is reached only after a successful check. Entries are applied to the room
            // manager one at a time, so an exception partway through leaves the earlier entries
            // already applied while a parsing error is returned.
            JSONArray users = FIZZUtil.parseKey(mClassName, data, "userInRoom", JSONArray.class);
            for (int i = 0; i < users.length(); i++) {
                // Wrap each entry under a "room" key
                JSONObject userInfo = users.getJSONObject(i);
                JSONObject room = new JSONObject();
                room.put("room", userInfo);

                getFizzManager().getRoomManager().updateUserRoomMeta(room);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
            // generic parsing error
            mError = FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId);
        }

        return mError;
    }

    public IFIZZError parseResponseTransientRoom(JSONObject data) {
        try {
            mError = FIZZUtil.validateResponse(mClassName, data, mInternalFizzId);
            if (mError != null) {
                return mError;
            }

            //Go through the subscribed_failed_list result, if no room failed, do nothing
            JSONArray roomFailedList = FIZZUtil.parseKey(mClassName, data, "subscribed_failed_list", JSONArray.class);
            // Only the first failed entry becomes the error. With three failures listed, the
            // second and third are ignored.
            if (roomFailedList != null && roomFailedList.length() > 0) {
                JSONObject role = roomFailedList.getJSONObject(0);
                mError = FIZZErrorImpl.create(role, mInternalFizzId);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
            // generic parsing error
            mError = FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId);
        }

        return mError;
    }

    /**
     * The checks run in order, so an empty id is reported before any already-joined check. The
     * room lookup is only made for transient requests from outside the SDK, so internal requests
     * may target a room getRoom already returns. For example, a transient request made by user
     * code for a room that getRoom finds is rejected with ErrorRoomAlreadyJoined.
     */
    public IFIZZError validateRequest() {
        if (FIZZUtil.isEmptyOrNull(mRoomId)) {
            mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
        }
        else if (mIsTransient && !mIsInternalRequest && getFizzManager().getRoom(mRoomId) != null){
            mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRoomAlreadyJoined, mInternalFizzId);
        }
        return mError;
    }
}
