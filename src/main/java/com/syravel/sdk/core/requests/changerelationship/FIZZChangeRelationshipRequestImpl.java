/*
 * A request to change how the current user relates to another user, named by user id, with the
 * change given as a FIZZRelationshipCommand. create builds it and init stores both values.
 * validateRequest rejects missing input, then uses the manager from getFizzManager to compare the
 * target against the locally held relationship lists, catching errors without a server call.
 * parseResponse later validates the server reply and turns any exception into a parsing error, so
 * a parsing failure reaches callers as an IFIZZError rather than being thrown.
 */
package com.syravel.sdk.core.requests.changerelationship;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZChangeRelationshipRequestImpl
    extends FIZZRequestImpl<IFIZZChangeRelationshipRequest>
    implements IFIZZChangeRelationshipRequest {


    @SerializedName("userId")
    private String mUserId;
    /**
     * Transient, so Gson leaves the command out of the serialised request; it is read through
     * getRelation and by validateRequest.
     */
    private transient FIZZSDKEnums.FIZZRelationshipCommand mRelation;


    /////////////////////////////////////////////////////////////////////////////
    // Public methods
    /////////////////////////////////////////////////////////////////////////////

    @Override
    public String getUserId() {
        return mUserId;
    }

    public FIZZSDKEnums.FIZZRelationshipCommand getRelation() {
        return mRelation;
    }

    public static FIZZChangeRelationshipRequestImpl create(String userId, FIZZSDKEnums.FIZZRelationshipCommand relation, int internalFizzId)
    {
        FIZZChangeRelationshipRequestImpl addRequest = new FIZZChangeRelationshipRequestImpl(internalFizzId);  // new request object
        addRequest.init(userId, relation);                      // custom initialisation
        return addRequest;
    }

    private FIZZChangeRelationshipRequestImpl(int fizzId) {
        super(fizzId);
    }

    protected void init(String userId, FIZZSDKEnums.FIZZRelationshipCommand relation)
    {
        mUserId = userId;
        mRelation = relation;
    }


    public void setAck(FIZZAck<IFIZZChangeRelationshipRequest> ack) {
        mAck = ack;
    }


    @Override
    public IFIZZError parseResponse(JSONObject jsonObject) {

        try {
            mError = FIZZUtil.validateResponse(mClassName, jsonObject, mInternalFizzId);
            return mError;
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
            // An exception thrown during validation becomes a parsing error carrying the exception
            // message, so the method returns an error object instead of throwing.
            mError = FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId);
        }

        return mError;
    }

    /**
     * Checks run in order and the first failing one sets mError. mError is never cleared here, so
     * when nothing fails the method returns whatever it already held, which is null on a fresh
     * request.
     */
    public IFIZZError validateRequest() {


        // An empty or null user id, or a null command, fails with ErrorCodeInvalidParams before
        // any list is consulted.
        if (FIZZUtil.isEmptyOrNull(mUserId)) {
            mError =  FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
        } else if (mRelation == null) {
            mError =  FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
        } else {

            // Perform some preliminary state checks to catch any errors early without making the
            // server call

            // check if the user is already in the sent requests, friends or favourite friends list
            if (mRelation == FIZZSDKEnums.FIZZRelationshipCommand.RelationSendFriendRequest)
            {
                // A send fails with ErrorRelationshipAlreadyExists if the user is already in the
                // sent-requests, friends or favourite-friends list, checked in that order.
                if (getFizzManager().isUserInRelationshipList(mUserId, FIZZDefines.FIZZRelationshipListType.RelationshipListSentFriendRequests)) {
                    mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRelationshipAlreadyExists, mInternalFizzId);
                } else if (getFizzManager().isUserInRelationshipList(mUserId, FIZZDefines.FIZZRelationshipListType.RelationshipListFriends)) {
                    mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRelationshipAlreadyExists, mInternalFizzId);
                } else if (getFizzManager().isUserInRelationshipList(mUserId, FIZZDefines.FIZZRelationshipListType.RelationshipListFavFriends)) {
                    mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRelationshipAlreadyExists, mInternalFizzId);
                }
            }

            // This chain is separate from the send check above. A send matches none of its
            // branches, so at most one group of checks applies to any command, and any other
            // command gets no list check.
            if (mRelation == FIZZSDKEnums.FIZZRelationshipCommand.RelationCancelFriendRequest) {
                if (!getFizzManager().isUserInRelationshipList(mUserId, FIZZDefines.FIZZRelationshipListType.RelationshipListSentFriendRequests)) {
                    mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRelationshipNotFound, mInternalFizzId);
                }
            } else if (mRelation == FIZZSDKEnums.FIZZRelationshipCommand.RelationAcceptFriendRequest) {
                // Accept and reject both need a pending request from the user in the
                // received-requests list; otherwise they fail with ErrorRelationshipNotFound.
                if (!getFizzManager().isUserInRelationshipList(mUserId, FIZZDefines.FIZZRelationshipListType.RelationshipListReceivedFriendRequests)) {
                    mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRelationshipNotFound, mInternalFizzId);
                }
            } else if (mRelation == FIZZSDKEnums.FIZZRelationshipCommand.RelationRejectFriendRequest) {
                if (!getFizzManager().isUserInRelationshipList(mUserId, FIZZDefines.FIZZRelationshipListType.RelationshipListReceivedFriendRequests)) {
                    mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRelationshipNotFound, mInternalFizzId);
                }
            } else if (mRelation == FIZZSDKEnums.FIZZRelationshipCommand.RelationFavouriteFriend) {
                // Favouriting needs an existing friend who is not already a favourite. For
                // example, a user in the friends list but not the favourites passes, one already
                // in favourites gets ErrorRelationshipAlreadyExists, and one in neither list gets
                // ErrorRelationshipNotFound.
                if (getFizzManager().isUserInRelationshipList(mUserId, FIZZDefines.FIZZRelationshipListType.RelationshipListFavFriends)) {
                    mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRelationshipAlreadyExists, mInternalFizzId);
                } else if (!getFizzManager().isUserInRelationshipList(mUserId, FIZZDefines.FIZZRelationshipListType.RelationshipListFriends)) {
                    mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRelationshipNotFound, mInternalFizzId);
                }
            } else if (mRelation == FIZZSDKEnums.FIZZRelationshipCommand.RelationRemoveFavouriteFriend) {
                if (!getFizzManager().isUserInRelationshipList(mUserId, FIZZDefines.FIZZRelationshipListType.RelationshipListFavFriends)) {
                    mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRelationshipNotFound, mInternalFizzId);
                }
            } else if (mRelation == FIZZSDKEnums.FIZZRelationshipCommand.RelationBlock) {
                // Block and unblock mirror each other: blocking an already blocked user reports
                // ErrorRelationshipAlreadyExists, and unblocking a user not in the blocked list
                // reports ErrorRelationshipNotFound.
                if (getFizzManager().isUserInRelationshipList(mUserId, FIZZDefines.FIZZRelationshipListType.RelationshipListBlocked)) {
                    mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRelationshipAlreadyExists, mInternalFizzId);
                }
            } else if (mRelation == FIZZSDKEnums.FIZZRelationshipCommand.RelationUnBlock) {
                if (!getFizzManager().isUserInRelationshipList(mUserId, FIZZDefines.FIZZRelationshipListType.RelationshipListBlocked)) {
                    mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorRelationshipNotFound, mInternalFizzId);
                }
            }
        }

        return mError;
    }
}
