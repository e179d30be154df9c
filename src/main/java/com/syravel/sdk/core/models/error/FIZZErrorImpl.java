/*
 * Represents an error as a code plus a message, built from a server JSON reply, from a given error
 * code, or as a response-parsing error. The constructor is private, so every instance comes from a
 * static factory that calls super.init() and then update(). Messages come from the localization
 * manager under the key "error_code_<value>", falling back to a default string when no manager is
 * available. Only three codes take the server's "errorMsg" text instead. toJson writes the pair
 * back under "errorCode" and "errorMsg".
 */
package com.syravel.sdk.core.models.error;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class FIZZErrorImpl extends FIZZObject implements IFIZZError {
    /**
     * Fallback text for the JSON path and for create(code, id) when localization gives nothing.
     */
    private static String DEFAULT_ERROR_STR                       = "Unknown Error";

    @SerializedName("errorCode")
    private FIZZDefines.FIZZErrorCode mErrorCode;

    @SerializedName("errorMessage")
    private String mErrorMessage;

    @Override
    public FIZZDefines.FIZZErrorCode getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getErrorMessage() {
        return mErrorMessage;
    }

    private FIZZErrorImpl(int oInternalID) {
        super(oInternalID);
    }

    /**
     * Returns null when json is null, so callers such as FIZZStatusImpl can tell there was no
     * error payload.
     */
    public static FIZZErrorImpl create(JSONObject json, int oInternalID) {
        FIZZErrorImpl _cret = null;

        if (json != null) {
            _cret = new FIZZErrorImpl(oInternalID);
            _cret.init(json);

        }

        return _cret;
    }

    /**
     * Uses the built-in parsing-failure text as the fallback before localization is applied.
     */
    public static FIZZErrorImpl createParsingError(int oInternalID) {
        FIZZErrorImpl _cret = new FIZZErrorImpl(oInternalID);
        _cret.initParsingError();

        return _cret;
    }

    public static FIZZErrorImpl createParsingError(String message, int oInternalID) {
        FIZZErrorImpl _cret = new FIZZErrorImpl(oInternalID);
        _cret.initParsingError(message);

        return _cret;
    }

    /**
     * A null code becomes ErrorCodeUnKnown before the message lookup, so getErrorStringForCode
     * never receives null here.
     */
    public static FIZZErrorImpl create(FIZZDefines.FIZZErrorCode errorCode, int oInternalID) {
        FIZZErrorImpl _cret = new FIZZErrorImpl(oInternalID);
        _cret.init((errorCode != null) ? errorCode : FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown,
                   _cret.getErrorStringForCode((errorCode != null) ? errorCode :
                                                       FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown,
                                               DEFAULT_ERROR_STR));
        return _cret;
    }

    /**
     * Same as the two-argument create, but the caller supplies the fallback text used when
     * localization has no entry.
     */
    public static FIZZErrorImpl create(FIZZDefines.FIZZErrorCode errorCode,
                                       String defaultError,
                                       int oInternalID) {
        FIZZErrorImpl _cret = new FIZZErrorImpl(oInternalID);
        _cret.init((errorCode != null) ? errorCode : FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown,
                   _cret.getErrorStringForCode((errorCode != null) ? errorCode :
                                                       FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown,
                                               defaultError));
        return _cret;
    }

    private void init(FIZZDefines.FIZZErrorCode errorCode, String errorStr) {
        super.init();
        update(errorCode, errorStr);
    }

    private void init(JSONObject json) {
        super.init();
        update(json);
    }

    private void initParsingError() {
        super.init();
        initParsingError("There is some error in parsing the request, please try again");
    }

    private void initParsingError(String defaultError) {
        super.init();
        // The code is always ErrorResponseParsing, and the given text is only the fallback for the
        // localized string.
        update(FIZZDefines.FIZZErrorCode.ErrorResponseParsing,
               getErrorStringForCode(FIZZDefines.FIZZErrorCode.ErrorResponseParsing, defaultError));
    }

    protected void update(FIZZDefines.FIZZErrorCode errorCode, String errorStr) {
        mErrorCode = errorCode;
        mErrorMessage = errorStr;
    }

    /**
     * Any exception from parseKey is logged and swallowed, so fields assigned before the failure
     * keep their new values and later ones keep their old ones.
     */
    protected void update(JSONObject json) {
        try {
            mErrorCode = FIZZDefines.FIZZErrorCode.getEnum(FIZZUtil.parseKey(mClassName, json,
                                                                      "errorCode", int.class));
            // An integer that getEnum cannot map is stored as ErrorCodeUnKnown instead of null.
            if (mErrorCode == null) {
                mErrorCode = FIZZDefines.FIZZErrorCode.ErrorCodeUnKnown;
            }

            if (isPreferServerMessage(mErrorCode)) {
                mErrorMessage = FIZZUtil.parseKey(mClassName, json, "errorMsg", String.class);
                // An empty server message falls back to the localized text for the code.
                if (mErrorMessage.equals("")) {
                    mErrorMessage = getErrorStringForCode(mErrorCode, DEFAULT_ERROR_STR);
                }
            } else {
                mErrorMessage = getErrorStringForCode(mErrorCode, DEFAULT_ERROR_STR);
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    public JSONObject toJson() {
        JSONObject _cret = new JSONObject();
        try {
            _cret.put("errorCode",
                      mErrorCode.getValue());
            _cret.put("errorMsg",
                      mErrorMessage);
        } catch (JSONException e) {
            FIZZLog.e(e);
        }

        return _cret;
    }

    /**
     * For example, a code whose value is 5 is looked up as "error_code_5", and defaultString is
     * returned if the manager is absent.
     */
    private String getErrorStringForCode(FIZZDefines.FIZZErrorCode errorCode, String defaultString) {
        return (getFizzManager() != null) ?
                getFizzManager().getLocalizationManager().getText(
                        "error_code_" + errorCode.getValue(), defaultString) :
                defaultString;
    }

    /**
     * Returns true only for operation-not-allowed, permission-denied and missing-parameter; every
     * other code uses the localized text.
     */
    private boolean isPreferServerMessage(FIZZDefines.FIZZErrorCode errorCode) {
        boolean _cret = false;
        switch (errorCode) {
            case ErrorCodeOperationNotAllowed:
            case ErrorPermissionDenied:
            case ErrorMissingParameter: {
                _cret = true;
            }
            break;

            default:
                break;
        }

        return _cret;
    }
}
