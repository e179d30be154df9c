package com.syravel.sdk.core.socket.model;

import com.syravel.sdk.core.requests.IFIZZRequest;
import com.syravel.sdk.core.socket.FIZZSocketConstant;
import com.syravel.sdk.core.socket.IFIZZSocketAckListener;

import org.json.JSONObject;

/**
 * General class usd to hold requests so that timeouts can be implemented for all requests
 */

public class FIZZSocketRequestModel {

    private FIZZSocketConstant.FizzOttoRequestType mType;
    private String mEventName;
    private JSONObject mJSONRequest;
    private byte[] mByteRequest;
    private IFIZZRequest mFizzRequest;

    private boolean mShouldTimeout;
    private IFIZZSocketAckListener mAckListener;

    /**
     * Creates a request model
     *
     * @param type          type of request
     */
    public FIZZSocketRequestModel(FIZZSocketConstant.FizzOttoRequestType type){
        // Only the type is set: event name, payloads, request and ack listener stay null and
        // shouldTimeout stays false.
        mType = type;
    }


    /**
     * Creates a request model
     *
     * @param type          type of request
     * @param request       JSON request
     * @param shouldTimeOut flag to know if request should timeout
     * @param ackListener   ack listener
     */
    public FIZZSocketRequestModel(FIZZSocketConstant.FizzOttoRequestType type, JSONObject request, boolean shouldTimeOut, IFIZZSocketAckListener ackListener){
        // Event name and FIZZ request stay null here, so getEventName and getFizzRequest return
        // null for models built this way.
        mType = type;
        mJSONRequest = request;
        mShouldTimeout = shouldTimeOut;
        mAckListener = ackListener;
    }

    /**
     * Creates a JSON request model
     *
     * @param request       FIZZRequest model
     * @param eventName     name of Otto Event
     * @param jsonRequest   JSONObject request
     * @param shouldTimeOut flag to know if request should timeout
     * @param ackListener   ack listener
     */
    public FIZZSocketRequestModel(IFIZZRequest request, String eventName, JSONObject jsonRequest, boolean shouldTimeOut, IFIZZSocketAckListener ackListener){

        // The type is fixed to JSON whatever the caller intends, and mByteRequest stays null, so
        // readers should pick the payload getter by getType.
        mType = FIZZSocketConstant.FizzOttoRequestType.FIZZ_REQUEST_TYPE_JSON;
        mFizzRequest = request;
        mEventName = eventName;
        mJSONRequest = jsonRequest;
        mShouldTimeout = shouldTimeOut;
        mAckListener = ackListener;
    }

    /**
     * Creates a byte request model
     *
     * @param request           FIZZRequest model
     * @param eventName         name of Otto Event
     * @param binaryBytesRequest Byte[] request
     * @param shouldTimeOut     flag to know if request should timeout
     * @param ackListener       ack listener
     */
    public FIZZSocketRequestModel(IFIZZRequest request, String eventName, byte[] binaryBytesRequest, boolean shouldTimeOut, IFIZZSocketAckListener ackListener){
        // The type is fixed to BINARY and mJSONRequest stays null; the byte array is kept by
        // reference, so later changes to it by the caller show through.
        mType = FIZZSocketConstant.FizzOttoRequestType.FIZZ_REQUEST_TYPE_BINARY;
        mFizzRequest = request;
        mEventName = eventName;
        mByteRequest = binaryBytesRequest;
        mShouldTimeout = shouldTimeOut;
        mAckListener = ackListener;
    }




    public byte[] getByteRequest() {
        return mByteRequest;
    }

    public JSONObject getJSONRequest() {
        return mJSONRequest;
    }

    public IFIZZRequest getFizzRequest() {
        return mFizzRequest;
    }

    public String getEventName() {
        return mEventName;
    }

    public boolean shouldTimeout() {
        return mShouldTimeout;
    }

    public FIZZSocketConstant.FizzOttoRequestType getType() {
        return mType;
    }

    public IFIZZSocketAckListener getAckListener() {
        return mAckListener;
    }
}
