/*
 * Builds an action object for an admin-rejected request from a server action JSON and its extra
 * data, and takes the rejected user's id and nick from the extension fields that the base class
 * parses. create is the only way in. It returns null unless both JSON objects are given; otherwise
 * it runs the base init and then reads the two keys. Any exception during parsing is logged and
 * swallowed, so a returned object may still hold a null id or nick.
 */
package com.syravel.sdk.core.actions.adminrejectedrequest;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZAdminRejectedRequestActionImpl extends FIZZActionImpl implements IFIZZAdminRejectedRequestAction
{
    @SerializedName("rejectedUserId")
    private String mRejectedUserId;

    @SerializedName("rejectedUserNick")
    private String mRejectedUserNick;

    private FIZZAdminRejectedRequestActionImpl(final int fizzInternalId)
    {
        super(fizzInternalId);
    }

    public static FIZZAdminRejectedRequestActionImpl create(final JSONObject actionJSON, final JSONObject actionExtraDataJSON, final int fizzInternalId)
    {
        FIZZAdminRejectedRequestActionImpl ret = null;
        // Both inputs are required; if either is null no object is built and the caller gets null.
        if ((null != actionJSON) && (null != actionExtraDataJSON))
        {
            ret = new FIZZAdminRejectedRequestActionImpl(fizzInternalId);
            ret.initWithActionDict(actionJSON, actionExtraDataJSON);
        }
        return ret;
    }

    private void initWithActionDict(final JSONObject actionJSON, final JSONObject actionExtraDataJSON)
    {
        updateWithActionDict(actionJSON, actionExtraDataJSON);
    }

    private void updateWithActionDict(final JSONObject actionJSON, final JSONObject actionExtraDataJSON)
    {
        try
        {
            super.init(actionJSON, actionExtraDataJSON);
            // mExtensionFields is filled by super.init, so this read must come after that call;
            // when the action has no extension fields both values stay null.
            if (null != mExtensionFields)
            {
                mRejectedUserId = FIZZUtil.parseKey(mClassName, mExtensionFields, "id", String.class);
                mRejectedUserNick = FIZZUtil.parseKey(mClassName, mExtensionFields, "nick", String.class);
            }
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    @Override
    public String getRejectedUserId()
    {
        return mRejectedUserId;
    }

    @Override
    public String getRejectedUserNick()
    {
        return mRejectedUserNick;
    }
}
