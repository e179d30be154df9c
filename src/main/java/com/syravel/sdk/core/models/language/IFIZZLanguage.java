package com.syravel.sdk.core.models.language;

import com.syravel.sdk.core.constants.FIZZDefines;

/**
 * A chat language: its name, code and language type.
 */
public interface IFIZZLanguage {
    String getName();
    String getCode();
    FIZZDefines.FIZZChatLanguage getLangType();
}
