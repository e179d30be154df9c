/*
 * Holds one chat language's name, code and language type, read once from a JSON object by
 * create().
 */
package com.syravel.sdk.core.models.language;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZLanguageImpl implements IFIZZLanguage {

    @SerializedName("name")
    private String                    mName;

    @SerializedName("code")
    private String                    mCode;

    @SerializedName("langType")
    private FIZZDefines.FIZZChatLanguage mLangType;

    /**
     * Passed as the first argument to every parseKey call in init.
     */
    @SerializedName("className")
    protected  String  mClassName  = this.getClass().getSimpleName();

    @Override
    public String getName() { return mName; }

    @Override
    public String getCode() { return mCode; }

    @Override
    public FIZZDefines.FIZZChatLanguage getLangType() {
        return mLangType;
    }

    /**
     * Returns null for null json, and no instance is built in that case.
     */
    public static FIZZLanguageImpl create(JSONObject json) {

        FIZZLanguageImpl _cret = null;
        if (json != null) {
            _cret = new FIZZLanguageImpl();
            _cret.init(json);
        }

        return _cret;
    }

    protected void init(JSONObject json) {
        try {
            mName    = FIZZUtil.parseKey(mClassName, json, "name",    String.class);
            mCode    = FIZZUtil.parseKey(mClassName, json, "code",    String.class);
            // The language type comes from the integer "metaIdx" key, not from "langType".
            mLangType = FIZZDefines.FIZZChatLanguage.getEnum(FIZZUtil.parseKey(mClassName, json, "metaIdx", int.class));
        }
        catch (Exception e) {
            FIZZLog.e(e);
        }
    }
}
