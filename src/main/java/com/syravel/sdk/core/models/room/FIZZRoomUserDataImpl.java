/*
 * Holds one user's id, nick and join method as carried by a room action payload. create builds it
 * only for a non-null payload, runs FIZZObject's init and then parses the "id", "nick" and
 * "status" keys. toJson writes the same three keys back, so its output has the shape create reads.
 */
package com.syravel.sdk.core.models.room;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Implementation of {@link IFIZZRoomUserData}
 */
public class FIZZRoomUserDataImpl extends FIZZObject implements IFIZZRoomUserData {

    //region Private Fields

    /**
     * FIZZ user id.
     */
    @SerializedName("userId")
    private String                  mUserId;

    /**
     * FIZZ user nick.
     */
    @SerializedName("userNick")
    private String                  mUserNick;

    /**
     * Join method.
     */
    @SerializedName("joinMethod")
    private FIZZDefines.FIZZRoomJoinMethod mJoinMethod;

    //endregion Private Fields

    //region Public Getters

    /**
     * Implementation of IFIZZRoomUserData.getUserId().
     *
     * @return  FIZZ user id.
     */
    @Override
    public String getUserId() {
        return this.mUserId;
    }

    /**
     * Implementation of IFIZZRoomUserData.getUserNick().
     *
     * @return  FIZZ user nick.
     */
    @Override
    public String getUserNick() {
        return this.mUserNick;
    }

    /**
     * Implementation of IFIZZRoomUserData.getJoinMethod().
     *
     * @return  Join method.
     */
    @Override
    public FIZZDefines.FIZZRoomJoinMethod getJoinMethod() {
        return this.mJoinMethod;
    }

    //endregion Public Getters

    //region Constructor, Initializers and Update

    public FIZZRoomUserDataImpl(final int objectId) {
        super(objectId);
    }


    /**
     * Returns null for a null payload, otherwise an instance already initialised and parsed.
     */
    public static IFIZZRoomUserData create(final JSONObject actionDict, final int objectId){

        FIZZRoomUserDataImpl result = null;
        if(actionDict != null){
            result = new FIZZRoomUserDataImpl(objectId);
            result.initWithActionDict(actionDict);
        }
        return result;
    }

    private void initWithActionDict(final JSONObject actionDict){
        // Base initialisation runs before any field is parsed.
        super.init();
        this.updateWithActionDict(actionDict);
    }

    private void updateWithActionDict(final JSONObject actionDict){

        try {
            this.mUserId  = FIZZUtil.parseKey( this.mClassName, actionDict, "id", String.class );
            this.mUserNick  = FIZZUtil.parseKey( this.mClassName, actionDict, "nick", String.class );

            // Joined directly is the default and stays when the payload has no status key; the
            // key's int is mapped through getEnum only when the key is present.
            this.mJoinMethod = FIZZDefines.FIZZRoomJoinMethod.JoinedDirectly;
            if (actionDict.has("status")) {
                this.mJoinMethod = FIZZDefines.FIZZRoomJoinMethod.getEnum(
                        FIZZUtil.parseKey(this.mClassName, actionDict, "status", int.class));
            }
        }
        catch(Exception e){
            // Parse errors are only logged. A failure on id or nick leaves the join method unset,
            // because its default is assigned after those two keys.
            FIZZLog.e(e);
        }
    }

    //endregion Constructor, Initializers and Update

    //region Serialization

    public JSONObject toJson() {

        JSONObject result = new JSONObject();
        try {

            result.put("id", this.mUserId);
            result.put("nick", this.mUserNick);
            // Writes the join method's int value under "status", the key updateWithActionDict
            // reads. If the join method was never set, this call throws, the error is logged, and
            // the returned object holds only id and nick.
            result.put("status", this.mJoinMethod.getValue());

        }catch (Exception e) {
            FIZZLog.e(e);
        }

        return result;
    }

    //endregion Serialization
}
