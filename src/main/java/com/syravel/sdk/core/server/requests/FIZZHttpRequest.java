package com.syravel.sdk.core.server.requests;

import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.server.responses.FIZZHttpResponseDelegate;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Holds one request: url, type, delegate, and either form params or a raw JSON body. The create
 * overload used decides which of the two is set; the other stays null.
 */
public class FIZZHttpRequest {
	protected String mUrl;
	
	protected FIZZHttpResponseDelegate mResponse;
	
	protected FIZZSDKEnums.FIZZRequestType mType;
	
	protected HashMap<String, Object> mParams;
	
	protected JSONObject mRawJSONParams;
	
	/** This getter for the url */
	public String getUrl() {
		return mUrl;
	}
	
	/** This getter for the request type */
	public FIZZSDKEnums.FIZZRequestType getType() {
		return mType;
	}
	
	/** This getter for the request params*/
	public HashMap<String, Object> getParams() {
		return mParams;
	}
	
	public JSONObject getRawJSONParams() {
		return mRawJSONParams;
	}
	
	/** This getter for the response delegate */
	public FIZZHttpResponseDelegate getResponse() {
		return mResponse;
	}
	
	/** Use this method to create a new http request*/
	public static FIZZHttpRequest create(String url, FIZZHttpResponseDelegate response, FIZZSDKEnums.FIZZRequestType type, HashMap<String, Object> params) {
		// FIZZServer.executeRequest form-encodes these params, so every value must be non-null.
		FIZZHttpRequest httpRequest = new FIZZHttpRequest();
		httpRequest.init(url, response, type, params);
		return httpRequest;
	}
	
	/** The internal method that is called to init the object*/
	private void init(String url, FIZZHttpResponseDelegate response, FIZZSDKEnums.FIZZRequestType type, HashMap<String, Object> params) {
		mUrl = url;
		mResponse = response;
		mType = type;
		mParams = params;
	}

	/**
	 * For FIZZServer.executeRawJSONRequest, which writes params.toString() as the body.
	 */
	public static FIZZHttpRequest create(String url, FIZZHttpResponseDelegate response, FIZZSDKEnums.FIZZRequestType type, JSONObject params) {
		FIZZHttpRequest httpRequest = new FIZZHttpRequest();
		httpRequest.init(url, response, type, params);
		return httpRequest;
	}
	
	private void init(String url, FIZZHttpResponseDelegate response, FIZZSDKEnums.FIZZRequestType type, JSONObject params) {
		mUrl = url;
		mResponse = response;
		mType = type;
		mRawJSONParams = params;
	}
}
