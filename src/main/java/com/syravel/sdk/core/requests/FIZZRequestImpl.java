/*
 * Base request for operations that carry no model: it holds caller data, the error from the last
 * validated response, and an ack typed on the concrete request interface. Subclasses such as the
 * change-relationship and create-room requests pass their own interface as RequestType and assign
 * mAck through their own setAck. They also override parseResponse to add exception handling or to
 * read extra keys. Unlike the data-model variant, its constructor is public.
 */
package com.syravel.sdk.core.requests;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZRequestImpl<RequestType>
    extends FIZZObject
    implements IFIZZRequest<RequestType> {

    @SerializedName("userData")
    private Object mUserData;

    /**
     * Protected so subclasses can set it from validateRequest and parseResponse.
     */
    @SerializedName("error")
    protected IFIZZError mError;

    // Custom serialisation not required for ack type
    protected transient FIZZAck<RequestType> mAck;

    public FIZZRequestImpl(int internalId) {
        super(internalId);
    }
    /////////////////////////////////////////////////////////////////////////////
    // Public methods
    /////////////////////////////////////////////////////////////////////////////
    @Override
    protected void init()
    {
        super.init();
    }

    @Override
    public Object getUserData() {
        return mUserData;
    }

    @Override 
    public void setUserData(Object userData) {
        mUserData = userData;
    }

    /////////////////////////////////////////////////////////////////////////////
    // Fizz Message Request Interface
    /////////////////////////////////////////////////////////////////////////////


    @Override
    public IFIZZError getError() {
        return mError;
    }

    public final void setError(IFIZZError error) {
        mError = error;
    }

    /////////////////////////////////////////////////////////////////////////////
    // Internal
    /////////////////////////////////////////////////////////////////////////////
    public final FIZZAck<RequestType> getAck() {
        return mAck;
    }


    public IFIZZError parseResponse(JSONObject fizzResponseObject) {

        // Overwrites any earlier error, so getError then matches what this call returns.
        mError = FIZZUtil.validateResponse(mClassName, fizzResponseObject, mInternalFizzId);

        //to ensure the target request contains error
        return mError;
    }
}
