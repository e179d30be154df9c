/*
 * Models a chat message action holding the original text, the sender's language and an optional
 * cached translation. Server actions fill the message and language from the base-parsed extension
 * fields and restore the translation state, text and language from the DB extension fields.
 * Locally built messages go through createAction, the single-argument parse and the chat message
 * type defaults. validateRequest checks the text before sending, and getActionDictionary writes
 * the text and language back. In the translation members, the translation state decides whether
 * switching between original and translated text has any effect.
 */
package com.syravel.sdk.core.actions.chatmessage;

import com.syravel.sdk.core.actions.FIZZActionImpl;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.models.error.FIZZErrorImpl;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZChatMessageActionImpl extends FIZZActionImpl implements IFIZZChatMessageAction
{
    @SerializedName("userLang")
    private String mUserLanguage;

    @SerializedName("message")
    private String mMessage;

    /**
     * These start as empty strings rather than null, so on a fresh instance isTranslatedToLang and
     * getActiveMessage can call length and equalsIgnoreCase before any translation arrives.
     */
    @SerializedName("translatedLanguage")
    private String mTranslatedLanguage = "";

    @SerializedName("translatedMsg")
    private String mTranslatedMsg = "";

    /**
     * Two separate states: mTranslationState records whether a translation exists, and
     * mTranslationTextState records which text getActiveMessage returns.
     */
    @SerializedName("translationState")
    private FIZZDefines.FIZZChatMessageTranslationState mTranslationState = FIZZDefines.FIZZChatMessageTranslationState.MessageStateOriginalNotTranslated;

    @SerializedName("translationTextState")
    private FIZZDefines.FIZZChatMessageTranslationTextState mTranslationTextState = FIZZDefines.FIZZChatMessageTranslationTextState.MessageStateOriginal;

    private FIZZChatMessageActionImpl(final int fizzInternalId)
    {
        super(fizzInternalId);
    }

    public static FIZZChatMessageActionImpl create(final JSONObject actionJSON, final JSONObject actionExtraDataJSON, final int fizzInternalId)
    {
        FIZZChatMessageActionImpl ret = null;
        if ((null != actionJSON) && (null != actionExtraDataJSON))
        {
            ret = new FIZZChatMessageActionImpl(fizzInternalId);
            ret.initWithActionDict(actionJSON, actionExtraDataJSON);
        }
        return ret;
    }

    /**
     * Single-argument variant for locally built messages; only actionJSON has to be non-null.
     */
    public static FIZZChatMessageActionImpl create(final JSONObject actionJSON, final int fizzInternalId)
    {
        FIZZChatMessageActionImpl ret = null;
        if (null != actionJSON)
        {
            ret = new FIZZChatMessageActionImpl(fizzInternalId);
            ret.initWithActionDict(actionJSON);
        }
        return ret;
    }

    private void initWithActionDict(final JSONObject dict)
    {
        updateWithActionDict(dict);
    }

    private void initWithActionDict(final JSONObject actionJSON, final JSONObject actionExtraDataJSON)
    {
        updateWithActionDict(actionJSON, actionExtraDataJSON);
    }

    /**
     * Used by the single-argument path. Base init gets no extra data, so msg and user_lang are
     * read directly from the extensions object of actionJSON and no translation fields are
     * restored.
     */
    public void updateWithActionDict(final JSONObject actionJSON)
    {
        try
        {
            super.init(actionJSON, null);
            setSelfActionDefaultProperties(FIZZDefines.FIZZActionType.ActionChatMessage);

            JSONObject extensionsDataJSON = FIZZUtil.parseKey(mClassName, actionJSON, "extensions", JSONObject.class);
            if (null != extensionsDataJSON)
            {
                mMessage = FIZZUtil.parseKey(mClassName, extensionsDataJSON, "msg", String.class);
                mUserLanguage = FIZZUtil.parseKey(mClassName, extensionsDataJSON, "user_lang", String.class);
            }
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    public void updateWithActionDict(final JSONObject actionJSON, final JSONObject actionExtraDataJSON)
    {
        try
        {
            super.init(actionJSON, actionExtraDataJSON);

            if (null != mExtensionFields)
            {
                mMessage = FIZZUtil.parseKey(mClassName, mExtensionFields, "msg", String.class);
                mUserLanguage = FIZZUtil.parseKey(mClassName, mExtensionFields, "user_lang", String.class);
            }

            // mDBExtensionFields is filled by super.init; when it is present, the translation
            // state, text state, translated text and language replace the defaults, and the two
            // ints are mapped to enums by getEnum.
            if (null != mDBExtensionFields)
            {
                mTranslationState = FIZZDefines.FIZZChatMessageTranslationState.getEnum(FIZZUtil.parseKey(mClassName, mDBExtensionFields, "trans_state", int.class));
                mTranslationTextState = FIZZDefines.FIZZChatMessageTranslationTextState.getEnum(FIZZUtil.parseKey(mClassName, mDBExtensionFields, "trans_text_state", int.class));
                mTranslatedMsg = FIZZUtil.parseKey(mClassName, mDBExtensionFields, "translated_msg", String.class);
                mTranslatedLanguage = FIZZUtil.parseKey(mClassName, mDBExtensionFields, "trans_lang", String.class);
            }
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    /**
     * Copies only the base fields, the message and the user language; the translation fields of
     * this object are left as they are.
     */
    public void updateWithModel(final FIZZChatMessageActionImpl model)
    {
        try
        {
            super.updateWithModel(model);
            FIZZChatMessageActionImpl chatModel = model;
            this.mMessage = chatModel.getMessage();
            this.mUserLanguage = chatModel.getUserLanguage();
        } catch (Exception e)
        {
            FIZZLog.e(e);

        }
    }

    public static FIZZChatMessageActionImpl createAction(final String message, final String roomId, final String userLanguage, final int fizzInternalId)
    {
        FIZZChatMessageActionImpl ret = null;
        try
        {
            JSONObject actionJSON = FIZZActionImpl.getActionDefaultProperties(roomId, fizzInternalId);
            JSONObject messageDataJSON = new JSONObject();
            actionJSON.put("extensions", messageDataJSON);
            messageDataJSON.put("msg", message);
            messageDataJSON.put("user_lang", userLanguage);
            // Delegates to the JSON overload, which calls create; any exception is logged and null
            // is returned.
            ret = createAction(actionJSON, fizzInternalId);
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }
        return ret;
    }

    public static FIZZChatMessageActionImpl createAction(final JSONObject actionJSON, final int fizzInternalId)
    {
        FIZZChatMessageActionImpl ret = null;
        try
        {
            ret = FIZZChatMessageActionImpl.create(actionJSON, fizzInternalId);
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }
        return ret;
    }

    @Override
    public JSONObject getActionDictionary()
    {
        JSONObject actionDataJSON = null;
        try
        {
            actionDataJSON = super.getActionDictionary();
            // Both puts expect the base dictionary to hold an extensions array whose first element
            // has a fields object; if that is missing, the exception is logged and the dictionary
            // goes out without the text.
            actionDataJSON.getJSONArray("extensions").getJSONObject(0).getJSONObject("fields").put("msg", mMessage);
            actionDataJSON.getJSONArray("extensions").getJSONObject(0).getJSONObject("fields").put("user_lang", mUserLanguage);
        } catch (Exception e)
        {
            FIZZLog.e(e);
        }
        return actionDataJSON;
    }

    public IFIZZError validateRequest()
    {
        IFIZZError fizzError = validateActionRequest();

        // The loop runs at most once and serves as a breakable block: a base error wins, then an
        // empty or null message, then the length check.
        while (null == fizzError)
        {
            if (FIZZUtil.isEmptyOrNull(mMessage))
            {
                fizzError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeInvalidParams, mInternalFizzId);
                break;
            }

            // Maximum allowed message length
            if (mMessage.length() > 165)
            {
                // A 165-character message passes and 166 fails; length counts UTF-16 code units,
                // so a character outside the Basic Multilingual Plane counts as two.
                fizzError = FIZZErrorImpl.create(FIZZDefines.FIZZErrorCode.ErrorCodeChatMessageMaxTextLimitExceed, mInternalFizzId);
                break;
            }

            break;
        }

        return fizzError;
    }

    @Override
    public String getMessage()
    {
        return mMessage;
    }

    @Override
    public String getUserLanguage()
    {
        return mUserLanguage;
    }

    @Override
    public String getTransLang()
    {
        return mTranslatedLanguage;
    }

    @Override
    public String getTranslatedMsg()
    {
        return mTranslatedMsg;
    }

    @Override
    public FIZZDefines.FIZZChatMessageTranslationState getActionTranslateState()
    {
        return mTranslationState;
    }

    @Override
    public FIZZDefines.FIZZChatMessageTranslationTextState getTranslationTextState()
    {
        return mTranslationTextState;
    }

    @Override
    public String getActiveMessage()
    {
        // Returns the translated text only when the text state is Translated; for example, after a
        // DB restore with that text state it returns mTranslatedMsg without toggle ever being
        // called.
        return (FIZZDefines.FIZZChatMessageTranslationTextState.MessageStateTranslated == mTranslationTextState) ? mTranslatedMsg : mMessage;
    }


    @Override
    public void toggleTranslationTextState()
    {
        // Toggling is ignored unless a translation exists; when one does, each call flips between
        // original and translated text.
        if (FIZZDefines.FIZZChatMessageTranslationState.MessageStateTranslated == mTranslationState)
        {
            if (FIZZDefines.FIZZChatMessageTranslationTextState.MessageStateOriginal == mTranslationTextState)
            {
                mTranslationTextState = FIZZDefines.FIZZChatMessageTranslationTextState.MessageStateTranslated;
            } else
            {
                mTranslationTextState = FIZZDefines.FIZZChatMessageTranslationTextState.MessageStateOriginal;
            }
        }
    }

    @Override
    public boolean isTranslatedToLang(final String lang)
    {
        // Keeps the cached language only if it matches lang, ignoring case. For example, with 'fr'
        // cached, asking for 'FR' keeps it, while asking for 'de' or null empties it, and the
        // block below then wipes the cached text and resets both states.
        mTranslatedLanguage = this.mTranslatedLanguage.equalsIgnoreCase(lang) ? mTranslatedLanguage : "";

        //
        // Check if the language we're translated is same as the required one
        // Once the languages are not same that means our translation is not upto date
        // So we have remove all the data which we had from previous cached translated messages
        //
        if (0 == mTranslatedLanguage.length())
        {
            mTranslatedMsg = "";
            mTranslationTextState = FIZZDefines.FIZZChatMessageTranslationTextState.MessageStateOriginal;
            mTranslationState = FIZZDefines.FIZZChatMessageTranslationState.MessageStateOriginalNotTranslated;
        }

        //
        // Translated only if a cached translated message remains
        //
        return mTranslatedMsg.length() > 0;
    }

    /**
     * These setters leave mTranslationTextState untouched; after a message is marked translated,
     * updateMessageTextState is what switches the shown text to the translation.
     */
    public void setTranslatedLang(String mTranslatedLang)
    {
        this.mTranslatedLanguage = mTranslatedLang;
    }

    public void setTranslatedMsg(String mTranslatedMsg)
    {
        this.mTranslatedMsg = mTranslatedMsg;
    }

    public void setTranslationState(FIZZDefines.FIZZChatMessageTranslationState mTranslationState)
    {
        this.mTranslationState = mTranslationState;
    }

    /**
     * Only moves the text state to Translated, and only when a translation exists; it never
     * switches back to the original.
     */
    public void updateMessageTextState()
    {
        if (FIZZDefines.FIZZChatMessageTranslationState.MessageStateTranslated == mTranslationState)
        {
            mTranslationTextState = FIZZDefines.FIZZChatMessageTranslationTextState.MessageStateTranslated;
        }
    }
}
