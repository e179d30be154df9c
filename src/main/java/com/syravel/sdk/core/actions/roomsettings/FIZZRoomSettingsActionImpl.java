package com.syravel.sdk.core.actions.roomsettings;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.appmeta.FIZZAvatarInfoImpl;
import com.syravel.sdk.core.models.appmeta.IFIZZAvatarInfo;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.room.FIZZRoomImpl;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The default implementation of {@link IFIZZRoomSettingsAction}.
 */
public class FIZZRoomSettingsActionImpl extends FIZZActionImpl implements IFIZZRoomSettingsAction
{
    /**
     * Each constant is a distinct bit so they combine in mUpdatedProperties. For example, name
     * plus password gives 1 | 4 = 5.
     */
    private static int FRSA_PROPERTY_NAME = 1;
    private static int FRSA_PROPERTY_SETTING = 2;
    private static int FRSA_PROPERTY_PASSWORD = 4;
    private static int FRSA_PROPERTY_USER_LIMIT = 8;
    private static int FRSA_PROPERTY_AVATAR = 16;

    @SerializedName("name")
    private String mName;

    @SerializedName("roomSettings")
    private FIZZDefines.FIZZRoomPrivacySetting mRoomSettings;

    @SerializedName("userLimit")
    private String mUserLimit;

    @SerializedName("passwordUpdated")
    private boolean mPasswordUpdated;

    @SerializedName("avatar")
    private IFIZZAvatarInfo mAvatar;

    @SerializedName("updatedProperties")
    private int mUpdatedProperties;

    /**
     * Gson skips transient fields, so the password and raw setting string are left out of Gson
     * serialization, unlike the annotated fields.
     */
    private transient String mSettingsStr;
    private transient String mPassword;

    /**
     * Gets the room setting.
     *
     * @return Room privacy setting indicates that if the room should be public or private (with or without a password).
     * @see FIZZDefines.FIZZRoomPrivacySetting
     */
    @Override
    public FIZZDefines.FIZZRoomPrivacySetting getRoomSettings() { return mRoomSettings; }

    /**
     * Gets the user limit.
     *
     * @return User limit of this room.
     */
    @Override
    public String getUserLimit() { return mUserLimit; }

    /**
     * Gets the update flag of room's password.
     *
     * @return True if room's password updated, false otherwise.
     */
    @Override
    public boolean isPasswordUpdated() { return mPasswordUpdated; }

    /**
     * Gets the name of this room.
     *
     * @return Name of this room.
     */
    @Override
    public String getName() { return mName; }

    /**
     * Gets the avatar of this room.
     *
     * @return Avatar of this room.
     */
    @Override
    public IFIZZAvatarInfo getAvatar() { return mAvatar; }

    /**
     * Check if the room privacy setting was update or not.
     *
     * @return True if the room privacy setting was update, false otherwise.
     */
    @Override
    public boolean didUpdateRoomSettings() { return didUpdateProperty(FRSA_PROPERTY_SETTING); }

    /**
     * Check User limit flag was update or not.
     *
     * @return True if User limit was update, false otherwise.
     */
    @Override
    public boolean didUpdateUserLimit() { return didUpdateProperty(FRSA_PROPERTY_USER_LIMIT); }

    /**
     * Check if room password was update or not.
     *
     * @return True if room password was update, false otherwise.
     */
    @Override
    public boolean didUpdatePassword() { return didUpdateProperty(FRSA_PROPERTY_PASSWORD); }

    /**
     * Check if room name was update or not.
     *
     * @return True if room name was update, false otherwise.
     */
    @Override
    public boolean didUpdateName() { return didUpdateProperty(FRSA_PROPERTY_NAME); }

    /**
     * Check if room avatar was update or not.
     *
     * @return True if room avatar was update, false otherwise.
     */
    @Override
    public boolean didUpdateAvatar() { return didUpdateProperty(FRSA_PROPERTY_AVATAR); }

