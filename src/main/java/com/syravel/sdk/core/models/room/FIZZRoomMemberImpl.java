/*
 * Builds a room member entry from a server JSON object. The create factory returns null for null
 * input; otherwise updateWithDict reads the member id, the numeric member status, which becomes a
 * room user status, and the member options string, which FIZZRoomImpl.stringToRole turns into a
 * role.
 */
package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZRoomMemberImpl extends FIZZObject implements IFIZZRoomMember
{
    /**
     * The id of the member in the room
     */
    @SerializedName("profileId")
    private String mUserId;

    @Override
    public String getUserId()
    {
        return mUserId;
    }

    /**
     * Status of this member in the room model
     */
    @SerializedName("userStatus")
    private FIZZDefines.FIZZRoomUserStatus mUserStatus;

    @Override
    public FIZZDefines.FIZZRoomUserStatus getUserStatus()
    {
        return mUserStatus;
    }

    /**
     * Role of this member in the room model
     */
    @SerializedName("userRole")
    private FIZZDefines.FIZZRoomUserRole mUserRole;

    @Override
    public FIZZDefines.FIZZRoomUserRole getUserRole()
    {
        return mUserRole;
    }

    /**
     * Private constructor
     */
    private FIZZRoomMemberImpl(int internalFizzId)
    {
        super(internalFizzId);
    }

    /**
     * Factory method
     */
    public static FIZZRoomMemberImpl create(JSONObject memberInfo, int internalFizzId)
    {
        FIZZRoomMemberImpl instance = null;

        if(memberInfo != null)
        {
            instance = new FIZZRoomMemberImpl(internalFizzId);
            instance.updateWithDict(memberInfo);
        }


        return instance;
    }

    /**
     * updateWithDict method
     */
    private void updateWithDict(JSONObject memberInfo)
    {
        try
        {
            // The JSON keys read here ("memberId", "memberStatus", "memberOptions") differ from
            // the Gson names on the fields, which apply only to serialization.
            mUserId = FIZZUtil.parseKey(mClassName, memberInfo, "memberId", String.class);
            int userStatus = FIZZUtil.parseKey(mClassName, memberInfo, "memberStatus", int.class);
            mUserStatus = FIZZDefines.FIZZRoomUserStatus.getEnum(userStatus);
            String userRole = FIZZUtil.parseKey(mClassName, memberInfo, "memberOptions", String.class);
            mUserRole = FIZZRoomImpl.stringToRole(userRole);
        }
        catch(Exception e)
        {
            // A parsing exception is logged and swallowed: fields assigned before it keep their
            // values, the rest stay null, and create still returns the instance.
            FIZZLog.e(e);
        }
    }


}
