package com.syravel.sdk.core.actions.usercanceledrequest;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;

import org.json.JSONObject;

/**
 * A <code>FIZZ</code> based action that happens when the user canceled a request
 */
public class FIZZUserCanceledRequestActionImpl extends FIZZActionImpl implements IFIZZUserCanceledRequestAction {
    
    /**
     * Private so instances come only from create.
     */
    private FIZZUserCanceledRequestActionImpl(int internalFizzId){
        super(internalFizzId);
    }

    /**
     * Creates a new instance
     *
     * @param actionDict            a dictionary representing an action
     * @param extensionExtraFields  a dictionary representing the extension fields
     *
     * @return a new instance
     */
    public static FIZZUserCanceledRequestActionImpl create(JSONObject actionDict
            , JSONObject extensionExtraFields
            , int internalFizzId) {
        FIZZUserCanceledRequestActionImpl action = null;

        // Both dictionaries are required; otherwise null is returned and nothing is initialized.
        if(actionDict != null && extensionExtraFields != null) {
            action = new FIZZUserCanceledRequestActionImpl(internalFizzId);
            action.initWithActionDict(actionDict, extensionExtraFields);
        }

        return action;
    }

    /**
     * Initializes an existing instance
     *
     * @param actionDict            a dictionary representing an action
     * @param extensionExtraFields  a dictionary representing the extension fields
     */
    private void initWithActionDict(JSONObject actionDict, JSONObject extensionExtraFields) {
        updateWithActionDict(actionDict, extensionExtraFields);
    }

    /**
     * Updates the instance with an action dictionary
     *
     * @param actionDict            a dictionary representing an action
     * @param extensionExtraFields  a dictionary representing the extension fields
     */
    private void updateWithActionDict(JSONObject actionDict, JSONObject extensionExtraFields) {
        try {
            // Failures are logged and swallowed, so create returns the instance even if init
            // threw.
            super.init(actionDict, extensionExtraFields);
        } catch(Exception e) {
            FIZZLog.e(e);
        }
    }
}