    /**
     * Initializes an empty room setting action object.  Do not use this function directly, use the create methods instead.
     *
     * @param fizzId The Id of SDK.
     */
    private FIZZRoomSettingsActionImpl(int fizzId)
    {
        super(fizzId);
    }

    /**
     * Gets the binary value of mUpdatedProperties to check if properties were update.
     *
     * @return The binary value of mUpdatedProperties to check
     */
    private int getUpdatedProperties() { return mUpdatedProperties; }

    /**
     * Gets the password of this room.
     *
     * @return The password of this room.
     */
    public String getPassword() { return mPassword; }

    /**
     * Gets the privacy setting of this room as a string.
     *
     * @return The privacy setting string of this room.
     */
    public String getSettingsStr() { return mSettingsStr; }

    /**
     * Checks if a property of the room settings is updated.
     *
     * @param property The property to check.  See FRSA_PROPERTY_* constants.
     * @return          True if the property has been updated, false otherwise.
     */
    private boolean didUpdateProperty(int property)
    {
        // This is true only when every bit of property is set. With mUpdatedProperties = 5, NAME
        // gives 5 & 1 = 1, so true, and SETTING gives 5 & 2 = 0, so false.
        return (mUpdatedProperties & property) == property;
    }

    /**
     * Builds a room setting action object from an existing action.
     *
     * @param action    The JSONObject containing an action.
     * @param extra     The JSONObject containing extra information.
     * @param fizzId    The Id of SDK.
     * @return          A new instance of {@link FIZZRoomSettingsActionImpl}, or null if an argument is null.
     */
    public static FIZZRoomSettingsActionImpl create(JSONObject action, JSONObject extra, int fizzId)
    {
        FIZZRoomSettingsActionImpl instance = null;

        if (action != null && extra != null)
        {
            instance = new FIZZRoomSettingsActionImpl(fizzId);
            instance.initWithActionDict(action, extra);
        }
        return instance;
    }

    /**
     * Builds a room setting action object from an existing action.
     *
     * @param action    The JSONObject containing an action.
     * @param fizzId    The Id of SDK.
     * @return          A new instance of {@link FIZZRoomSettingsActionImpl}, or null if the action is null.
     */
    public static FIZZRoomSettingsActionImpl create(JSONObject action, int fizzId)
    {
        FIZZRoomSettingsActionImpl instance = null;

        if (action != null)
        {
            instance = new FIZZRoomSettingsActionImpl(fizzId);
            instance.initWithMsg(action);
        }
        return instance;
    }

    /**
     * Updates the room setting action object from an existing action.
     *
     * @param action    The JSONObject containing an action.
     */
    private void initWithMsg(JSONObject action)
    {
        updateWithMsg(action);
    }

    /**
     * Updates the room setting action object from an existing action and extra information.
     *
     * @param action    The JSONObject containing an action.
     * @param extra     The JSONObject containing extra information.
     */
    private void initWithActionDict(JSONObject action, JSONObject extra)
    {
        updateWithActionDict(action, extra);
    }

