/*
 * Models a custom action whose payload is a single data string. It is built either from a received
 * action dictionary plus its extension fields, or locally through createAction. Both create
 * overloads return null when a required argument is null, and otherwise run the base init before
 * reading data. Locally built actions keep data under an "extensions" object, while
 * getActionDictionary writes it into the first entry of the base dictionary's "extensions" array
 * under "fields". validateRequest runs the base checks first and then caps data at 2000
 * characters.
 */
package com.syravel.sdk.core.actions.custom;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZCustomActionImpl extends FIZZActionImpl implements IFIZZCustomAction {

    /**
     * Payload string, filled from the extension fields, from a local "extensions" object, or
     * copied from another model.
     */
    @SerializedName("data")
    private String mData;

    @Override
    public String getData() {
        return mData;
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Creating & Initialization
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    private FIZZCustomActionImpl(int internalFizzId) {
        super(internalFizzId);
    }

    /**
     * Parses an action received with separate extension fields, and returns null unless both
     * dictionaries are non-null.
     */
    public static FIZZCustomActionImpl create(JSONObject actionDict, JSONObject extensionFields, int internalFizzId) {
        FIZZCustomActionImpl _instance = null;

        if (actionDict != null && extensionFields != null) {
            _instance = new FIZZCustomActionImpl(internalFizzId);
            _instance.initWithActionDict(actionDict, extensionFields);
        }

        return _instance;
    }

    /**
     * Builds an action from one dictionary with no separate extension fields; createAction uses
     * this path.
     */
    public static FIZZCustomActionImpl create(JSONObject actionDict, int internalFizzId) {
        FIZZCustomActionImpl _instance = null;

        if (actionDict != null) {
            _instance = new FIZZCustomActionImpl(internalFizzId);
            _instance.initWithActionDict(actionDict);
        }

        return _instance;
    }

    private void initWithActionDict(JSONObject actionDict) {
        updateWithActionDict(actionDict);
    }

    private void initWithActionDict(JSONObject actionDict, JSONObject extensionFields) {
        updateWithActionDict(actionDict, extensionFields);
    }

    /**
     * After the base init, applies the self-action defaults for the custom type, then reads data
     * from the dictionary's own "extensions" object. An exception at any step is logged and leaves
     * the fields set so far.
     */
    private void updateWithActionDict(JSONObject actionDict) {
        try {
            super.init(actionDict, null);

            setSelfActionDefaultProperties(FIZZDefines.FIZZActionType.ActionCustom);

            JSONObject extensions_container = FIZZUtil.parseKey(mClassName, actionDict, "extensions", JSONObject.class);
            if (extensions_container != null) {
                mData = FIZZUtil.parseKey(mClassName, extensions_container, "data", String.class);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    private void updateWithActionDict(JSONObject actionDict, JSONObject extensionFields) {
        try {
            super.init(actionDict, extensionFields);

            // Data comes from the stored extension fields rather than the dictionary, so it stays
            // null when none are stored.
            if (mExtensionFields != null) {
                mData = FIZZUtil.parseKey(mClassName, mExtensionFields, "data", String.class);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Action Creation
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    public static FIZZCustomActionImpl createAction(String data, String roomId, int internalFizzId) {
        FIZZCustomActionImpl _instance = null;

        try {
            JSONObject objectBase = getActionDefaultProperties(roomId, internalFizzId);
            JSONObject provider_object = new JSONObject();
            objectBase.put("extensions", provider_object);
            // A null argument is stored as an empty string, so createAction(null, roomId, id)
            // gives getData() equal to "" rather than a missing key.
            provider_object.put("data", (data == null) ? "" : data);
            _instance = create(objectBase, internalFizzId);
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return _instance;
    }

    public void updateWithModel(FIZZCustomActionImpl model) {
        try {
            super.updateWithModel(model);

            mData = model.getData();
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Getters & Setters Methods
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    @Override
    public JSONObject getActionDictionary() {
        JSONObject dictionary = null;

        try{
            dictionary = super.getActionDictionary();

            // Expects an "extensions" array whose first element has a "fields" object. Without
            // that shape, the exception is logged and the dictionary is returned without data.
            JSONObject extensionObject = dictionary.getJSONArray("extensions").getJSONObject(0);
            JSONObject fields = extensionObject.getJSONObject("fields");
            fields.put("data", mData);
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return dictionary;
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Validation Methods
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    public IFIZZError validateRequest() {
        IFIZZError errorCode = validateActionRequest();
        // The loop runs at most twice. A base error breaks at once; otherwise an over-long data
        // sets the error and the next pass breaks on it. For example, 2001 characters yields the
        // limit error, while exactly 2000 returns null.
        while (true) {
            // Validate Custom Message
            if (errorCode == null) {
                // Validate message length
                if (mData.length() > 2000) {
                    errorCode = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeCustomMessageMaxTextLimitExceed, mInternalFizzId);

                } else {
                    break;
                }
            } else {
                break;
            }
        }
        return errorCode;
    }
}
