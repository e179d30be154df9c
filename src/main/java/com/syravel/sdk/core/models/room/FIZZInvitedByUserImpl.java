/*
 * Builds the record of the user who sent an invitation from a server JSON object. The factory
 * returns null for null input; otherwise init runs the inherited setup, and then update reads the
 * id, the nickname and the avatar preset. The avatar is not kept as parsed text but is resolved to
 * an avatar info object through the app metadata held by the manager.
 */
package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZInvitedByUserImpl extends FIZZObject implements IFIZZInvitedByUser
{
    /**
     * The user id
     */
    @SerializedName("userId")
    private String mUserId;

    @Override
    public String getUserId()
    {
        return mUserId;
    }

    /**
     * The user avatar info
     */
    @SerializedName("avatar")
    private IFIZZAvatarInfo mAvatar;

    @Override
    public IFIZZAvatarInfo getAvatar()
    {
        return mAvatar;
    }

    /**
     * The nickname associated with the user id
     */
    @SerializedName("nick")
    private String mNick;

    @Override
    public String getNick()
    {
        return mNick;
    }

    /**
     * Private constructor
     */
    private FIZZInvitedByUserImpl(int internalFizzId)
    {
        super(internalFizzId);
    }

    /**
     * Factory method
     */
    public static FIZZInvitedByUserImpl create(JSONObject invitedByUserJSON, int internalFizzId)
    {
        FIZZInvitedByUserImpl instance = null;

        if(invitedByUserJSON != null)
        {
            instance = new FIZZInvitedByUserImpl(internalFizzId);
            instance.init(invitedByUserJSON);
        }


        return instance;
    }

    /**
     * init method
     */
    protected void init(JSONObject invitedByUserJSON)
    {
        super.init();
        update(invitedByUserJSON);
    }

    /**
     * update method
     */
    protected void update(JSONObject invitedByUserJSON)
    {
        try
        {
            // The JSON keys read here ("id", "nick", "avatar") are separate from the Gson names on
            // the fields, which only affect serialization.
            this.mUserId = FIZZUtil.parseKey(mClassName, invitedByUserJSON, "id", String.class);
            this.mNick = FIZZUtil.parseKey(mClassName, invitedByUserJSON, "nick", String.class);

            String preset = FIZZUtil.parseKey(mClassName, invitedByUserJSON, "avatar", String.class);
            // Resolving the preset needs the manager and its app metadata; any exception here is
            // logged below and leaves the avatar unset.
            this.mAvatar = this.getFizzManager().getAppMeta().getAvatarFromPreset(preset);
        }
        catch(Exception e)
        {
            FIZZLog.e(e);
        }
    }
}
