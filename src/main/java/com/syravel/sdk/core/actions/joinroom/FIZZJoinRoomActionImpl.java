/*
 * Represents a join-room action that carries the users added to the room, parsed from the
 * "addedUsers" array of the extension fields. The only create path needs both the action
 * dictionary and the extension fields, and returns null otherwise. getAddedUsersJson turns the
 * parsed users back into a JSON array.
 */
package com.syravel.sdk.core.actions.joinroom;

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

public class FIZZJoinRoomActionImpl extends FIZZActionImpl implements IFIZZJoinRoomAction {

    @SerializedName("addedUsers")
    private List<IFIZZRoomUserData> mAddedUsers;

    @Override
    public List<IFIZZRoomUserData> getAddedUsers() {
        return mAddedUsers;
    }

    public JSONArray getAddedUsersJson() {
        JSONArray usersJsonArray = new JSONArray();
        try {
            // Each user is cast to FIZZRoomUserDataImpl for its JSON form. If a step throws, the
            // error is logged and the array holds only the users converted before it.
            for (IFIZZRoomUserData user: mAddedUsers) {
                usersJsonArray.put(((FIZZRoomUserDataImpl)user).toJson());
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return usersJsonArray;
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * *
     * Creating & Initialization
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    private FIZZJoinRoomActionImpl(int internalFizzId) {
        super(internalFizzId);
    }

    public static FIZZJoinRoomActionImpl create(JSONObject actionDict, JSONObject extensionFields, int internalFizzId) {
        FIZZJoinRoomActionImpl _instance = null;

        if(actionDict != null && extensionFields != null) {
            _instance = new FIZZJoinRoomActionImpl(internalFizzId);
            _instance.initWithActionDict(actionDict, extensionFields);
        }

        return _instance;
    }

    private void initWithActionDict(JSONObject actionDict, JSONObject extensionFields) {
        updateWithActionDict(actionDict, extensionFields);
    }

    private void updateWithActionDict(JSONObject actionDict, JSONObject extensionFields) {
        try{
            super.init(actionDict, extensionFields);

            // The list is replaced on every parse, so it is empty rather than null when no
            // extension fields are stored. An exception while reading the array is logged and
            // keeps the users added up to that point.
            mAddedUsers = new ArrayList<>();
            if(mExtensionFields != null) {
                JSONArray addedUsersJsonArray = FIZZUtil.parseKey(mClassName, mExtensionFields, "addedUsers", JSONArray.class);
                for(int i = 0; i < addedUsersJsonArray.length(); ++i) {
                    JSONObject userDataDict = addedUsersJsonArray.getJSONObject(i);
                    IFIZZRoomUserData user = FIZZRoomUserDataImpl.create(userDataDict, mInternalFizzId);
                    mAddedUsers.add(user);
                }
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }
}
