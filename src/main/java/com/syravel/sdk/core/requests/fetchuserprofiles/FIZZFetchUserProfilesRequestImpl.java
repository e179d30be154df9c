/*
 * Requests user profiles for a list of ids. Two transient lists sit alongside it, one for cached
 * ids and one for missing ids, and Gson leaves both out of the serialized body, so only userIds is
 * sent. create passes all three lists to init, which replaces the empty default lists, so a null
 * argument makes the matching getter return null. validateRequest checks the id list before
 * sending, and parseResponse only checks the reply for an error.
 */
package com.syravel.sdk.core.requests.fetchuserprofiles;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FIZZFetchUserProfilesRequestImpl extends FIZZRequestImpl<IFIZZFetchUserProfilesRequest> implements IFIZZFetchUserProfilesRequest {

    @SerializedName("userIds")
    private List<String> mUserIds = null;


    /**
     * These defaults are empty lists only until init runs, and create always calls init.
     */
    private transient List<String> mCachedUserIds = new ArrayList<String>();
    private transient List<String> mMissingUserIds = new ArrayList<String>();

    private FIZZFetchUserProfilesRequestImpl(int fizzId) {
        super(fizzId);
    }


    public static FIZZFetchUserProfilesRequestImpl create(List<String> userIds, List<String> missingUserIds, List<String> cachedUserIds, int fizzId) {
        FIZZFetchUserProfilesRequestImpl request = new FIZZFetchUserProfilesRequestImpl(fizzId);
        request.init(userIds, missingUserIds, cachedUserIds);
        return request;
    }

    @Override
    public List<String> getUserIds() {
        return mUserIds;
    }

    public void setAck(FIZZAck<IFIZZFetchUserProfilesRequest> ack) {
        mAck = ack;
    }

    /**
     * init is public, so it can be called again after create to replace all three lists at once.
     * The lists are stored by reference, not copied.
     */
    public void init(List<String> userIds, List<String> missingUserIds, List<String> cachedUserIds) {
        mUserIds = userIds;
        mCachedUserIds = cachedUserIds;
        mMissingUserIds = missingUserIds;
    }

    public List<String> getCachedUserIds() {
        return mCachedUserIds;
    }

    public List<String> getMissingUserIds() {
        return mMissingUserIds;
    }

    @Override
    public IFIZZError parseResponse(JSONObject data) {
        try {
            // check for error response if any
            mError = FIZZUtil.validateResponse(mClassName, data, mInternalFizzId);

        } catch (Exception e) {
            FIZZLog.e(e);
            // generic parsing error
            mError = FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId);
        }

        return mError;
    }

    public IFIZZError validateRequest() {
        // Rejects a null or empty list, or one holding an empty string or a null id. For example,
        // ["a", ""] fails on contains(""), while ["a"] passes.
        if (mUserIds == null || mUserIds.size() < 1 || mUserIds.contains("") || mUserIds.contains(null)) {
            mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
        }
        return mError;
    }
}
