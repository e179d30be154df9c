/*
 * A request to create a chat room from a name, privacy setting, member ids, optional password,
 * user limit and avatar; the server's reply supplies the new room id. create builds the object,
 * and init passes the values to updateWithValues, which stores them and derives the password flag
 * from the setting. validateRequest checks locally without a server call: for one-to-one rooms it
 * first refuses a member list containing the current user, then it checks name, setting and user
 * limit. parseResponse validates the reply and, only when there is no error, reads room_id into
 * mRoomId.
 */
package com.syravel.sdk.core.requests.createroom;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.FIZZRequestImpl;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

public class FIZZCreateRoomRequestImpl
    extends FIZZRequestImpl<IFIZZCreateRoomRequest>
    implements IFIZZCreateRoomRequest {
    @SerializedName("name")
    private String mName;
    @SerializedName("password")
    private String mPassword;
    @SerializedName("isPassword")
    private boolean mIsPassword;
    @SerializedName("settings")
    private FIZZDefines.FIZZRoomPrivacySetting mSettings;
    /**
     * Either -1, meaning unlimited, or a positive count; validateRequest rejects anything else.
     */
    @SerializedName("userLimit")
    private int mUserLimit;
    @SerializedName("avatar")
    private IFIZZAvatarInfo mAvatar;
    @SerializedName("memberIds")
    private List<String> mMemberIds;
    /**
     * Stays null until parseResponse reads room_id from a successful reply.
     */
    @SerializedName("roomId")
    private String mRoomId;
    /**
     * Transient, so Gson leaves it out of the JSON; it decides whether validateRequest runs the
     * self-chat check.
     */
    private transient boolean mIsOneVOne;

    /////////////////////////////////////////////////////////////////////////////
    // Public methods
    /////////////////////////////////////////////////////////////////////////////

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getPassword() {
        return mPassword;
    }

    @Override
    public  boolean getIsPassword() {
        return mIsPassword;
    }

    @Override
    public FIZZDefines.FIZZRoomPrivacySetting getSettings() {
        return mSettings;
    }

    @Override
    public int getUserLimit() {
        return mUserLimit;
    }


    @Override
    public IFIZZAvatarInfo getAvatar() {
        return mAvatar;
    }

    @Override
    public List<String> getMemberIds() {
        return mMemberIds;
    }

    public boolean getIsOneVOne() { return  mIsOneVOne; }

    @Override
    public String getRoomId() {
        return mRoomId;
    }

    public static FIZZCreateRoomRequestImpl create(String name,
                                                   boolean isPassword,
                                                   FIZZDefines.FIZZRoomPrivacySetting settings,
                                                   List<String> memberIds,
                                                   String password,
                                                   boolean isOneVOne,
                                                   int userLimit,
                                                   IFIZZAvatarInfo avatar,
                                                   int internalFizzId)
    {
        FIZZCreateRoomRequestImpl addRequest = new FIZZCreateRoomRequestImpl(internalFizzId);  // new request object
        addRequest.init(name, isPassword, settings, memberIds, password, isOneVOne, userLimit, avatar);             // custom initialisation
        return addRequest;
    }

    private FIZZCreateRoomRequestImpl(int fizzId) {
        super(fizzId);
    }

    private void init(String name,
                      boolean isPublic,
                      final FIZZDefines.FIZZRoomPrivacySetting settings,
                      List<String> memberIds,
                      String password,
                      boolean isOneVOne,
                      int userLimit,
                      IFIZZAvatarInfo avatar)
    {
        updateWithValues(name, isPublic, settings, memberIds, password, isOneVOne, userLimit, avatar);
    }


    public void setAck(FIZZAck<IFIZZCreateRoomRequest> ack) {
        mAck = ack;
    }

    private void updateWithValues(String name,
                                  boolean isPublic,
                                  final FIZZDefines.FIZZRoomPrivacySetting settings,
                                  List<String> memberIds,
                                  String password,
                                  boolean isOneVOne,
                                  int userLimit,
                                  IFIZZAvatarInfo avatar) {

        mName = name;
        mPassword = password;
        mIsOneVOne = isOneVOne;
        mUserLimit = userLimit;
        mAvatar = avatar;
        // The password flag follows the setting: it is true only for
        // RoomSettingPrivateInviteOnlyPassword, and false for every other setting and for null.
        mIsPassword = (settings == FIZZDefines.FIZZRoomPrivacySetting.RoomSettingPrivateInviteOnlyPassword);

        mMemberIds = memberIds;
        mSettings = settings;
    }

    @Override
    public IFIZZError parseResponse(JSONObject jsonObject) {

        try {
            mError = FIZZUtil.validateResponse(mClassName, jsonObject, mInternalFizzId);

            // The room id is parsed only when validation found no error, so a failed reply leaves
            // mRoomId unchanged.
            if (mError == null)
            {
                // parse room Id
                mRoomId = FIZZUtil.parseKey(mClassName, jsonObject, "room_id", String.class);
            }

        }
        catch (Exception e)
        {
            FIZZLog.e(e);
            // Any exception from validation or from reading room_id becomes a parsing error with
            // the exception message, so the method returns rather than throws.
            mError = FIZZErrorImpl.createParsingError(e.getMessage(), mInternalFizzId);
        }

        return mError;
    }

    public IFIZZError validateRequest() {

        if (mIsOneVOne) {
            for (int i = 0; i < mMemberIds.size(); i++) {
                // The scan stops at the first member id equal to the current user's id and records
                // ErrorCodeSelfChatNotAllowed.
                if (FIZZUtil.isSameStrings(mMemberIds.get(i), getFizzManager().getUserId())) {
                    mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeSelfChatNotAllowed, mInternalFizzId);
                    break;
                }
            }

            // A self-chat error returns at once, so the general parameter checks below are
            // skipped.
            if (mError != null)
                return mError;
        }

        // Checks run in order and only the first failure is recorded: an empty or null name, then
        // a null setting, then the user limit.
        if (FIZZUtil.isEmptyOrNull(mName)) {
            mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
        } else if (mSettings == null) {
            mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
        } else if (mUserLimit <= 0 && mUserLimit != -1) {  // User limit of -1 is unlimited, all other values must be > 0
            // For example, -1 and 10 pass, while 0 and -5 fail with ErrorCodeInvalidParams.
            mError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
        }

        // Without a failure this returns mError as it was, which is null on a fresh request.
        return mError;
    }
}
