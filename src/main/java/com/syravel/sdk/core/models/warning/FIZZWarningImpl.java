/*
 * Holds one warning, a code mapped through FIZZDefines.FIZZWarningCode.getEnum plus a message,
 * built either from a JSON object or from a FIZZPWarning.FIZZWarningP protobuf message. Both
 * create factories construct the object with an id passed to FIZZObject, then call the matching
 * init overload. That overload calls super.init() before filling mCode and mMessage. Parse
 * failures are logged and swallowed, so callers can receive a warning whose fields are null.
 */
package com.syravel.sdk.core.models.warning;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.protobuf.nano.FIZZPWarning;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Both SerializedName keys match the keys read by the JSON init, so Gson output uses the same
 * names as the parsed input.
 */
public class FIZZWarningImpl extends FIZZObject implements IFIZZWarning
{
    //================================================================================
    // Member Variables
    //================================================================================
    @SerializedName("warningCode")
    private FIZZDefines.FIZZWarningCode mCode;
    @SerializedName("warningMessage")
    private String                      mMessage;

    //================================================================================
    // Class Methods
    //================================================================================
    private FIZZWarningImpl(int id)
    {
        // Instances come only from the create factories, which always call init right after this
        // constructor.
        super(id);
    }

    @Override
    public FIZZDefines.FIZZWarningCode getCode()
    {
        return mCode;
    }

    @Override
    public String getMessage()
    {
        return mMessage;
    }

    //================================================================================
    // Static Methods
    //================================================================================
    public static FIZZWarningImpl create(JSONObject jsonObject, int id)
    {
        // Never returns null: if parsing fails, the new object is still returned with its fields
        // unset.
        FIZZWarningImpl warning = new FIZZWarningImpl(id);
        warning.init(jsonObject);

        return warning;
    }

    public static FIZZWarningImpl create(FIZZPWarning.FIZZWarningP warningP, int id)
    {
        // Unlike the JSON overload, a null protobuf message yields null rather than an empty
        // warning, so callers must check the result.
        FIZZWarningImpl warning = null;
        if (warningP != null)
        {
            warning = new FIZZWarningImpl(id);
            warning.init(warningP);
        }

        return warning;
    }

    //================================================================================
    // Private Methods - initializers
    //================================================================================
    protected void init(JSONObject jsonObject)
    {
        super.init();

        try
        {
            // mCode is assigned first, so if reading or mapping the code throws, the message
            // assignment below is skipped as well and both fields stay null.
            mCode = FIZZDefines.FIZZWarningCode.getEnum(FIZZUtil.parseKey(mClassName, jsonObject, "warningCode", int.class).intValue());
            mMessage = FIZZUtil.parseKey(mClassName, jsonObject, "warningMessage", String.class);
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }

    protected void init(FIZZPWarning.FIZZWarningP warningP)
    {
        super.init();

        try
        {
            // Same order as the JSON path: if getEnum throws for this code, mMessage is never
            // assigned.
            mCode = FIZZDefines.FIZZWarningCode.getEnum(warningP.code);
            mMessage = warningP.msg;
        }
        catch (Exception e)
        {
            FIZZLog.e(e);
        }
    }
}
