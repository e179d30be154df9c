/*
 * Builds the outcome of an action-history fetch from a reply object: a success flag, an error, the
 * room id, the fetchNew flag, the last fetched action id and the parsed actions. create runs init
 * at once, so every getter reflects the reply by the time create returns. Each entry of the
 * actions array is handed to FIZZActionParser, which can return several actions per entry. All of
 * them are flattened, in order, into one list.
 */
package com.syravel.sdk.core.requests.fetchactionhistory;

import com.syravel.sdk.core.actions.FIZZActionParser;
import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZFetchActionHistoryResult extends FIZZObject {

    /**
     * This is true only when the initial response check found no error. A later parsing exception
     * does not clear it.
     */
    private boolean mStatus;
    private IFIZZError mError;
    private String mRoomId;
    private boolean mFetchNew;
    private String mLastFetchedActionId;
    private List<IFIZZAction> mActions;

    public boolean status() {
        return mStatus;
    }

    public IFIZZError getError() {
        return mError;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public boolean isFetchNew() {
        return mFetchNew;
    }

    public String getLastFetchedActionId() {
        return mLastFetchedActionId;
    }

    public List<IFIZZAction> getActions() {
        return mActions;
    }

    public FIZZFetchActionHistoryResult(int fizzId) {
        super(fizzId);
    }

    public static FIZZFetchActionHistoryResult create(JSONObject data, int fizzId) {
        FIZZFetchActionHistoryResult result = new FIZZFetchActionHistoryResult(fizzId);
        result.init(data);
        return result;
    }

    private void init(JSONObject data) {

        try {
            mError = FIZZUtil.validateResponse(mClassName, data, mInternalFizzId);
            // mStatus is fixed from validateResponse alone; a later parsing failure sets mError
            // but leaves mStatus unchanged. The fields below are still parsed when an error is
            // reported, except the actions array.
            mStatus = mError == null;

            mRoomId = FIZZUtil.parseKey(mClassName, data, "roomId", String.class);
            mFetchNew = FIZZUtil.parseKey(mClassName, data, "fetchNew", boolean.class);
            mLastFetchedActionId = FIZZUtil.parseKey(mClassName, data, "lastFetchedActionId", String.class);
            // An empty string is normalised to null, so getLastFetchedActionId returns either null
            // or a non-empty id.
            mLastFetchedActionId = FIZZUtil.isEmptyOrNull(mLastFetchedActionId) ? null : mLastFetchedActionId;

            // The list is created before the error check, so a reply that fails the check still
            // yields an empty list. Only an exception thrown before this line leaves mActions
            // null.
            mActions = new ArrayList<>();
            if (mError != null) {
                return;
            }
            JSONArray arrActions = FIZZUtil.parseKey(mClassName, data, "actions", JSONArray.class);

            // An exception from any entry stops the loop. Actions already added stay in the list,
            // while a parsing error replaces mError.
            for (int i = 0; i < arrActions.length(); i++) {
                JSONObject jsonAction = arrActions.getJSONObject(i);

                List<IFIZZAction> actions = FIZZActionParser.create(jsonAction, mInternalFizzId);
                mActions.addAll(actions);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
            mError = FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId);
        }

    }
}
