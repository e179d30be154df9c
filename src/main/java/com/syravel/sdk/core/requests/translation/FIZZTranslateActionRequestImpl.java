package com.syravel.sdk.core.requests.translation;

import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;

import org.json.JSONArray;

/***
 * Class which represents a FIZZ request to translate JSONArray of action data.
 */
public class FIZZTranslateActionRequestImpl extends FIZZRequestImpl<IFIZZTranslateActionRequest> implements IFIZZTranslateActionRequest {
    /**
     * Holds the caller's array by reference, so later changes the caller makes to it show through
     * here.
     */
    private JSONArray mActionsArrays;

    protected FIZZTranslateActionRequestImpl(int internalFizzId) {
        super(internalFizzId);
    }

    /***
     * Creates FIZZTranslateActionRequest instance.
     * For internal usage only.
     * @param actionsArrays JSONArray of action data
     * @param internalFIZZId Internal FIZZ instance identifier.
     * @return FIZZTranslateActionRequest instance
     */
    public static FIZZTranslateActionRequestImpl create(JSONArray actionsArrays, int internalFIZZId) {
        // Built through create() so that init() stores the action array before the request is
        // used.
        FIZZTranslateActionRequestImpl translateActionInstance = new FIZZTranslateActionRequestImpl(internalFIZZId);
        translateActionInstance.init(actionsArrays);
        return translateActionInstance;
    }

    /***
     * Initializes the JSONArray of action data.
     */
    protected void init(JSONArray actionsArrays) {
        mActionsArrays = actionsArrays;
    }

    public void setAck(FIZZAck<IFIZZTranslateActionRequest> aAck) {
        mAck = aAck;
    }

    /***
     * Gets the JSONArray of action data.
     */
    public JSONArray getActionsArrays() {
        return mActionsArrays;
    }
}
