/*
 * Adds the message, the user's language, a translation language and translated text, a translation
 * state and a text state, plus getActiveMessage, toggleTranslationTextState and a per-language
 * translated check.
 */
package com.syravel.sdk.core.actions.chatmessage;

import com.syravel.sdk.core.actions.IFIZZAction;
import com.syravel.sdk.core.constants.FIZZDefines;

/**
 * A chat message, with its translation state.
 */
public interface IFIZZChatMessageAction extends IFIZZAction {
    String getMessage();
    String getUserLanguage();
    String getTransLang();
    String getTranslatedMsg();
    FIZZDefines.FIZZChatMessageTranslationState getActionTranslateState();
    FIZZDefines.FIZZChatMessageTranslationTextState getTranslationTextState();
    String getActiveMessage();
    void toggleTranslationTextState();
    boolean isTranslatedToLang(String lang);
}
