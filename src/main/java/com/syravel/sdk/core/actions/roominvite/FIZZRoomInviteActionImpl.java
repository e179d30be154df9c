package com.syravel.sdk.core.actions.roominvite;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * The default implementation of {@link IFIZZRoomInviteAction}.
 */
public class FIZZRoomInviteActionImpl extends FIZZActionImpl implements IFIZZRoomInviteAction
{
    @SerializedName("invitedUserId")
    private String mInvitedUserId;

    @SerializedName("invitedUserNick")
    private String mInvitedUserNick;

    /**
     * Gets the invited user's nickname.
     *
     * @return Invited user's nickname.
     */
    @Override
    public String getInvitedUserNick() { return mInvitedUserNick; }

    /**
     * Gets the invited user's ID.
     *
     * @return Invited user's ID.
     */
    @Override
    public String getInvitedUserId() { return mInvitedUserId; }

    /**
     * Initializes an empty room invite action object.  Do not use this function directly, use the create methods instead.
     *
     * @param fizzId The Id of SDK.
     */
    private FIZZRoomInviteActionImpl(int fizzId)
    {
        super(fizzId);
    }

    /**
     * Builds a room invite action object from an existing action.
     *
     * @param action    The JSONObject containing an action.
     * @param extra     The JSONObject containing extra information.
     * @param fizzId    The Id of SDK.
     * @return          A new instance of {@link FIZZRoomInviteActionImpl}, or null if an argument is null.
     */
    public static FIZZRoomInviteActionImpl create(JSONObject action, JSONObject extra, int fizzId)
    {
        FIZZRoomInviteActionImpl instance = null;

        // Both arguments must be non-null or null is returned. Failures inside init are only
        // logged, so a returned instance may still have unset fields.
        if (action != null && extra != null)
        {
            instance = new FIZZRoomInviteActionImpl(fizzId);
            instance.initWithActionDict(action, extra);
        }
        return instance;
    }

    /**
     * Builds a room invite action object from an existing action.
     *
     * @param action    The JSONObject containing an action.
     * @param fizzId    The Id of SDK.
     * @return          A new instance of {@link FIZZRoomInviteActionImpl}, or null if the action is null.
     */
    public static FIZZRoomInviteActionImpl create(JSONObject action, int fizzId)
    {
        FIZZRoomInviteActionImpl instance = null;

        if (action != null)
        {
            instance = new FIZZRoomInviteActionImpl(fizzId);
            instance.initWithActionDict(action);
        }
        return instance;
    }

    /**
     * Updates the room invite action object from an existing action.
     *
     * @param action    The JSONObject containing an action.
     */
    private void initWithActionDict(JSONObject action)
    {
        updateWithActionDict(action);
    }

    /**
     * Updates the room invite action object from an existing action and extra information.
     *
     * @param action    The JSONObject containing an action.
     * @param extra     The JSONObject containing extra information.
     */
    private void initWithActionDict(JSONObject action, JSONObject extra)
    {
        updateWithActionDict(action, extra);
    }

    /**
     * Updates the room invite action object.
     *
     * @param action    The JSONObject containing an action.
     */
    private void updateWithActionDict(JSONObject action)
    {
        try
        {
            super.init(action, null);
            // This runs after super.init(action, null) and marks the object as ActionRoomInvite,
            // since this path has no extra object to take the type from.
            this.setSelfActionDefaultProperties(FIZZDefines.FIZZActionType.ActionRoomInvite);

            // The one-argument path reads "extensions" as a plain object on the action itself, the
            // shape createAction builds, not the mExtensionFields that super.init fills.
            JSONObject extensions = FIZZUtil.parseKey(this.mClassName, action, "extensions", JSONObject.class);
            if (extensions != null)
            {
                mInvitedUserId = FIZZUtil.parseKey(this.mClassName, extensions, "id", String.class);
                mInvitedUserNick = FIZZUtil.parseKey(this.mClassName, extensions, "nick", String.class);
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    /**
     * Updates the room invite action object from an existing action and extra information.
     *
     * @param action    The JSONObject containing an action.
     * @param extra     The JSONObject containing extra information.
     */
    private void updateWithActionDict(JSONObject action, JSONObject extra)
    {
        try
        {
            // The two-argument path takes the invitee from mExtensionFields as filled by
            // super.init, and sets no action type here.
            super.init(action, extra);

            // fetch extensions
            if (this.mExtensionFields != null)
            {
                mInvitedUserId = FIZZUtil.parseKey(this.mClassName, this.mExtensionFields, "id", String.class);
                mInvitedUserNick = FIZZUtil.parseKey(this.mClassName, this.mExtensionFields, "nick", String.class);
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    /**
     * Creates a room invite action object.
     *
     * @param invitedUserId The invited user's ID.
     * @param roomId        The room ID.
     * @param fizzId        The Id of SDK.
     * @return              The new room invite object, or null on failure.
     */
    public static FIZZRoomInviteActionImpl createAction(String invitedUserId, String roomId, int fizzId)
    {
        FIZZRoomInviteActionImpl action = null;

        try
        {
            JSONObject actionDict = FIZZActionImpl.getActionDefaultProperties(roomId, fizzId);
            JSONObject field = new JSONObject();
            actionDict.put("extensions", field);

            String id = invitedUserId;
            // Only "id" is set, so an action created locally has a null nickname. With org.json,
            // putting a null id drops the key, and validateRequest then rejects the action.
            field.put("id", id);

            action = create(actionDict, fizzId);
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return action;
    }

    /**
     * Updates from another FIZZRoomInviteActionImpl object.
     *
     * @param model The FIZZRoomInviteActionImpl object containing necessary information.
     */
    public void updateWithModel(FIZZRoomInviteActionImpl model)
    {
        try
        {
            // Exceptions are logged and not rethrown, so a failure here can leave this object
            // partly updated.
            super.updateWithModel(model);
            mInvitedUserId = model.getInvitedUserId();
            mInvitedUserNick = model.getInvitedUserNick();
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    /**
     * Gets JSONObject of this room invite object.
     *
     * @return JSONObject of this room invite object.
     */
    @Override
    public JSONObject getActionDictionary()
    {
        JSONObject action = null;
        try
        {
            action = super.getActionDictionary();
            // This expects super's dictionary to hold "extensions" as an array whose first element
            // has a "fields" object. If that lookup throws, the error is logged and the dictionary
            // is returned without "id".
            JSONObject field = action.getJSONArray("extensions").getJSONObject(0).getJSONObject("fields");
            // Only the id is written out; the nickname is never put into the outgoing dictionary.
            field.put("id", mInvitedUserId);
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }
        return action;
    }

    /**
     * Checks the validation of current room invite object.
     *
     * @return null if this object is valid, an error otherwise.
     */
    public IFIZZError validateRequest()
    {
        // Base validation runs first; the invitee check happens only when that passes, and a null
        // or empty id gives ErrorCodeInvalidParams.
        IFIZZError error = this.validateActionRequest();
        if (error == null)
        {
            if (FIZZUtil.isEmptyOrNull(mInvitedUserId))
            {
                error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, this.mInternalFizzId);
            }
        }
        return error;
    }
}
