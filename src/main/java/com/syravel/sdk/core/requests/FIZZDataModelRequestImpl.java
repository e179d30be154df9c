/*
 * A generic request that carries one model object plus optional caller data, and records the
 * server's verdict as an IFIZZError. Instances come only from create, which builds the object with
 * its internal id and then runs init, so the base initialisation happens before the model is
 * stored. When a response arrives, parseResponse passes it to FIZZUtil.validateResponse and keeps
 * the result in mError, where getError reads it back. The ack callback is held alongside, but it
 * is transient, so Gson skips it when the request is serialised.
 */
package com.syravel.sdk.core.requests;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.sdkinterface.FIZZAck;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FIZZDataModelRequestImpl<ModelType>
    extends FIZZObject
    implements IFIZZDataModelRequest<ModelType>{

    /**
     * Assigned only in init, so the model stays fixed for the life of the request.
     */
    @SerializedName("model")
    private ModelType mModel;


    @SerializedName("userData")
    private Object mUserData;

    /**
     * Protected so subclasses can assign it directly.
     */
    @SerializedName("error")
    protected IFIZZError mError;

    // custom JSON serialization not required for ack type
    protected transient FIZZAck<IFIZZDataModelRequest<ModelType>> mAck;

    /////////////////////////////////////////////////////////////////////////////
    // Public methods
    /////////////////////////////////////////////////////////////////////////////
    public static <ModelType> FIZZDataModelRequestImpl<ModelType> create(ModelType model, int internalId)
    {
        FIZZDataModelRequestImpl<ModelType> createModelRequest = new FIZZDataModelRequestImpl<>(internalId);  // new request object
        createModelRequest.init(model);                      // custom initialisation
        return createModelRequest;
    }

    private FIZZDataModelRequestImpl(int internalId) {
        super(internalId);
    }


    protected void init(ModelType model)
    {
        super.init();

        mModel = model;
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
    public ModelType getModel() {
        return mModel;
    }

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

    public FIZZAck<IFIZZDataModelRequest<ModelType>> getAck() {
        return mAck;
    }


    public final void setAck(FIZZAck<IFIZZDataModelRequest<ModelType>> ack) {
        mAck = ack;
    }


    public IFIZZError parseResponse(JSONObject jsonObject) {

        // Replaces any earlier error, including one given through setError, so the returned value
        // and getError agree afterwards.
        mError = FIZZUtil.validateResponse(mClassName, jsonObject, mInternalFizzId);

        return mError;
    }

}
