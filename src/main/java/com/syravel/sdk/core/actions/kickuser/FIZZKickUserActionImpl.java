/*
 * Represents an action that removes a user from a room, identified by the kicked user's id and
 * nick. Received actions are parsed through create with separate extension fields. Locally built
 * ones go through createAction, which puts only the id into an "extensions" object and then uses
 * the single-dictionary create. getActionDictionary writes just the id back, and validateRequest
 * requires that id once the base checks pass.
 */
package com.syravel.sdk.core.actions.kickuser;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZKickUserActionImpl extends FIZZActionImpl implements IFIZZKickUserAction {

    /**
     * Id of the removed user, read from the "id" key; validateRequest rejects the action when it
     * is null or empty.
     */
    @SerializedName("kickedUserId")
    private String mKickedUserId;
    /**
     * Nick of the removed user, read from the "nick" key. createAction does not supply it, so a
     * locally built action gets it only when updateWithModel copies it in.
     */
    @SerializedName("kickedUserNick")
    private String mKickedUserNick;

    @Override
    public String getKickedUserId() {
        return mKickedUserId;
    }

    @Override
    public String getKickedUserNick() {
        return mKickedUserNick;
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Creating & Initialization
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    private FIZZKickUserActionImpl(int internalFizzId) {
        super(internalFizzId);
    }

    /**
     * Returns null unless both dictionaries are non-null; id and nick then come from the stored
     * extension fields.
     */
    public static FIZZKickUserActionImpl create(JSONObject actionDict, JSONObject extensionFields, int internalFizzId) {
        FIZZKickUserActionImpl _instance = null;

        if (actionDict != null && extensionFields != null) {
            _instance = new FIZZKickUserActionImpl(internalFizzId);
            _instance.initWithActionDict(actionDict, extensionFields);
        }

        return _instance;
    }

    /**
     * Used by createAction, and returns null only for a null dictionary.
     */
    public static FIZZKickUserActionImpl create(JSONObject actionDict, int internalFizzId) {
        FIZZKickUserActionImpl _instance = null;

        if (actionDict != null) {
            _instance = new FIZZKickUserActionImpl(internalFizzId);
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
     * After the base init, applies the self-action defaults for the kick type, then reads id and
     * nick from the dictionary's own "extensions" object. Exceptions are logged, not thrown.
     */
    private void updateWithActionDict(JSONObject actionDict) {
        try {
            super.init(actionDict, null);

            setSelfActionDefaultProperties(FIZZDefines.FIZZActionType.ActionKickUser);

            JSONObject extensions_container = FIZZUtil.parseKey(mClassName, actionDict, "extensions", JSONObject.class);
            if (extensions_container != null) {
                mKickedUserId = FIZZUtil.parseKey(mClassName, extensions_container, "id", String.class);
                mKickedUserNick = FIZZUtil.parseKey(mClassName, extensions_container, "nick", String.class);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    private void updateWithActionDict(JSONObject actionDict, JSONObject extensionFields) {
        try {
            super.init(actionDict, extensionFields);

            if (mExtensionFields != null) {
                mKickedUserId = FIZZUtil.parseKey(mClassName, mExtensionFields, "id", String.class);
                mKickedUserNick = FIZZUtil.parseKey(mClassName, mExtensionFields, "nick", String.class);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Action Creation
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    public static FIZZKickUserActionImpl createAction(String kickedUserId, String roomId, int internalFizzId) {
        FIZZKickUserActionImpl _instance = null;

        try {
            JSONObject objectBase = getActionDefaultProperties(roomId, internalFizzId);
            JSONObject provider_object = new JSONObject();
            objectBase.put("extensions", provider_object);
            // Only the id is written, so the single-dictionary init finds no "nick" key in this
            // object.
            provider_object.put("id", kickedUserId);
            _instance = create(objectBase, internalFizzId);
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return _instance;
    }

    public void updateWithModel(FIZZKickUserActionImpl model) {
        try {
            // Base state is copied first, then the model's kicked id and nick replace the local
            // values, nulls included.
            super.updateWithModel(model);

            mKickedUserId = model.getKickedUserId();
            mKickedUserNick = model.getKickedUserNick();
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

            // The id goes into the "fields" object of the first "extensions" entry. A dictionary
            // without that shape makes the method log the exception and return it without the id.
            JSONObject extensionObject = dictionary.getJSONArray("extensions").getJSONObject(0);
            JSONObject fields = extensionObject.getJSONObject("fields");
            fields.put("id", mKickedUserId);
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
        // At most two passes. A base error breaks immediately; otherwise a missing id sets
        // ErrorCodeInvalidParams and the next pass returns it, while a non-empty id breaks with
        // null.
        while (true) {
            if (errorCode == null) {
                // The kicked user id is required
                if (FIZZUtil.isEmptyOrNull(mKickedUserId)) {
                    errorCode = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);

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
