package com.syravel.sdk.core.socket.model;

import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

/**
 * General class to pass on data to be returned
 */

public class FIZZSocketResponseModel {

    private IFIZZRequest mFizzRequest;
    private String mEventName;
    private Object mEventData;
    private IFIZZError mError;
    private IFIZZSocketAckListener mAckListener;

    /**
     * Creates Response Model
     *
     * @param mEventName    Event to be passed
     */
    public FIZZSocketResponseModel(String mEventName){
        // Only the event name is set; request, data, error and ack listener stay null.
        this.mEventName = mEventName;
    }

    /**
     * Creates Response Model
     *
     * @param eventName Event Name
     * @param error     error to be sent in response
     */
    public FIZZSocketResponseModel(String eventName, IFIZZError error){
        // A call with a bare null as the second argument resolves to this overload rather than the
        // Object one, since IFIZZError is the more specific type.
        mEventName = eventName;
        mError = error;
    }

    /**
     * Creates Response Model
     *
     * @param eventName Event name
     * @param data      data to be passed back
     */
    public FIZZSocketResponseModel(String eventName, Object data){
        // An IFIZZError whose static type is IFIZZError goes to the error constructor instead;
        // cast to Object to store it as data here.
        mEventName = eventName;
        mEventData = data;
    }

    /**
     * Creates Response Model
     * @param request   FIZZRequest model
     * @param eventName Event Name
     * @param data      data to be passed back
     * @param error     error to be sent
     * @param ackListener   ack listener
     */
    public FIZZSocketResponseModel(IFIZZRequest request, String eventName, Object data, IFIZZError error, IFIZZSocketAckListener ackListener){
        mFizzRequest = request;
        mEventName = eventName;
        mEventData = data;
        mError = error;
        mAckListener = ackListener;
    }

    public IFIZZRequest getFizzRequest() {
        return mFizzRequest;
    }

    public String getEventName() {
        return mEventName;
    }

    public Object getEventData() {
        return mEventData;
    }

    public IFIZZError getError() {
        return mError;
    }

    /**
     * The error is the only field that can change after construction.
     */
    public void setError(IFIZZError error) {
        mError = error;
    }

    public IFIZZSocketAckListener getAckListener() {
        return mAckListener;
    }
}
