/*
 * Represents a user leaving a room, where the leaving user is the acting user recorded by the base
 * action rather than any extension data. Both init paths copy the base user id and nick into the
 * left-user fields right after the base init, and getUserId and getNick return those copies.
 * createAction builds the action for a room with no extensions. fakeActionToServerGeneratedAction
 * later clears the base user fields and the self flag, while the left-user copies remain.
 */
package com.syravel.sdk.core.actions.leaveroom;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZLeaveRoomActionImpl extends FIZZActionImpl implements IFIZZLeaveRoomAction {

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Fields
     * * * * * * * * * * * * * * * * * * * * * * * * * */
    @SerializedName("leftUserId")
    private String mLeftUserId;
    @SerializedName("leftUserNick")
    private String mLeftUserNick;

    @Override
    public String getLeftUserId() {
        return mLeftUserId;
    }

    @Override
    public String getLeftUserNick() {
        return mLeftUserNick;
    }

    /**
     * Reports the left-user copy instead of the base user id, so the value survives
     * fakeActionToServerGeneratedAction clearing mUserId.
     */
    @Override
    public String getUserId() {
        return getLeftUserId();
    }

    @Override
    public String getNick() {
        return getLeftUserNick();
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Creating & Initialization
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    private FIZZLeaveRoomActionImpl(int internalFizzId) {
        super(internalFizzId);
    }

    public static FIZZLeaveRoomActionImpl create(JSONObject actionDict, JSONObject extensionFields, int internalFizzId) {
        FIZZLeaveRoomActionImpl _instance = null;

        if (actionDict != null && extensionFields != null) {
            _instance = new FIZZLeaveRoomActionImpl(internalFizzId);
            _instance.initWithActionDict(actionDict, extensionFields);
        }

        return _instance;
    }

    public static FIZZLeaveRoomActionImpl create(JSONObject actionDict, int internalFizzId) {
        FIZZLeaveRoomActionImpl _instance = null;

        if (actionDict != null) {
            _instance = new FIZZLeaveRoomActionImpl(internalFizzId);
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
     * Applies the self-action defaults for the leave type, then captures the acting user as the
     * left user. mUserId and mNick are read only after the base init and the defaults have run.
     */
    private void updateWithActionDict(JSONObject actionDict) {
        try {
            super.init(actionDict, null);

            setSelfActionDefaultProperties(FIZZDefines.FIZZActionType.ActionLeaveRoom);

            mLeftUserId = mUserId;
            mLeftUserNick = mNick;
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    private void updateWithActionDict(JSONObject actionDict, JSONObject extensionFields) {
        try {
            super.init(actionDict, extensionFields);

            // Same capture as the single-dictionary path, but without the self defaults; the
            // extension fields are not consulted.
            mLeftUserId = mUserId;
            mLeftUserNick = mNick;
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Action Creation
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    public static FIZZLeaveRoomActionImpl createAction(String roomId, int internalFizzId) {
        FIZZLeaveRoomActionImpl _instance = null;

        try {
            // No extensions are added. The leaving user is the current user, taken from the default
            // properties.
            JSONObject objectBase = getActionDefaultProperties(roomId, internalFizzId);

            _instance = create(objectBase, internalFizzId);
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return _instance;
    }

    public void updateWithModel(FIZZLeaveRoomActionImpl model) {
        try {
            super.updateWithModel(model);

            // Reads the model's fields directly, so the left user follows the model even when the
            // model's base user was cleared.
            mLeftUserId = model.mLeftUserId;
            mLeftUserNick = model.mLeftUserNick;
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Getters & Setters Methods
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    public void fakeActionToServerGeneratedAction() {
        // Blanks the base user and clears the self flag, but leaves the left-user fields alone. A
        // left user "u1" still gives getLeftUserId() and getUserId() equal to "u1" afterwards.
        mNick = "";
        mUserId = "";

        mIsSelfAction = false;
    }

    @Override
    public JSONObject getActionDictionary() {
        JSONObject dictionary = null;

        try{
            // Adds nothing beyond the base dictionary; a failure is logged and null is returned.
            dictionary = super.getActionDictionary();
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return dictionary;
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Validation Methods
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    public IFIZZError validateRequest() {
        // Has no rule of its own and returns the base validation result unchanged.
        return validateActionRequest();
    }
}