    /**
     * Updates the room setting action object.
     *
     * @param action    The JSONObject containing an action.
     */
    private void updateWithMsg(JSONObject action)
    {
        try
        {
            super.init(action, null);
            // Flags are cleared before setProperties because it only ORs bits in and only ever
            // sets mPasswordUpdated to true. The two-argument path relies on a fresh instance's
            // zero/false defaults instead.
            mUpdatedProperties = 0;
            mPasswordUpdated = false;
            this.setSelfActionDefaultProperties(FIZZDefines.FIZZActionType.ActionRoomSettings);

            JSONObject extensions = FIZZUtil.parseKey(this.mClassName, action, "extensions", JSONObject.class);
            if (extensions != null)
            {
                setProperties(extensions);
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    /**
     * Sets a specific property available.
     *
     * @param property The property to set available.  See FRSA_PROPERTY_* constants.
     */
    private void setPropertyAvailable(int property)
    {
        mUpdatedProperties |= property;
    }

    /**
     * Updates the room setting action object from an existing action and extra information.
     *
     * @param action    The JSONObject containing an action.
     * @param extra     The JSONObject containing extra information.
     */
    private void updateWithActionDict(JSONObject action, JSONObject extra)
    {
        try
        {
            super.init(action, extra);

            // fetch extensions
            if (this.mExtensionFields != null)
            {
                setProperties(this.mExtensionFields);
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    /**
     * Sets properties from a JSONObject.
     *
     * @param fields The JSONObject containing properties.
     */
    private void setProperties(JSONObject fields)
    {
        try
        {
            // Each field is overwritten with whatever parseKey returns for its key, but a flag is
            // set below only for a non-empty value.
            mName = FIZZUtil.parseKey(this.mClassName, fields, "name", String.class);
            mUserLimit = FIZZUtil.parseKey(this.mClassName, fields, "userLimit", String.class);
            mPassword = FIZZUtil.parseKey(this.mClassName, fields, "password", String.class);
            mSettingsStr = FIZZUtil.parseKey(this.mClassName, fields, "setting", String.class);

            String presetId = FIZZUtil.parseKey(this.mClassName, fields, "avatar", String.class);
            // The avatar is resolved from a preset id through app meta. Its flag depends only on
            // the lookup result, so an unknown preset looks the same as no avatar.
            mAvatar = this.getFizzManager().getAppMeta().getAvatarFromPreset(presetId);

            if (mName != null && mName.length() > 0)
            {
                setPropertyAvailable(FRSA_PROPERTY_NAME);
            }
            if (mUserLimit != null && mUserLimit.length() > 0)
            {
                setPropertyAvailable(FRSA_PROPERTY_USER_LIMIT);
            }
            if (mPassword != null && mPassword.length() > 0)
            {
                // mPasswordUpdated is set together with the PASSWORD bit, so the two agree after
                // parsing.
                mPasswordUpdated = true;
                setPropertyAvailable(FRSA_PROPERTY_PASSWORD);
            }
            if (mSettingsStr != null && mSettingsStr.length() > 0)
            {
                // mRoomSettings is assigned only when a non-empty setting string is present;
                // otherwise it keeps its previous value.
                mRoomSettings = FIZZRoomImpl.settingsFromString(mSettingsStr);
                setPropertyAvailable(FRSA_PROPERTY_SETTING);
            }
            if (mAvatar != null)
            {
                setPropertyAvailable(FRSA_PROPERTY_AVATAR);
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    /**
     * Creates a room setting action object.
     *
     * @param meta  The map of room property.
     * @param roomId The room ID of returning action.
     * @param fizzId The Id of SDK.
     * @return       The new room setting object, or null on failure.
     */
    public static FIZZRoomSettingsActionImpl createAction(HashMap<String, Object> meta, String roomId, int fizzId)
    {
        FIZZRoomSettingsActionImpl action = null;

        try
        {
            JSONObject actionDict = FIZZActionImpl.getActionDefaultProperties(roomId, fizzId);
            JSONObject field = new JSONObject();
            actionDict.put("extensions", field);

            // Values are copied as they are. A key that maps to null is dropped by org.json's put,
            // so its update flag is never set.
            if (meta.containsKey("name"))
            {
                field.put("name", meta.get("name"));
            }

            if (meta.containsKey("avatar"))
            {
                field.put("avatar", meta.get("avatar"));
            }

            if (meta.containsKey("password"))
            {
                field.put("password", meta.get("password"));
            }

            if (meta.containsKey("userLimit"))
            {
                field.put("userLimit", meta.get("userLimit"));
            }

            if (meta.containsKey("setting"))
            {
                // "setting" must be an Integer in meta. Any other type or a null value throws; the
                // exception is caught and null is returned. The enum is stored as a string, which
                // setProperties decodes back with settingsFromString.
                FIZZDefines.FIZZRoomPrivacySetting setting = FIZZDefines.FIZZRoomPrivacySetting.getEnum(((Integer) meta.get("setting")).intValue());
                field.put("setting", FIZZRoomImpl.createSettingsString(setting));
            }

            action = create(actionDict, fizzId);
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return action;
    }

    /**
     * Updates from another FIZZRoomSettingsActionImpl object.
     *
     * @param model The FIZZRoomSettingsActionImpl object containing necessary information.
     */
    public void updateWithModel(FIZZRoomSettingsActionImpl model)
    {
        try
        {
            super.updateWithModel(model);

            // The flag bits are copied along with the values so the didUpdate* checks match the
            // model. mSettingsStr is not among the copied fields.
            mUpdatedProperties = model.getUpdatedProperties();
            mName = model.getName();
            mUserLimit = model.getUserLimit();
            mRoomSettings = model.getRoomSettings();
            mPasswordUpdated = model.isPasswordUpdated();
            mPassword = model.getPassword();
            mAvatar = model.getAvatar();
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    /**
     * Gets JSONObject of this room setting object.
     *
     * @return JSONObject of this room setting object.
     */
    @Override
    public JSONObject getActionDictionary()
    {
        JSONObject action = null;
        try
        {
            action = super.getActionDictionary();
            // Each field is written only when its update bit is set, so the outgoing dictionary
            // carries only changed properties.
            JSONObject field = action.getJSONArray("extensions").getJSONObject(0).getJSONObject("fields");

            if (didUpdateName())
            {
                field.put("name", mName);
            }

            if (didUpdateAvatar() && mAvatar != null)
            {
                // The avatar is sent as its preset id, the same form setProperties reads back. A
                // non-FIZZAvatarInfoImpl avatar throws here; the error is logged and the
                // dictionary returned without the later fields.
                field.put("avatar", ((FIZZAvatarInfoImpl)mAvatar).getAvatarPreset());
            }

            if (didUpdatePassword())
            {
                field.put("password", mPassword);
            }

            if (didUpdateRoomSettings())
            {
                field.put("setting", FIZZRoomImpl.createSettingsString(mRoomSettings));
            }

            if (didUpdateUserLimit())
            {
                field.put("userLimit", mUserLimit);
            }
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }

        return action;
    }

    /**
     * Checks the validation of current room setting object.
     *
     * @return null if this object is valid, an error otherwise.
     */
    public IFIZZError validateRequest()
    {
        IFIZZError result = this.validateActionRequest();

        // The do/while(false) lets each check break out at the first failure, so check order
        // decides which error is reported.
        do
        {
            if (result != null)
            {
                break;
            }

            if (didUpdateName() && FIZZUtil.isEmptyOrNull(mName))
            {
                // name is not allow to be null
                result = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
                break;
            }

            if (didUpdateAvatar() && mAvatar == null)
            {
                // avatar is not allow to be null
                result = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
                break;
            }

            if (didUpdatePassword() && FIZZUtil.isEmptyOrNull(mPassword))
            {
                // password is not allow to be null
                result = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
                break;
            }

            if (didUpdateRoomSettings() && mRoomSettings == null)
            {
                // setting is not allow to be null
                result = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
                break;
            }

            // An unset user-limit flag, or a null or empty user limit, ends validation with no
            // error.
            if (!didUpdateUserLimit() || FIZZUtil.isEmptyOrNull(mUserLimit))
            {
                break;
            }

            // A non-numeric limit is reported as invalid params.
            int userLimit;
            try
            {
                userLimit = Integer.parseInt(mUserLimit);
            }
            catch (NumberFormatException e)
            {
                result = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
                break;
            }
            // The range is inclusive. With a default limit of 100, "1" and "100" pass while "0"
            // and "101" are rejected.
            if (userLimit < 1 || userLimit > this.getFizzManager().getAppMeta().getDefaultRoomUserLimit())
            {
                // userLimit should be between 1 and the default room user limit
                result = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
                break;
            }
        }
        while (false);

        return result;
    }
}
