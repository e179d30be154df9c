/*
 * Builds a removed-users action from a server action JSON and its extra data, and turns the
 * removedUsers array inside the extension fields into a list of room user data objects. create
 * returns null unless both inputs are non-null; otherwise it runs the base init and parses each
 * array entry with the same internal id. The list can be copied from another instance with
 * updateWithModel and turned back into JSON with getRemovedUsersJson.
 */
package com.syravel.sdk.core.actions.appremoveduser;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.room.FIZZRoomUserDataImpl;
import com.syravel.sdk.core.models.room.IFIZZRoomUserData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FIZZAppRemovedUserActionImpl extends FIZZActionImpl implements IFIZZAppRemovedUserAction
{
    @SerializedName("removedUsers")
    private List<IFIZZRoomUserData> mRemovedUsers;

    private FIZZAppRemovedUserActionImpl(final int fizzInternalId)
    {
        super(fizzInternalId);
    }

    public static FIZZAppRemovedUserActionImpl create(final JSONObject actionJSON, final JSONObject actionExtraDataJSON, final int fizzInternalId)
    {
        FIZZAppRemovedUserActionImpl ret = null;
        if ((null != actionJSON) && (null != actionExtraDataJSON))
        {
            ret = new FIZZAppRemovedUserActionImpl(fizzInternalId);
            ret.initWithActionDict(actionJSON, actionExtraDataJSON);
        }

        return ret;
    }

    @Override
    public List<IFIZZRoomUserData> getRemovedUsers()
    {
        return mRemovedUsers;
    }

    /**
     * Serialises each removed user by casting it to FIZZRoomUserDataImpl and calling toJson; if an
     * exception occurs partway, it is logged and the entries already added are returned.
     */
    public JSONArray getRemovedUsersJson()
    {
        JSONArray jsonArray = new JSONArray();
        try
        {
            for (IFIZZRoomUserData data : mRemovedUsers)
            {
                JSONObject json = ((FIZZRoomUserDataImpl) data).toJson();
                jsonArray.put(json);
            }
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }
        return jsonArray;
    }

    @Override
    public void updateWithModel(final FIZZActionImpl model)
    {
        // Base fields are copied first; the cast requires model to be a
        // FIZZAppRemovedUserActionImpl, and the list reference is shared with model rather than
        // copied.
        super.updateWithModel(model);
        this.mRemovedUsers = ((FIZZAppRemovedUserActionImpl) model).mRemovedUsers;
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
            // The list is reset to empty before parsing, so an action without extension fields
            // ends up with an empty list rather than null, provided super.init did not throw.
            mRemovedUsers = new ArrayList<>();
            if (null != mExtensionFields)
            {
                JSONArray removedUsersJsonArray = FIZZUtil.parseKey(mClassName, mExtensionFields, "removedUsers", JSONArray.class);

                // Each element must be a JSON object because getJSONObject throws on any other
                // type; that aborts the loop and keeps only the users parsed so far.
                for (int index = 0; index < removedUsersJsonArray.length(); index++)
                {
                    JSONObject removedUserJsonObject = removedUsersJsonArray.getJSONObject(index);
                    IFIZZRoomUserData roomUserData = FIZZRoomUserDataImpl.create(removedUserJsonObject, mInternalFizzId);
                    mRemovedUsers.add(roomUserData);
                }
            }
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }
}
