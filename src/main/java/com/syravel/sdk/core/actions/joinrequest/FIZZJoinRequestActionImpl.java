/*
 * Represents a join request action that holds no fields of its own. create returns null unless
 * both the action dictionary and its extension fields are given, and otherwise hands both to the
 * base init. Any exception raised during that init is logged rather than thrown, so the caller
 * still receives the instance.
 */
package com.syravel.sdk.core.actions.joinrequest;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;

import org.json.JSONObject;

public class FIZZJoinRequestActionImpl extends FIZZActionImpl implements IFIZZJoinRequestAction {
    private FIZZJoinRequestActionImpl(int internalFizzId) {
        super(internalFizzId);
    }

    public static FIZZJoinRequestActionImpl create(JSONObject actionDict, JSONObject extensionFields,
                                                   int internalFizzId) {
        FIZZJoinRequestActionImpl _instance = null;

        if (actionDict != null && extensionFields != null) {
            _instance = new FIZZJoinRequestActionImpl(internalFizzId);
            _instance.initWithActionDict(actionDict, extensionFields);
        }

        return _instance;
    }

    private void initWithActionDict(JSONObject actionDict, JSONObject extensionFields) {
        updateWithActionDict(actionDict, extensionFields);
    }

    private void updateWithActionDict(JSONObject actionDict, JSONObject extensionFields) {
        try {
            super.init(actionDict, extensionFields);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }
}
