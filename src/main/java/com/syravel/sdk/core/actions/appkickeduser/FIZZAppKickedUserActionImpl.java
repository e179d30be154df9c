/*
 * Builds an action object for a user kicked from the app from a server action JSON and its extra
 * data, and takes the kicked user's id and nick from the extension fields that the base class
 * parses. create returns null unless both JSON objects are given; otherwise it runs the base init
 * and then reads the two keys. Exceptions during parsing are logged and swallowed, so a returned
 * object may still carry a null id or nick.
 */
package com.syravel.sdk.core.actions.appkickeduser;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZAppKickedUserActionImpl extends FIZZActionImpl implements IFIZZAppKickedUserAction
{
    @SerializedName("kickedUserId")
    private String mKickedUserId;

    @SerializedName("kickedUserNick")
    private String mKickedUserNick;

    private FIZZAppKickedUserActionImpl(final int fizzInternalId)
    {
        super(fizzInternalId);
    }

    public static FIZZAppKickedUserActionImpl create(final JSONObject actionJSON, final JSONObject actionExtraDataJSON, final int fizzInternalId)
    {
        FIZZAppKickedUserActionImpl ret = null;
        // Only a pair of non-null inputs produces an object; otherwise null is returned without
        // logging anything.
        if ((null != actionJSON) && (null != actionExtraDataJSON))
        {
            ret = new FIZZAppKickedUserActionImpl(fizzInternalId);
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
            // Reads depend on super.init having set mExtensionFields first; if it stays null, both
            // fields remain null.
            if (null != mExtensionFields)
            {
                mKickedUserId = FIZZUtil.parseKey(mClassName, mExtensionFields, "id", String.class);
                mKickedUserNick = FIZZUtil.parseKey(mClassName, mExtensionFields, "nick", String.class);
            }
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    @Override
    public String getKickedUserId()
    {
        return mKickedUserId;
    }

    @Override
    public String getKickedUserNick()
    {
        return mKickedUserNick;
    }
}
