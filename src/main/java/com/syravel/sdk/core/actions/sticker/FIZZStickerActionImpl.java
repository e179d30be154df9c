package com.syravel.sdk.core.actions.sticker;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 *  A <code>FIZZ</code> based action that happens when a sticker is sent in a conversation
 */
public class FIZZStickerActionImpl extends FIZZActionImpl implements IFIZZStickerAction {
    /**
     * Gson serialized names; createAction sets only stickerId, so packId and topicId from that
     * path carry nothing.
     */
    @SerializedName("packId")
    private String mPackId;

    @SerializedName("stickerId")
    private String mStickerId;

    @SerializedName("topicId")
    private String mTopicId;

    /**
     * @see IFIZZStickerAction#getPackId()
     */
    @Override
    public String getPackId() {
        return mPackId;
    }

    /**
     * @see IFIZZStickerAction#getStickerId()
     */
    @Override
    public String getStickerId() {
        return mStickerId;
    }

    public String getTopicId() {
        return mTopicId;
    }

    /**
     * Private so instances come only from create or createAction.
     */
    private FIZZStickerActionImpl(int internalFizzId){
        super(internalFizzId);
    }

    /**
     * Creates a new instance
     *
     * @param actionDict            a dictionary representing an action
     * @param extensionExtraFields  a dictionary representing the extension fields
     *
     * @return a new instance
     */
    public static FIZZStickerActionImpl create(JSONObject actionDict, JSONObject extensionExtraFields, int internalFizzId) {
        // Returns null rather than a bare instance when either dictionary is null.
        FIZZStickerActionImpl action = null;

        if(actionDict != null && extensionExtraFields != null) {
            action = new FIZZStickerActionImpl(internalFizzId);
            action.initWithActionDict(actionDict, extensionExtraFields);
        }

        return action;
    }

    /**
     * Creates a new instance
     *
     * @param actionDict    a dictionary representing an action
     *
     * @return a new instance
     */
    public static FIZZStickerActionImpl create(JSONObject actionDict, int internalFizzId) {
        FIZZStickerActionImpl action = null;

        // Only actionDict is required on this path; the ids are read from its own "extensions"
        // object.
        if(actionDict != null) {
            action = new FIZZStickerActionImpl(internalFizzId);
            action.initWithActionDict(actionDict);
        }

        return action;
    }

    /**
     * Initializes an existing instance
     *
     * @param actionDict    a dictionary representing an action
     */
    private void initWithActionDict(JSONObject actionDict) {
        updateWithActionDict(actionDict);
    }

    /**
     * Initializes an existing instance
     *
     * @param actionDict            a dictionary representing an action
     * @param extensionExtraFields  a dictionary representing the extension fields
     */
    private void initWithActionDict(JSONObject actionDict, JSONObject extensionExtraFields) {
        updateWithActionDict(actionDict, extensionExtraFields);
    }

    /**
     * Updates the instance with an action dictionary
     *
     * @param actionDict    a dictionary representing an action
     */
    private void updateWithActionDict(JSONObject actionDict) {
        try {
            // No extra fields are passed here, so the base class gets nothing in mExtensionFields
            // and the ids must come from actionDict.
            super.init(actionDict, null);

            // Only this parsing path stamps the sticker action type; the extension-field path
            // leaves it to the base class.
            setSelfActionDefaultProperties(FIZZDefines.FIZZActionType.ActionSticker);

            JSONObject extensionDict = FIZZUtil.parseKey(mClassName
                    , actionDict
                    , "extensions"
                    , JSONObject.class);

            // With no "extensions" object the three ids keep their previous values, null on a new
            // instance.
            if(extensionDict != null) {
                mTopicId = FIZZUtil.parseKey(mClassName
                        , extensionDict
                        , "topicId"
                        , String.class);

                mPackId = FIZZUtil.parseKey(mClassName
                        , extensionDict
                        , "packId"
                        , String.class);

                mStickerId = FIZZUtil.parseKey(mClassName
                        , extensionDict
                        , "stickerId"
                        , String.class);
            }
        } catch(Exception e) {
            // Parsing errors are logged and swallowed, so create still returns a possibly
            // half-filled instance.
            FIZZLog.e(e);
        }
    }

    /**
     * Updates the instance with an action dictionary
     *
     * @param actionDict            a dictionary representing an action
     * @param extensionExtraFields  a dictionary representing the extension fields
     */
    private void updateWithActionDict(JSONObject actionDict, JSONObject extensionExtraFields) {
        try {
            super.init(actionDict, extensionExtraFields);

            // mExtensionFields is filled by super.init; the ids are read from there, not from
            // actionDict.
            if(mExtensionFields != null) {
                mTopicId = FIZZUtil.parseKey(mClassName
                        , mExtensionFields
                        , "topicId"
                        , String.class);

                mPackId = FIZZUtil.parseKey(mClassName
                        , mExtensionFields
                        , "packId"
                        , String.class);

                mStickerId = FIZZUtil.parseKey(mClassName
                        , mExtensionFields
                        , "stickerId"
                        , String.class);
            }
        } catch(Exception e) {
            FIZZLog.e(e);
        }
    }

    /**
     * Returns an instance with the following properties for a sticker action
     *
     * @param stickerId  a sticker ID
     * @param roomId     a room ID
     *
     * @return a new instance
     */
    public static FIZZStickerActionImpl createAction(String stickerId, String roomId, int internalFizzId) {
        FIZZStickerActionImpl stickerAction = null;

        try {
            JSONObject actionDict = getActionDefaultProperties(roomId, internalFizzId);
            JSONObject extensionFields = new JSONObject();
            // Replaces any "extensions" the default properties held, so only stickerId ends up
            // there.
            actionDict.put("extensions", extensionFields);

            extensionFields.put("stickerId", stickerId);

            // Feeds the dictionary back through the single-dictionary create, which parses it into
            // the fields.
            stickerAction = FIZZStickerActionImpl.create(actionDict, internalFizzId);
        } catch(Exception e) {
            FIZZLog.e(e);
        }

        // Null if building the dictionary threw.
        return stickerAction;
    }

    public void updateWithModel(FIZZStickerActionImpl model) {
        try {
            // Base fields are copied before the sticker ids.
            super.updateWithModel(model);

            mTopicId = model.getTopicId();
            mPackId = model.getPackId();
            mStickerId = model.getStickerId();
        } catch(Exception e) {
            FIZZLog.e(e);
        }
    }

    @Override
    public JSONObject getActionDictionary() {
        JSONObject actionDict = null;

        try {
            actionDict = super.getActionDictionary();
            // Expects "extensions" as an array whose first element holds a "fields" object; any
            // other shape throws, is logged, and the base dictionary is returned without sticker
            // ids.
            JSONObject extensionDict = actionDict.getJSONArray("extensions").getJSONObject(0);
            JSONObject extensionFields = extensionDict.getJSONObject("fields");

            // A null id removes the key from the JSONObject instead of writing a null value.
            extensionFields.put("topicId", mTopicId);
            extensionFields.put("packId", mPackId);
            extensionFields.put("stickerId", mStickerId);
        } catch(Exception e) {
            FIZZLog.e(e);
        }

        return actionDict;
    }

    /**
     * Returns null when valid; base validation runs first and its error wins over the sticker
     * check.
     */
    public IFIZZError validateRequest() {
        IFIZZError error = validateActionRequest();

        if(error == null) {
            // Both a null and an empty stickerId fail as invalid params.
            if(FIZZUtil.isEmptyOrNull(mStickerId)) {
                error = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
            }
        }

        return error;
    }
}
