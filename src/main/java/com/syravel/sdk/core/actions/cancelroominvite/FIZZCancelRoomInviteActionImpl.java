/*
 * Models cancelling a room invite and is built either from a server action with extra data or from
 * a locally created request. Server actions read the invitee's id and nick from the base-parsed
 * extension fields. Local ones come from createAction, which wraps the default properties for a
 * room with an extensions object holding only the id, then parses it through the single-argument
 * path that also applies the cancel-invite type defaults. getActionDictionary writes the id back
 * into the outgoing dictionary, and validateRequest requires a non-empty id after the base checks.
 */
package com.syravel.sdk.core.actions.cancelroominvite;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZCancelRoomInviteActionImpl extends FIZZActionImpl implements IFIZZCancelRoomInviteAction
{
    @SerializedName("inviteUserNick")
    private String mInvitedUserNick;

    @SerializedName("inviteUserId")
    private String mInvitedUserId;

    private FIZZCancelRoomInviteActionImpl(final int fizzInternalId)
    {
        super(fizzInternalId);
    }

    public static FIZZCancelRoomInviteActionImpl create(final JSONObject actionJSON, final JSONObject actionExtraDataJSON, final int fizzInternalId)
    {
        FIZZCancelRoomInviteActionImpl ret = null;
        if ((null != actionJSON) && (null != actionExtraDataJSON))
        {
            ret = new FIZZCancelRoomInviteActionImpl(fizzInternalId);
            ret.initWithActionDict(actionJSON, actionExtraDataJSON);
        }
        return ret;
    }

    /**
     * Single-argument variant for locally built actions; only actionJSON has to be non-null.
     */
    public static FIZZCancelRoomInviteActionImpl create(final JSONObject actionJSON, final int fizzInternalId)
    {
        FIZZCancelRoomInviteActionImpl ret = null;
        if (null != actionJSON)
        {
            ret = new FIZZCancelRoomInviteActionImpl(fizzInternalId);
            ret.initWithActionDict(actionJSON);
        }
        return ret;
    }

    private void initWithActionDict(final JSONObject dict)
    {
        updateWithActionDict(dict);
    }

    private void initWithActionDict(final JSONObject actionJSON, final JSONObject actionExtraDataJSON)
    {
        updateWithActionDict(actionJSON, actionExtraDataJSON);
    }

    private void updateWithActionDict(final JSONObject actionJSON)
    {
        try
        {
            // With null extra data the base class has no extension fields to offer, so the invitee
            // data is read straight from the extensions object of actionJSON instead.
            super.init(actionJSON, null);
            // Runs after super.init and applies the cancel-invite type defaults through the base
            // class.
            setSelfActionDefaultProperties(FIZZDefines.FIZZActionType.ActionCancelRoomInvite);

            JSONObject extensionsDataJSON = FIZZUtil.parseKey(mClassName, actionJSON, "extensions", JSONObject.class);
            if (null != extensionsDataJSON)
            {
                mInvitedUserId = FIZZUtil.parseKey(mClassName, extensionsDataJSON, "id", String.class);
                mInvitedUserNick = FIZZUtil.parseKey(mClassName, extensionsDataJSON, "nick", String.class);
            }
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }

    }

    private void updateWithActionDict(final JSONObject actionJSON, final JSONObject actionExtraDataJSON)
    {
        try
        {
            super.init(actionJSON, actionExtraDataJSON);
            if (null != mExtensionFields)
            {
                mInvitedUserId = FIZZUtil.parseKey(mClassName, mExtensionFields, "id", String.class);
                mInvitedUserNick = FIZZUtil.parseKey(mClassName, mExtensionFields, "nick", String.class);
            }
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    public static FIZZCancelRoomInviteActionImpl createAction(final String inviteUserId, final String roomId, final int fizzInternalId)
    {
        FIZZCancelRoomInviteActionImpl ret = null;
        try
        {
            // Only the id goes into extensions, so the nick stays null on locally created actions.
            JSONObject actionJSON = FIZZActionImpl.getActionDefaultProperties(roomId, fizzInternalId);
            JSONObject extensionsDataDict = new JSONObject();
            actionJSON.put("extensions", extensionsDataDict);
            extensionsDataDict.put("id", inviteUserId);
            // Any exception while building the JSON is logged, and the method then returns null.
            ret = FIZZCancelRoomInviteActionImpl.create(actionJSON, fizzInternalId);
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }
        return ret;
    }

    /**
     * Copies the base fields and then the invitee id and nick from model; because this overload
     * takes the concrete type, a call made with a plain FIZZActionImpl reference goes to the base
     * method instead.
     */
    public void updateWithModel(final FIZZCancelRoomInviteActionImpl model)
    {
        try
        {
            super.updateWithModel(model);
            FIZZCancelRoomInviteActionImpl cancelInviteAction = model;
            this.mInvitedUserId = cancelInviteAction.getInvitedUserId();
            this.mInvitedUserNick = cancelInviteAction.getInvitedUserNick();
        } catch (Exception e)
        {
            FIZZLog.e(e);

        }
    }

    @Override
    public JSONObject getActionDictionary()
    {
        JSONObject actionDataJSON = null;
        try
        {
            actionDataJSON = super.getActionDictionary();
            // Expects the base dictionary to hold an extensions array whose first element has a
            // fields object; if any of these is missing, the exception is logged and the
            // dictionary is returned without the id.
            actionDataJSON.getJSONArray("extensions").getJSONObject(0).getJSONObject("fields").put("id", mInvitedUserId);
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }
        return actionDataJSON;
    }

    public IFIZZError validateRequest()
    {
        IFIZZError fizzError = validateActionRequest();

        // The loop runs at most once and serves as a block that can be left with break. A base
        // validation error takes precedence; otherwise an empty or null invitee id yields
        // ErrorCodeInvalidParams, and a null result means the request is valid.
        while (null == fizzError)
        {
            if (FIZZUtil.isEmptyOrNull(mInvitedUserId))
            {
                fizzError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
                break;
            }
            break;
        }

        return fizzError;
    }

    @Override
    public String getInvitedUserNick()
    {
        return mInvitedUserNick;
    }

    @Override
    public String getInvitedUserId()
    {
        return mInvitedUserId;
    }
}
