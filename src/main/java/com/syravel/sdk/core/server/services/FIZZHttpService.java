/*
 * Builds the SDK's HTTP requests for guest-user creation, translation, topic and sticker-pack
 * details, and service state, and hands each one to FIZZServer for asynchronous sending. create
 * picks FIZZMockHttpService in mocking builds and calls init before returning. Each method returns
 * immediately, and the outcome is reported through the given response delegate.
 */
package com.syravel.sdk.core.server.services;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.core.server.FIZZServer;
import com.syravel.sdk.core.server.requests.FIZZHttpRequest;
import com.syravel.sdk.core.server.responses.FIZZHttpResponseDelegate;
import com.syravel.sdk.core.test.mock.manager.serive.FIZZMockHttpService;
import com.syravel.sdk.core.test.util.FIZZTestHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FIZZHttpService extends FIZZObject {

	public FIZZHttpService(int id) {
		super(id);
	}

	public static FIZZHttpService create(int id) {
		FIZZHttpService httpService = null;
		
		// In mocking builds the mock subclass replaces this class, so callers of create get either
		// one through the same type.
		if (FIZZTestHelper.getInstance().isMockingBuild()) {
			httpService = new FIZZMockHttpService(id);
		} else {
			httpService = new FIZZHttpService(id);
		}
		
		httpService.init();
		
		return httpService;
	}
	
	/** This is the internal method use to create the guest user*/
	public void createGuestUser(String serverUrl, String appId, String secret, String deviceId, FIZZHttpResponseDelegate response) {
		String url = serverUrl + "/api/sdk/v4.0/create_anonymous_user";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId);
		params.put("appSecret", secret);
		params.put("deviceId", deviceId);
		// deviceId is sent twice, under both deviceId and internal_user_id.
		params.put("internal_user_id", deviceId);
		params.put("sdk_version", "0.5.14");
		
		// Sent as a form-encoded POST through FIZZServer.executeRequest, without caching.
		FIZZServer.executeRequest(FIZZHttpRequest.create(url, response, FIZZSDKEnums.FIZZRequestType.TYPE_POST, params));
	}
	
	/** This method fetches the translation from the server*/
	public void sendTranslationRequest(String serverUrl, JSONObject params, FIZZHttpResponseDelegate response, FIZZDefines.FIZZSDKEnvironment environment) {
		String url = serverUrl + "/api/v4.0/translate_array";
	
		try {
			// Adds sdk_version to the caller's own JSONObject, so the passed object is changed. A
			// JSONException is only logged, and the request is still sent.
			params.put("sdk_version", "1.0");
		} catch (JSONException e) {
			FIZZLog.e(e);
		}
		
		FIZZServer.executeRawJSONRequest(FIZZHttpRequest.create(url, response, FIZZSDKEnums.FIZZRequestType.TYPE_POST, params));
	}
	
	public void fetchTopicDetails(String url, String topicId, FIZZSDKEnums.FIZZTopicType topicType, FIZZHttpResponseDelegate response) {
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("sdk_version", "v4.0");
			
			FIZZServer.executeRequest(FIZZHttpRequest.create(url.replace("http://", "https://"), response, FIZZSDKEnums.FIZZRequestType.TYPE_GET, params),
					FIZZTestHelper.getInstance().isCacheEnabled());
		} catch (Exception e) {
			FIZZLog.e(e);
		}
	}
	
	public void fetchStickerPackDetails(String url, FIZZHttpResponseDelegate response) {
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("sdk_version", "v4.0");
			
			// Applies the same https rewrite as topic details, but the response is never cached.
			FIZZServer.executeRequest(FIZZHttpRequest.create(url.replace("http://", "https://"), response, FIZZSDKEnums.FIZZRequestType.TYPE_GET, params));
		} catch (Exception e) {
			FIZZLog.e(e);
		}
	}
	
	public void isServiceAvailable(String token, String serverUrl, String appId, FIZZHttpResponseDelegate response) {
		String url = serverUrl + "/api/v4.0/service_state";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId);
		params.put("token", token);
		
		FIZZServer.executeRequest(FIZZHttpRequest.create(url, response, FIZZSDKEnums.FIZZRequestType.TYPE_POST, params));
	}
}
